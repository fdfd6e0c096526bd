/*
 * Injection component contract that fills the dependencies of an AccountDetailsFormFragment.
 */
package no.sylador.presentation.account_details.account_details_form_fragment;

public interface AccountDetailsFormFragmentComponent {
    void inject(AccountDetailsFormFragment fragment);
}
