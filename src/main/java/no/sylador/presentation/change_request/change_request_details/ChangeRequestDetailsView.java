/*
 * Change request details screen operations: loading and refresh indicators, result and empty
 * states, shown details, and whether editing is allowed.
 */
package no.sylador.presentation.change_request.change_request_details;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.change_requests.model.ChangeRequestDetails;

public interface ChangeRequestDetailsView extends MvpView {

  void setLoading(boolean loading);

  void showResult(ChangeRequestDetailsResult result);

  void showEmptyState();

  void showDetails(ChangeRequestDetails details);

  void setRefreshing(boolean loading);

  void setEditable(boolean editableFlag);
}
