/*
 * Keeps the account details the user enters in a shared bundle and decides whether the form may be
 * saved. onViewCreated fills the view from the bundle and runs a first check. bindInputs
 * subscribes once to every input stream of the view. Each emission is written into its bundle
 * field, and validateForm runs again, which pushes one save-enabled flag to the view. The company
 * switch also shows or hides the company details, and getCleanedBundle uses its last value to
 * decide which fields to return.
 */
package no.sylador.presentation.account_details.account_details_form_fragment

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.github.ajalt.timberkt.e
import io.reactivex.android.schedulers.AndroidSchedulers
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter

class AccountDetailsFormPresenter : MvpPresenter<AccountDetailsFormView, AccountDetailsFormBundle>() {
    /**
     * Set before any subscription is made, so later calls to bindInputs add nothing and no field
     * gets a second subscriber writing to it and validating again. Nothing in this class sets it
     * back to false.
     */
    private var inputsBound = false
    /**
     * Last value the company switch emitted. It stays false until the switch emits, so
     * getCleanedBundle strips the company fields until then.
     */
    private var companyChecked = false
    /**
     * Compared with each new switch value to detect a change. Because it starts false, a first
     * emission of true shows the details and a first false hides nothing.
     */
    private var previousCompanyChecked = false

    private fun validateForm() {
        // First name, last name and phone are required. The HSE card number and trade position
        // only have to pass the length rule when filled in.
        val personalDetailsValid = isValidText(bundle.firstName, true)
            .and(isValidText(bundle.lastName, true))
            .and(isValidText(bundle.phone, true))
            .and(isValidText(bundle.hseCardNumber, false))
            .and(isValidText(bundle.tradePosition, false))

        // The company name becomes required only while representCompany is true, and a null value
        // counts as false. With the switch on and an empty company name, addressValid is false and
        // saving is disabled.
        val addressValid = isValidText(bundle.addressCity, false)
            .and(isValidText(bundle.addressStreet, false))
            .and(isValidText(bundle.addressCountry, false))
            .and(isValidText(bundle.addressPostCode, false))
            .and(isValidText(bundle.taxId, false))
            .and(isValidText(bundle.companyName, bundle.representCompany ?: false))

        // The view gets a single flag, so it cannot tell which group of fields failed.
        ifViewAttached(SetValidAction(personalDetailsValid, addressValid))

    }

    // Required text must not be blank; optional text, when filled in, must be 2 to 254 characters long.
    private fun isValidText(text: String?, required: Boolean): Boolean {
        // No length limit applies here. "   " fails as blank, but "A" passes.
        if (required)
            if (text == null || text.isBlank()) {
                return false
            }

        if (!required)
            // null and "" pass. "A" fails at length 1, and a 255-character value fails for being
            // too long.
            if (!(text.isNullOrEmpty() || text.length in 2..254)) {
                return false
            }

        return true
    }

    override fun onViewCreated() {
        val bundle = bundle
        // The view is filled before validateForm runs, so the state of the save control matches
        // the values on screen.
        ifViewAttached(SetBundleAction(bundle))

        validateForm()
    }

    fun bindInputs() {
        ifViewAttached({ view ->
            if (!inputsBound) {
                inputsBound = true
                // Each stream is observed on the main thread, so writes to the bundle and
                // validation run one after another. An error is logged through e and ends only
                // that stream's subscription.
                view.firstNameInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.firstName = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.lastNameInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.lastName = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.phoneNumberInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.phone = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.companyStreetInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.addressStreet = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.companyCityInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.addressCity = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.companyPostalCodeInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.addressPostCode = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.companyCountryInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.addressCountry = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.companyNameInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.companyName = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.companyTaxIdInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.taxId = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.hseInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.hseCardNumber = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

                view.occupationInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bundle.tradePosition = it
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)


                // Besides toggling the details, the switch sets representCompany, which controls
                // whether the company name is required.
                view.companySwitchInputIntent().orEmptyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it) {
                            // Reacts only to a change of the switch: turning it on from off shows
                            // the company details, and turning it off from on hides them. The same
                            // value emitted twice does nothing to the view.
                            if (!previousCompanyChecked) {
                                view.showCompanyDetails()
                            }
                        } else if (previousCompanyChecked) {
                            view.hideCompanyDetails()
                        }
                        // Updated only after the comparison above, so the next emission is
                        // compared with this one.
                        previousCompanyChecked = it
                        companyChecked = it
                        bundle.representCompany = it
                        // Validation has to run again here because the company name rule depends
                        // on the value just stored.
                        validateForm()
                    }, ::e
                    ).addDisposableTo(disposables)

            }
        })
    }

    // Without the company switch on, the company fields are left out of the result.
    fun getCleanedBundle(): AccountDetailsFormBundle {
        if (companyChecked)
            // This returns the presenter's own bundle rather than a copy.
            return bundle
        // With the switch off, a filled companyName "X" comes back as null. addressStreet,
        // addressCity and addressPostCode are returned as entered.
        return bundle.copy(
            addressCountry = null,
            companyName = null,
            hseCardNumber = null,
            tradePosition = null,
            taxId = null,
            representCompany = false
        )
    }

    /**
     * Passes the bundle to view.populate so the view's fields show its current values.
     */
    private class SetBundleAction(private val bundle: AccountDetailsFormBundle) : MvpBasePresenter.ViewAction<AccountDetailsFormView> {
        override fun run(view: AccountDetailsFormView) = view.populate(bundle)
    }

    private class SetValidAction(private val personalDetailsValid: Boolean, private val addressValid: Boolean) : MvpBasePresenter.ViewAction<AccountDetailsFormView> {
        /**
         * Saving is enabled only when both the personal details group and the address group are
         * valid.
         */
        override fun run(view: AccountDetailsFormView) = view.setSaveEnabled(personalDetailsValid && addressValid)
    }
}
