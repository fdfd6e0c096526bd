/*
 * Shows and edits account details, including an optional company section, as the view half of an
 * MVP pair. Values come in through populate, and each input is exposed as an RxBinding observable
 * for the presenter. The presenter's bindInputs runs on every resume. Through the view interface,
 * the company section can be expanded or collapsed and the host's save action enabled. The host
 * reads the result through formBundle.
 */
package no.sylador.presentation.account_details.account_details_form_fragment

import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.frag_account_details_form.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.collapse
import no.sylador.core.extensions.expand
import no.sylador.core.mvp.MvpFragment

class AccountDetailsFormFragment: MvpFragment<AccountDetailsFormView, AccountDetailsFormBundle, AccountDetailsFormPresenter>(), AccountDetailsFormView {

    /**
     * Builds the Dagger component on top of App.appComponent and injects this fragment.
     */
    override fun inject() = DaggerAccountDetailsComponent.builder().setAppComponent(App.appComponent).build().inject(this)

    override fun onResume() {
        super.onResume()
        // The safe call skips binding when no presenter is set. Because this runs on each resume,
        // binding repeats after every pause.
        presenter?.bindInputs()
    }

    override fun hideCompanyDetails() {
        company_details_container.collapse()
    }

    /**
     * A null bundle or a null field leaves that input empty, and the company switch off. setText
     * and setChecked fire the same widget events the intents observe, so populating after
     * bindInputs also pushes these values through the observables.
     */
    override fun populate(bundle: AccountDetailsFormBundle?) {
        first_name_edit_text.setText(bundle?.firstName ?: "")
        last_name_edit_text.setText(bundle?.lastName ?: "")
        phone_number_edit_text.setText(bundle?.phone ?: "")
        hse_edit_text.setText(bundle?.hseCardNumber ?: "")
        occupation_edit_text.setText(bundle?.tradePosition ?: "")
        company_street_edit_text.setText(bundle?.addressStreet ?: "")
        company_city_edit_text.setText(bundle?.addressCity ?: "")
        company_postal_code_edit_text.setText(bundle?.addressPostCode ?: "")
        company_country_edit_text.setText(bundle?.addressCountry ?: "")

        company_name_edit_text.setText(bundle?.companyName ?: "")
        company_tax_id_edit_text.setText(bundle?.taxId ?: "")

        val isCompany = (bundle?.representCompany) ?: false
        company_switch.setChecked(isCompany)
    }



    /**
     * This does nothing when the hosting activity does not implement FormEnabledListener.
     */
    override fun setSaveEnabled(isEnabled: Boolean) {
        // The save action lives in the hosting activity
        (activity as? FormEnabledListener)?.setEnabled(isEnabled)
    }

    override fun showCompanyDetails() {
        company_details_container.expand()
    }

    /**
     * checkedChanges and textChanges emit the widget's current value on subscription, then each
     * later change.
     */
    override fun companySwitchInputIntent(): Observable<Boolean> = company_switch.checkedChanges()
    /**
     * toString copies the CharSequence, which the widget may keep mutating, into an immutable
     * String.
     */
    override fun firstNameInputIntent(): Observable<String> = first_name_edit_text.textChanges().map{ it.toString() }
    override fun lastNameInputIntent(): Observable<String> = last_name_edit_text.textChanges().map{ it.toString() }
    override fun phoneNumberInputIntent(): Observable<String> = phone_number_edit_text.textChanges().map{ it.toString() }
    override fun hseInputIntent(): Observable<String> = hse_edit_text.textChanges().map{ it.toString() }
    override fun occupationInputIntent(): Observable<String> = occupation_edit_text.textChanges().map{ it.toString() }
    override fun companyStreetInputIntent(): Observable<String> = company_street_edit_text.textChanges().map{ it.toString() }
    override fun companyCityInputIntent(): Observable<String> = company_city_edit_text.textChanges().map{ it.toString() }
    override fun companyPostalCodeInputIntent(): Observable<String> = company_postal_code_edit_text.textChanges().map{ it.toString() }
    override fun companyCountryInputIntent(): Observable<String> = company_country_edit_text.textChanges().map{ it.toString() }
    override fun companyNameInputIntent(): Observable<String> = company_name_edit_text.textChanges().map{ it.toString() }
    override fun companyTaxIdInputIntent(): Observable<String> = company_tax_id_edit_text.textChanges().map{ it.toString() }


    /**
     * This is a getter, so each read asks the presenter again instead of caching a bundle.
     */
    val formBundle get() = presenter.getCleanedBundle()

    override fun getLayoutResId(): Int {
        return R.layout.frag_account_details_form
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
