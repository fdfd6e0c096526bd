/*
 * View contract for the summary activity, which renders open and closed change requests as
 * separate SummaryItem lists.
 */
package no.sylador.presentation.change_request.summary;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.change_request.summary.items.SummaryItem;

public interface SummaryActivityView extends MvpView {

  void showOpenRequests(List<SummaryItem> requests);

  void showClosedRequests(List<SummaryItem> requests);
}
