package no.sylador.presentation.account_details.account_details_form_fragment;

import io.reactivex.o;

import no.sylador.core.mvp.MvpView;

public interface AccountDetailsFormView extends MvpView {

    void populate(AccountDetailsFormBundle bundle);

    void setSaveEnabled(boolean enabled);

    void hideKeyboard();

    void close();

    o<Boolean> getSaveClicks();

    /**
     * Each form field has its own stream of text changes; adding a field means adding a stream
     * here.
     */
    o<String> getFirstNameChanges();
    o<String> getLastNameChanges();
    o<String> getPhoneChanges();
    o<String> getEmailChanges();
    o<String> getBankAccountChanges();
    o<String> getOrganizationNumberChanges();
    o<String> getAddressChanges();
    o<String> getCityChanges();
    o<String> getZipChanges();
    o<String> getCountryChanges();
    o<String> getStreetChanges();
}
