/*
 * Runs the form screen for creating a change request, with a presenter holding the logic. On each
 * resume the activity asks the presenter to bind the form and exposes its input fields as
 * RxBinding text-change streams, along with the cost value and its currency and locale settings.
 * Presenter callbacks set the form-valid flag, which reaches the create menu item only through
 * invalidateOptionsMenu and onPrepareOptionsMenu. A finished request comes back through
 * showResult, which hands it to the caller and closes the screen.
 */
package no.sylador.presentation.change_request.create_change_request

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.util.view.CurrencyEditText

class CreateChangeRequestActivity :
    MvpAppCompatActivity<CreateChangeRequestView, CreateChangeRequestBundle, CreateChangeRequestPresenter>(),
    CreateChangeRequestView {

    /**
     * Starts false, so the create action stays disabled until the presenter reports a valid form.
     */
    private var formValid: Boolean = false

    override fun inject() {
        DaggerCreateChangeRequestComponent.builder()
            .setAppComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override val layoutResId: Int?
        get() = R.layout.activity_create_change_request

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_change_request, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            // hideSoftInput runs even when there is no presenter, because also is applied to the
            // result of the safe call, null included.
            R.id.action_create -> presenter?.submit().also {
                hideSoftInput()
            }
        }
        return true
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the enabled state of create follows
     * formValid.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (isFormValid()) {
            menu?.findItem(R.id.action_create)?.enable()
        } else {
            menu?.findItem(R.id.action_create)?.disable()
        }
        return true
    }

    /**
     * Binding is requested on every resume rather than once in onCreate, so the presenter is asked
     * again each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter?.bindForm()
    }

    /**
     * RxBinding's textChanges emits the field's current text on subscribe and then every edit, on
     * the main thread.
     */
    override fun observeTitleChanges(): Observable<CharSequence> {
        return RxTextView.textChanges(findViewById<TextInputEditText>(R.id.create_change_request_title_edit_text))
    }

    override fun observeAmountChanges(): Observable<CharSequence> {
        return RxTextView.textChanges(findViewById<CurrencyEditText>(R.id.create_change_request_cost_edit_text))
    }

    override fun observeDescriptionChanges(): Observable<CharSequence> {
        return RxTextView.textChanges(findViewById<CurrencyEditText>(R.id.create_change_request_days_impact_edit_text))
    }

    override fun showCurrency(currency: Currency) {
        findViewById<CurrencyEditText>(R.id.create_change_request_cost_edit_text).currency = currency
    }

    override fun showLocale(locale: Locale) {
        findViewById<CurrencyEditText>(R.id.create_change_request_cost_edit_text).locale = locale
    }

    override fun getAmount(): BigDecimal {
        return findViewById<CurrencyEditText>(R.id.create_change_request_cost_edit_text).value
    }

    /**
     * Stores the value as form validity and invalidates the menu; for example, passing true
     * re-enables the create item on the next onPrepareOptionsMenu.
     */
    override fun setAttachmentsVisible(value: Boolean) {
        formValid = value
        invalidateOptionsMenu()
    }

    // Decides whether the create action in the menu is enabled
    fun isFormValid(): Boolean = formValid

    /**
     * Replaces the cost text with value and moves the cursor to its end; a 5-character value puts
     * the cursor at index 5.
     */
    override fun showError(value: String) {
        findViewById<CurrencyEditText>(R.id.create_change_request_cost_edit_text).setText(value)
        findViewById<CurrencyEditText>(R.id.create_change_request_cost_edit_text).setSelection(value.length)
    }

    @SuppressLint("StringFormatInvalid")
    override fun showMessage(currency: String) {
        findViewById<TextInputLayout>(R.id.create_change_request_cost_input_layout).helperText =
            getString(R.string.issues_create_change_request_information, currency)
    }

    override fun clearForm() {
        alerts.showSnackbar(getString(R.string.error_form_is_not_valid))
    }

    override fun setLoading(value: Boolean) {
        findViewById<AppCompatTextView>(R.id.change_request_information).visibleOrGone(value)
    }

    /**
     * Swaps the cost field's hint between the with-VAT and without-VAT wording according to the
     * flag.
     */
    override fun setSubmitEnabled(isVatEnabled: Boolean) {
        findViewById<TextInputLayout>(R.id.create_change_request_cost_input_layout).hint = if (isVatEnabled)
            getString(R.string.issues_create_change_request_cost_with_vat)
        else
            getString(R.string.issues_create_change_request_cost_no_vat)
    }

    /**
     * The caller must read the result under this exact key, and the result type must be
     * Serializable for putSerializable to accept it.
     */
    override fun showResult(createChangeRequestResult: CreateChangeRequestResult) {
        val resultIntent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("KEY_CREATE_CHANGE_REQUEST_RESULT", createChangeRequestResult)
        resultIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
