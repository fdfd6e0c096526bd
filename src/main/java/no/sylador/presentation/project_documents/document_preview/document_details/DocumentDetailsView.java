/*
 * View contract for document details. Beyond the base MvpView, its one operation shows a bottom
 * sheet described by a BottomSheetModel.
 */
package no.sylador.presentation.project_documents.document_preview.document_details;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_documents.document_preview.BottomSheetModel;

public interface DocumentDetailsView extends MvpView {
  void showBottomSheet(BottomSheetModel model);
}
