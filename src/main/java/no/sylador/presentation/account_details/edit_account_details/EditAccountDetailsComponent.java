/*
 * Injection component contract that supplies dependencies to an EditAccountDetailsActivity.
 */
package no.sylador.presentation.account_details.edit_account_details;

public interface EditAccountDetailsComponent {
    void inject(EditAccountDetailsActivity activity);
}
