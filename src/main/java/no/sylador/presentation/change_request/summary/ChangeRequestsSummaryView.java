/*
 * View contract for the change-requests summary, rendering the SummaryItem list passed to
 * showSummaries.
 */
package no.sylador.presentation.change_request.summary;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.change_request.summary.items.SummaryItem;

public interface ChangeRequestsSummaryView extends MvpView {

  void showSummaries(List<SummaryItem> summaries);
}
