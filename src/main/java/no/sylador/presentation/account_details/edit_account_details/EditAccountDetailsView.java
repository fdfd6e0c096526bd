/*
 * View contract for editing account details: shows loading and success states, fills the form from
 * a bundle and toggles saving.
 */
package no.sylador.presentation.account_details.edit_account_details;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormBundle;

public interface EditAccountDetailsView extends MvpView {
    void setLoading(boolean b);

    void showSuccess();

    void populate(AccountDetailsFormBundle bundle);

    void setSaveEnabled(boolean b);
}
