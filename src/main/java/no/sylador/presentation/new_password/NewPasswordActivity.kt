/*
 * Screen where the user sets a new password, as the view half of an MVP pair. It exposes the
 * password field and the submit and cancel buttons as RxBinding observables for the presenter to
 * subscribe to, and offers setters the presenter calls back. The presenter reads getMessageRes and
 * getTitleRes as the upper and lower length limits for enabling submit. The flow ends through a
 * dialog whose dismissal hands control back to the presenter.
 */
package no.sylador.presentation.new_password

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity

class NewPasswordActivity :
        MvpAppCompatActivity<NewPasswordView, NewPasswordBundle, NewPasswordPresenter>(),
                NewPasswordView {

    // Maximum password length
    override fun getMessageRes(): Int = 254
    // Minimum password length
    override fun getTitleRes(): Int = 8

    override fun inject() {
        // Builds the injector from the application-wide component and injects this activity.
        DaggerNewPasswordInjector.newBuilder()
                .setComponent(App.appComponent)
                .build()
                .inject(this)
    }

    @get:LayoutRes
    override val layoutResId: Int?
        get() = R.layout.new_password_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is forwarded, but returning true for every item marks all menu
        // selections as handled.
        if (item.itemId == android.R.id.home) presenter.onHomePressed()
        return true
    }

    override fun passwordChanges(): Observable<String> {
        val editText = findViewById<AppCompatEditText>(R.id.email_edit_text)
        // Emits the field's text as plain strings, and the presenter keeps the latest value for
        // submit.
        return editText.textChanges().map { it.toString() }
    }

    override fun onSubmitClicks(): Observable<Unit> {
        val button = findViewById<AppCompatButton>(R.id.set_password_button)
        return button.clicks()
    }

    override fun onCancelClicks(): Observable<Unit> {

        val button = findViewById<AppCompatButton>(R.id.cancel_button)
        return button.clicks()
    }

    override fun setSubmitEnabled(value: Boolean) {
        // The presenter toggles this after each text change, according to the length limits.
        val button = findViewById<Button>(R.id.set_password_button)
        button.isEnabled = value
    }

    /** DIALOG STUFF --- */

    override fun clearError() {
        // Shows a dialog whose single button only dismisses it. Any dismissal, including by that
        // button, reaches the dismiss listener and so the presenter's onDiscardConfirmed.
        AlertDialog
                .Builder(this, R.style.AlertDialogTheme)
                .apply {
                    setTitle(getString(R.string.new_password_session_error_dialog_title))
                    setMessage(getString(R.string.new_password_session_error_dialog_message))
                    setPositiveButton(getString(R.string.new_password_session_error_dialog_positive_message), DismissClickListener)
                    setOnDismissListener { presenter.onDiscardConfirmed() }
                    show()
                }
    }

    /**
     * A single stateless listener that holds no reference to the activity.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
