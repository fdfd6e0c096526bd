/*
 * Form revisions screen operations: show a list of revision items and toggle the loading state.
 */
package no.sylador.presentation.form_versions;

import java.util.List;
import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.form_versions.adapter.FormRevisionItem;

public interface FormRevisionsView extends MvpView {

    void showRevisions(List<FormRevisionItem> items);

    void setLoading(boolean loading);

}
