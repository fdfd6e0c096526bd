/*
 * Display contract that the preview presenter drives. It covers opening a document by Uri, showing
 * annotation details and link or title dialogs, and comparing two SoldeBexComparisonModel entries.
 * It also covers sharing or showing saved files and toggling loading and save state.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview;

import android.net.Uri;

import com.soldebex.pdf.Annot;

import java.io.File;

import kotlin.Pair;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkResource;

public interface SoldeBexPreviewView extends MvpView {


	void openDocument(Uri uri);

	void showAnnotationDetails(Annot annot);

	void showComparison(Uri uri, Pair<SoldeBexComparisonModel, SoldeBexComparisonModel> pair);

	void showSavedFile(File file);


	void showEmptyState();

	void shareFile2(Uri uri, String name);

	void setLoading(boolean enabled);

	void setSaveEnabled(boolean enabled);

	void showComparisonModels(Pair<SoldeBexComparisonModel, SoldeBexComparisonModel> comparison);

	void showAnnotationLinkDialog(Annot annot, AnnotationLinkResource resource);

	void showAnnotationTitleDialog(Annot annot);

	/**
	 * The only member that returns a value, so the view reports its save state back to the caller.
	 */
	boolean getCanSave();
}
