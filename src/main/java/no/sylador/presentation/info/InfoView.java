/*
 * Screen callbacks: loading indicator, the info fields plus scan button visibility, and opening
 * the store.
 */
package no.sylador.presentation.info;

import no.sylador.core.mvp.MvpView;

public interface InfoView extends MvpView {
    void showLoading(boolean loading);

    void showInfo(String name, String address, String workId, String workState, boolean scanButtonVisible);

    void openStore();
}
