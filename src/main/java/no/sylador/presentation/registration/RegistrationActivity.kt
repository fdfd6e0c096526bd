/*
 * Registration screen that passes the email and password text to the presenter and shows whatever
 * the presenter tells it to. On resume the presenter subscribes to inputsIntent, which pairs the
 * latest text of both fields, and replies by enabling or disabling the create-account button.
 * Tapping that button or the keyboard's done action reads both fields, hides the keyboard and
 * calls register. The other view methods set field text, the loader or a snackbar, and the terms
 * line is built as HTML with two tappable links.
 */
package no.sylador.presentation.registration

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_registration.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.handleDoneImeAction
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.mvp.MvpAppCompatActivity

class RegistrationActivity : MvpAppCompatActivity<RegistrationView, RegistrationBundle, RegistrationPresenter>(),
    RegistrationView {

    override val layoutResId = R.layout.activity_registration

    /**
     * Every presenter call in this class uses a safe call, so it is skipped while the presenter is
     * still null.
     */
    override fun inject() {
        RegistrationInjector.builder()
            .appComponent(App.appComponent)
            .build()
            .injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setUpListeners()
        setUpTermsText()
    }

    override fun onResume() {
        super.onResume()
        // The presenter subscribes to inputsIntent here, so input validation starts again each
        // time the screen is resumed.
        presenter?.bindInputs()
    }

    /**
     * combineLatest waits until both fields have emitted; textChanges emits the current text on
     * subscribe, so a pair such as ("", "") arrives at once.
     */
    override fun inputsIntent(): Observable<Pair<String, String>> {
        val emailChanges = RxTextView.textChanges(email_edit_text)
        val passwordChanges = RxTextView.textChanges(password_edit_text)
        return Observable.combineLatest(emailChanges, passwordChanges, CredentialsCombiner)
    }

    override fun showMessage(email: String) {
        email_edit_text.setText(email)
    }

    /**
     * Despite the method name, this fills the password field; the presenter passes its stored
     * password when the view is created.
     */
    override fun showEmailError(password: String) {
        password_edit_text.setText(password)
    }

    override fun setButtonEnabled(value: Boolean) {
        create_account_button.isEnabled = value
    }

    override fun showProgress(value: Boolean) {
        when (value) {
            true -> loader.visible()
            false -> loader.gone()
        }
    }

    /**
     * The presenter calls this when user creation fails with a conflict status, so it shows the
     * already-exists text.
     */
    override fun showSuccess() {
        alerts.showSnackbar(getString(R.string.registration_user_already_exists))
    }

    private fun setUpListeners() {
        create_account_button.setOnClickListener { submitRegistration() }

        already_a_user_button.setOnClickListener { navigateToLogin() }

        // The done action submits just as the create-account button does.
        password_edit_text.handleDoneImeAction {
            submitRegistration()
        }
    }

    private fun setUpTermsText() {
        // Each label is parsed and then placed in a string template, which calls toString on the
        // Spanned, so only its plain text ends up inside the anchor.
        val termsOfUseHtml: Spanned = Html.fromHtml(getString(R.string.registration_terms_of_use))
        val privacyPolicyHtml: Spanned = Html.fromHtml(getString(R.string.registration_privacy_policy))
        val html = getString(R.string.registration_you_agree_to) +
                "<br> <a href=\"https://api.vendor.example/redirections/termsOfUse\">$termsOfUseHtml</a> ${
                    getString(R.string.registration_and)
                } <a href=\"https://api.vendor.example/redirections/privacyPolicy\">$privacyPolicyHtml</a>"

        // The combined markup is parsed again so the anchors become links, and LinkMovementMethod
        // is required for taps on them to open.
        terms_text_view.text = Html.fromHtml(html)
        terms_text_view.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun submitRegistration() {
        val email = email_edit_text.text.toString()
        val password = password_edit_text.text.toString()
        // The raw field text is read before the keyboard is hidden, and it is sent instead of the
        // presenter's stored email and password.
        hideSoftInput()
        presenter?.register(email, password)
    }

    private fun navigateToLogin() {
        presenter?.goToLogin()
    }

    /**
     * Converts each pair of live CharSequences into Strings, so the presenter gets fixed snapshots
     * of the field text.
     */
    private object CredentialsCombiner :
        BiFunction<CharSequence, CharSequence, Pair<String, String>> {
        /**
         * Combines the latest texts of the two input fields.
         *
         * @param email text of the email field
         * @param password text of the password field
         * @return the email and the password as strings
         */
        override fun apply(email: CharSequence, password: CharSequence): Pair<String, String> {
            return Pair(email.toString(), password.toString())
        }

    }
}
