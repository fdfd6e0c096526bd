/*
 * Runs the login screen. It forwards sign-in, password-reset and back taps to the presenter and
 * gives the presenter a stream of email/password pairs. The presenter calls back into this
 * activity to fill the two fields, toggle the sign-in button and the loader, and show alert
 * dialogs whose only button dismisses them. Click listeners are wired once in onCreate, while
 * presenter.bindInputs runs on every onResume, so the presenter subscribes to the text stream
 * again each time the screen resumes.
 */
package no.sylador.presentation.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_login.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.handleDoneImeAction
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.EmptyBundle

class LoginActivity : MvpAppCompatActivity<LoginView, EmptyBundle, LoginPresenter>(), LoginView {

    override val layoutResId = R.layout.activity_login

    /**
     * Builds the Dagger injector from the app-wide App.appComponent and injects this activity's
     * members.
     */
    override fun inject() {
        DaggerLoginInjector.newBuilder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)
        // After the shared toolbar helper runs, the home-as-up arrow is hidden again.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        setUpListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported as handled by returning true, but only the home item triggers
        // back navigation.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        presenter.bindInputs()
    }

    /**
     * RxTextView.textChanges emits the current text on subscription, so combineLatest yields a
     * first pair at once and then a new pair on each change to either field.
     */
    override fun inputsIntent(): Observable<Pair<String, String>> = Observable.combineLatest(
        RxTextView.textChanges(email_edit_text),
        RxTextView.textChanges(password_edit_text),
        CredentialsCombiner
    )

    /**
     * Writes the given value into the email field; the presenter passes its cached email here.
     */
    override fun showMessage(email: String) {
        email_edit_text.setText(email)
    }

    /**
     * Writes the given value into the password field; the presenter passes its cached password
     * here.
     */
    override fun showError(password: String) {
        password_edit_text.setText(password)
    }

    /**
     * Shows the login-failure dialog; the fields are not touched.
     */
    override fun clearFields() {
        val builder = AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
        builder.setTitle(getString(R.string.login_fail_title))
        builder.setMessage(getString(R.string.login_fail_message))
        builder.setPositiveButton(getString(R.string.button_ok), DismissDialogListener)
        builder.show()
    }

    /**
     * Shows the wrong-credentials dialog and stays on this screen.
     */
    override fun navigateToMain() {
        val builder = AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
        builder.setTitle(getString(R.string.login_wrong_credentials_title))
        builder.setMessage(getString(R.string.login_wrong_credentials_msg))
        builder.setPositiveButton(getString(R.string.label_ok), DismissCredentialsErrorListener)
        builder.show()
    }

    override fun setButtonEnabled(enable: Boolean) {
        sign_in_button.isEnabled = enable
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loader.visible()
        } else {
            loader.gone()
        }
    }

    private fun onForgotPasswordClicked() {
        presenter.requestPasswordReset()
    }

    private fun onBackClicked() {
        presenter.onBackPressed()
    }

    /**
     * Reads the fields at tap time instead of relying on the last pair emitted by inputsIntent.
     */
    private fun attemptLogin() {
        val email = email_edit_text.text.toString()
        val password = password_edit_text.text.toString()
        presenter.authorize(email, password)
    }

    private fun setUpListeners() {
        sign_in_button.setOnClickListener { attemptLogin() }
        forgot_password_button.setOnClickListener { onForgotPasswordClicked() }
        no_account_button.setOnClickListener { onBackClicked() }
        // The keyboard's Done action on the password field submits the same way as the sign-in
        // button.
        password_edit_text.handleDoneImeAction { attemptLogin() }
    }

    /**
     * Holds no state, so this one object serves every dialog that uses it.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) { dialog.dismiss() }
    }

    private object DismissCredentialsErrorListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) { dialog.dismiss() }
    }

    /**
     * Copies each CharSequence into a String, so later edits to the fields don't change the
     * emitted pair.
     */
    private object CredentialsCombiner : BiFunction<CharSequence, CharSequence, Pair<String, String>> {
        override fun apply(email: CharSequence, password: CharSequence): Pair<String, String> {
            return Pair(email.toString(), password.toString())
        }
    }
}
