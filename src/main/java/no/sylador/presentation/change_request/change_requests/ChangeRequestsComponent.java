/*
 * Declares the single entry point that injects a ChangeRequestsActivity's dependencies.
 */
package no.sylador.presentation.change_request.change_requests;

public interface ChangeRequestsComponent {

  void inject(ChangeRequestsActivity activity);
}
