/*
 * Declares the single entry point that injects a ChangeRequestsSummaryFragment's dependencies.
 */
package no.sylador.presentation.change_request.summary;

public interface SummaryFragmentComponent {

  void inject(ChangeRequestsSummaryFragment fragment);
}
