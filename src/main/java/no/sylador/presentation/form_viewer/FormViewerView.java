/*
 * Display operations for the form viewer: loading and saving indicators, messages and warnings,
 * page selection by index, display of a URL, title and subtitle, and access to pagination plugins.
 */
package no.sylador.presentation.form_viewer;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface FormViewerView extends MvpView {

    PaginationManagerPlugin getPlugins();

    void setLoading(boolean loading);

    void setSaving(boolean saving);

    void showMessage(String title, String message);

    void showPage(int pageIndex);

    void showWarning(Integer saveQueueSize, String updatedAt);

    void showUrl(String url);

    void showTitle(String title);

    void showSubtitle(String subtitle);
}
