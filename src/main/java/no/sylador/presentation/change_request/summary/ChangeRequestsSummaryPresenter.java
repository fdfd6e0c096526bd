/*
 * Presenter typed to ChangeRequestsSummaryView and ChangeRequestsSummaryBundle, overriding
 * onViewCreated with an empty body.
 */
package no.sylador.presentation.change_request.summary;

import no.sylador.core.mvp.MvpPresenter;

public final class ChangeRequestsSummaryPresenter extends MvpPresenter<ChangeRequestsSummaryView, ChangeRequestsSummaryBundle> {

    @Override
    public void onViewCreated() {

    }
}
