/*
 * Screen where the user asks for a password reset email, acting as the PasswordResetView for
 * PasswordResetPresenter. Clicks are forwarded to the presenter, and the email field's text
 * changes are exposed as an Observable. The presenter subscribes to that stream each time the
 * screen resumes and drives the button, loader and dialogs back through the view methods. The
 * header text is built from two string resources joined by a space.
 */
package no.sylador.presentation.password_reset

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.functions.Function
import io.reactivex.Observable
import kotlinx.android.synthetic.main.password_change.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.EmptyBundle

class PasswordResetActivity : MvpAppCompatActivity<PasswordResetView, EmptyBundle, PasswordResetPresenter>(), PasswordResetView {


    override val layoutResId = R.layout.password_change

    override fun setButtonEnabled(value: Boolean) {
        reset_password_button.isEnabled = value
    }

    /**
     * The loader is accessed with a safe call, so a layout without it simply skips the toggle.
     */
    override fun setLoading(value: Boolean) {
        if (value) {
            loader?.visible()
        } else {
            loader?.gone()
        }

    }

    /**
     * The single OK button only dismisses the dialog; the screen stays open.
     */
    override fun showSuccess() {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.information))
                .setMessage(getString(R.string.email_was_sent))
                .setPositiveButton(getString(R.string.ok), DismissDialogListener)
                .show()
    }

    /**
     * Builds the screen's Dagger component from the application component and injects this
     * activity.
     */
    override fun inject() = DaggerPasswordResetComponent
            .builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        bindButtons()

        password_reset_info_header.text = getString(R.string.password_change) + " " + getString(R.string.password_reset_link)
    }

    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }


    /**
     * Only the toolbar's up arrow navigates back, yet every item is reported as handled by
     * returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> back()
        }
        return true
    }

    private fun bindButtons() {
        cancel_button.setOnClickListener { presenter?.navigateBack() }
        // The field text is passed as is and may be null; the presenter sends it in the request
        // without validating it again.
        reset_password_button.setOnClickListener { presenter?.resetPassword(email_edit_text.text?.toString()) }
    }

    override fun onResume() {
        super.onResume()
        // Subscribes the presenter to email changes on every resume, not just once in onCreate.
        presenter?.bindInputs()
    }

    /**
     * RxBinding's textChanges emits the current text on subscription, so the button state is
     * evaluated right away.
     */
    override fun emailChanges(): Observable<String> = RxTextView.textChanges(email_edit_text).map(TextToStringMapper)

    private object TextToStringMapper : Function<CharSequence, String> {
        override fun apply(text: CharSequence) = text.toString()
    }

    /**
     * Despite its name, this only writes the given email back into the input field.
     */
    override fun showError(email: String) {
        email_edit_text.setText(email)
    }
}
