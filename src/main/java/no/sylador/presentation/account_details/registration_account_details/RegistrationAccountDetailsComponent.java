/*
 * Injection component contract that supplies dependencies to a RegistrationAccountDetailsActivity.
 */
package no.sylador.presentation.account_details.registration_account_details;

public interface RegistrationAccountDetailsComponent {
    void inject(RegistrationAccountDetailsActivity activity);
}
