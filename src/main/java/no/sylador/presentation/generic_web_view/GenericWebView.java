package no.sylador.presentation.generic_web_view;

import no.sylador.core.mvp.MvpView;

/**
 * Calls the presenter makes on the web-view screen; showPage gets page and redirect URLs.
 */
public interface GenericWebView extends MvpView {
    void showPage(String url, String redirectUrl);

    void showError(String s);

    void showMessage(String s);
}
