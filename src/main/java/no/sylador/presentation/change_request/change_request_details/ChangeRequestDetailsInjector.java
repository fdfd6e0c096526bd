/*
 * Contract through which a ChangeRequestDetailsActivity receives its injected members.
 */
package no.sylador.presentation.change_request.change_request_details;

public interface ChangeRequestDetailsInjector {

  void injectMembers(ChangeRequestDetailsActivity target);

}
