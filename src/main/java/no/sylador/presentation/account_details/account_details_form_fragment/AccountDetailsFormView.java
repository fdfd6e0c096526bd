/*
 * View contract for the account-details form: the presenter pushes data and UI state in through
 * populate and the show, hide and enable methods, and reads user input back as RxJava streams, one
 * per field.
 */
package no.sylador.presentation.account_details.account_details_form_fragment;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

public interface AccountDetailsFormView extends MvpView {

    void populate(AccountDetailsFormBundle bundle);

    void setSaveEnabled(boolean enabled);

    void hideCompanyDetails();

    void showCompanyDetails();

    /**
     * Unlike the text-field streams below, this input stream carries a Boolean toggle value.
     */
    Observable<Boolean> companySwitchInputIntent();

    Observable<String> firstNameInputIntent();
    Observable<String> lastNameInputIntent();
    Observable<String> phoneNumberInputIntent();
    Observable<String> hseInputIntent();
    Observable<String> occupationInputIntent();
    Observable<String> companyStreetInputIntent();
    Observable<String> companyCityInputIntent();
    Observable<String> companyPostalCodeInputIntent();
    Observable<String> companyCountryInputIntent();
    Observable<String> companyNameInputIntent();
    Observable<String> companyTaxIdInputIntent();
}
