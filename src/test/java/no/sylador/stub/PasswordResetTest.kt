/*
 * Follows a password reset from the login screen through the mailed link. The test requests the
 * reset, builds the link from the token the server recorded, starts the deep-link handler with it
 * and sets a new password. It then checks the new password by logging in through the repository. A
 * second test checks that an unknown address gets the same confirmation dialog.
 */
package no.sylador.stub

import android.content.Intent
import android.net.Uri
import android.view.View
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.new_password.NewPasswordActivity
import no.sylador.presentation.password_reset.PasswordResetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Forgot password: the reset is requested from the login screen, and the
 * new password is set from the /set-password/{token} link that the mail carries.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun aUserRequestsAResetAndSetsANewPasswordFromTheLink() {
        val email = "forgot@stub.example.com"
        Screens.registeredUser(email, "password1")
        val login = Screens.press(Screens.launch(), R.id.already_a_user_button)
        val reset = Screens.press(login, R.id.forgot_password_button)
        assertEquals(PasswordResetActivity::class.java, reset.javaClass)
        Screens.type(reset, R.id.email_edit_text, email)
        Screens.press(reset, R.id.reset_password_button)
        assertEquals(reset.getString(R.string.information) + "\n" + reset.getString(R.string.email_was_sent), Screens.dialogText())

        // The link's path ends in the token the server recorded for this address's last reset.
        val link = "https://app.vendor.example/set-password/" + AppRun.SERVER.lastPasswordResetToken(email)
        // The view intent names DeepLinkHandlerActivity explicitly, so it starts without intent
        // resolution; follow then moves on to the screen that the handler starts.
        val newPassword = AppRun.follow(AppRun.start(Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setPackage(RuntimeEnvironment.getApplication().packageName)
            .setClassName(RuntimeEnvironment.getApplication(), "no.sylador.presentation.deep_link.DeepLinkHandlerActivity")))
        assertEquals(NewPasswordActivity::class.java, newPassword.javaClass)
        // Seven characters keep the set button disabled; the twelve-character new-password below
        // is the one used to press it. The field shares the id email_edit_text with the other
        // screens.
        Screens.type(newPassword, R.id.email_edit_text, "secret7")
        assertFalse(newPassword.findViewById<View>(R.id.set_password_button).isEnabled)
        Screens.type(newPassword, R.id.email_edit_text, "new-password")
        Screens.press(newPassword, R.id.set_password_button)
        // Pressing set shows the session error dialog, yet the login below confirms that the new
        // password is in effect.
        assertEquals(
            newPassword.getString(R.string.new_password_session_error_dialog_title) + "\n" +
                newPassword.getString(R.string.new_password_session_error_dialog_message),
            Screens.dialogText()
        )

        // Dismissing the dialog lets the screen finish.
        ShadowDialog.getLatestDialog().dismiss()
        AppRun.settle()
        assertTrue(newPassword.isFinishing)
        val users = App.appComponent.userRepository
        assertTrue(users.login(email, "new-password", null).subscribeOn(Schedulers.io()).blockingGet().isEnabled)
    }

    @Test
    fun aResetForAnUnknownAddressLooksTheSameAsForAKnownOne() {
        // No user is registered for this address.
        val login = Screens.press(Screens.launch(), R.id.already_a_user_button)
        val reset = Screens.press(login, R.id.forgot_password_button)
        Screens.type(reset, R.id.email_edit_text, "nobody@stub.example.com")
        Screens.press(reset, R.id.reset_password_button)
        assertEquals(reset.getString(R.string.information) + "\n" + reset.getString(R.string.email_was_sent), Screens.dialogText())
    }
}
