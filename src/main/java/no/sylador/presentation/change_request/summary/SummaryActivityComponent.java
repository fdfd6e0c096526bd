/*
 * Declares the single entry point that injects a SummaryActivity's dependencies.
 */
package no.sylador.presentation.change_request.summary;

public interface SummaryActivityComponent {

  void inject(SummaryActivity activity);
}
