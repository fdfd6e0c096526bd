/*
 * Authorization-code screen that implements the view callbacks of AuthorizationPresenter. onCreate
 * sets up the toolbar and confirm button, onResume binds the presenter to the code field, and
 * clicks trigger authenticate(). The presenter drives the loader, the button state, the support
 * mailto text and the wrong-code alert through the methods here.
 */
package no.sylador.presentation.authorization

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_authorization.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity

class AuthorizationActivity : MvpAppCompatActivity<AuthorizationView, AuthorizationBundle,
    AuthorizationPresenter>(), AuthorizationView {
    /**
     * Builds an authorization component on top of App.appComponent and fills in this activity's
     * injected members.
     */
    override fun inject() {
        AuthorizationComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupConfirmButton()
    }

    override val layoutResId = R.layout.activity_authorization

    /**
     * Up navigation behaves like the back button, and every item, home or not, is reported as
     * handled.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Binding runs on every resume, and the presenter maps each text change to the confirm
        // button's enabled state.
        presenter.bindInputs()
    }

    private fun setupConfirmButton() {
        authorization_confirm_button.setOnClickListener {
            presenter.authenticate()
        }
    }

    public override fun showMessage(contactEmail: String) {
        val unableToGetSms = getString(R.string.authorization_unable_to_get_code)
        val contact = getString(R.string.authorization_contact_support)
        // The support link is a mailto anchor built from contactEmail, placed on its own line
        // under the unable-to-get-code text.
        val html = "$unableToGetSms<br>" +
            " <a href=\"mailto:$contactEmail\">$contact</a>"
        authorization_contact_support_text_view.text = Html.fromHtml(html)
        // Without LinkMovementMethod the anchor is rendered but tapping it does nothing.
        authorization_contact_support_text_view.movementMethod =
            LinkMovementMethod.getInstance()
    }

    public override fun setLoading(value: Boolean) {
        loader.visibleOrGone(value)
    }

    override fun setButtonEnabled(value: Boolean) {
        authorization_confirm_button.isEnabled = value
    }

    /**
     * Each emission becomes a String snapshot, because RxTextView emits the field's live, mutable
     * CharSequence.
     */
    override fun getAuthorizationCodeInput(): Observable<String> =
        RxTextView.textChanges(authorization_token_edit_text).map(ToStringMapper)

    override fun navigateToHome() {
        // Clears the entered code and shows a wrong-code alert whose OK button only dismisses it;
        // no screen change happens here.
        authorization_token_edit_text.setText("")
        AlertDialog.Builder(this, R.style.issues_AlertDialogTheme)
            .setTitle(getString(R.string.authorization_wrong_code_title))
            .setMessage(getString(R.string.authorization_wrong_code_message))
            .setPositiveButton(R.string.authorization_wrong_code_ok, DismissListener)
            .show()
    }

    companion object {
        internal object ToStringMapper : io.reactivex.functions.Function<CharSequence, String> {
            override fun apply(t: CharSequence) = t.toString()
        }

        internal object DismissListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, which: Int) {
                di.dismiss()
            }
        }
    }
}
