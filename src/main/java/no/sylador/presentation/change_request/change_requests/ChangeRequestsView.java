/*
 * Operations the change-requests screen exposes: toggling progress, empty-state and refresh
 * indicators, showing a header summary, and rendering a list of simplified change requests.
 */
package no.sylador.presentation.change_request.change_requests;

import java.util.ArrayList;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.change_requests.model.ChangeRequestHeaderSummary;
import no.sylador.domain.repository.change_requests.model.SimplifiedChangeRequest;

public interface ChangeRequestsView extends MvpView {

  void showProgress(boolean show);

  void showEmptyState(boolean show);

  void setRefreshing(boolean refreshing);

  void showHeader(ChangeRequestHeaderSummary summary);

  void showRequests(ArrayList<SimplifiedChangeRequest> requests);
}
