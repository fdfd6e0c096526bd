package no.sylador.presentation.generic_web_view;

import no.sylador.core.mvp.MvpView;

/**
 * Calls the presenter makes on the web-view screen; showPage gets the page URL and the user token.
 */
public interface GenericWebView extends MvpView {
    void showPage(String url, String userToken);

    void showError(String s);

    void showMessage(String s);
}
