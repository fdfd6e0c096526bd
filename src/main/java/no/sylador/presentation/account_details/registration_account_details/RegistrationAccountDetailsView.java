/*
 * View contract for registering account details: fills the form from a bundle, toggles saving, and
 * shows loading and success states.
 */
package no.sylador.presentation.account_details.registration_account_details;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormBundle;

public interface RegistrationAccountDetailsView extends MvpView {

    void populate(AccountDetailsFormBundle bundle);

    void setSaveEnabled(boolean b);

    void showSuccess();

    void setLoading(boolean b);
}
