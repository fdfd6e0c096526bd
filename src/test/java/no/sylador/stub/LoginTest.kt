/*
 * Signs in through the login screen reached from the launcher and checks where each case lands and
 * which dialog it shows. Each test first registers a user through the app and sets the server's
 * two-factor flags where needed. It then calls signIn and compares Screens.dialogText with the
 * expected title and message, joined by dialog.
 */
package no.sylador.stub

import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.account_details.registration_account_details.RegistrationAccountDetailsActivity
import no.sylador.presentation.authorization.AuthorizationActivity
import no.sylador.presentation.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Logging in from the launcher: through the two-factor code screen, and the
 * dialogs of a wrong password, a wrong code and an account that needs two-factor but has none.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * Returns the activity that the sign-in press leads to, which is LoginActivity itself when
     * sign-in goes no further.
     */
    private fun signIn(email: String, password: String): android.app.Activity {
        val login = Screens.press(Screens.launch(), R.id.already_a_user_button)
        assertEquals(LoginActivity::class.java, login.javaClass)
        Screens.type(login, R.id.email_edit_text, email)
        Screens.type(login, R.id.password_edit_text, password)
        return Screens.press(login, R.id.sign_in_button)
    }

    /**
     * Builds the text in the form that Screens.dialogText returns: the title, a newline, then the
     * message.
     */
    private fun dialog(screen: android.app.Activity, title: Int, message: Int) =
        screen.getString(title) + "\n" + screen.getString(message)

    @Test
    fun aUserWithTwoFactorLogsInWithTheCodeSentToThem() {
        val email = "two-factor@stub.example.com"
        Screens.registeredUser(email, "password1")
        AppRun.SERVER.setTwoFactor(email, true, false)

        val authorization = signIn(email, "password1")
        assertEquals(AuthorizationActivity::class.java, authorization.javaClass)
        val code = AppRun.SERVER.lastTwoFactorCode(email)
        // For a code ending in a digit, types it with that digit raised by one modulo ten, so the
        // code differs in one position only: 4819 becomes 4810.
        Screens.type(authorization, R.id.authorization_token_edit_text, code.dropLast(1) + ((code.last() - '0' + 1) % 10))
        Screens.press(authorization, R.id.authorization_confirm_button)
        assertEquals(
            dialog(authorization, R.string.authorization_wrong_code_title, R.string.authorization_wrong_code_message),
            Screens.dialogText()
        )

        // setText replaces the wrong code, and the correct one moves on.
        Screens.type(authorization, R.id.authorization_token_edit_text, code)
        val next = Screens.press(authorization, R.id.authorization_confirm_button)
        // The user has no completed profile yet, so a successful login leads to the account
        // details form.
        assertEquals(RegistrationAccountDetailsActivity::class.java, next.javaClass)
    }

    @Test
    fun aWrongPasswordShowsItsDialog() {
        Screens.registeredUser("wrong-password@stub.example.com", "password1")
        val login = signIn("wrong-password@stub.example.com", "password2")
        // A wrong password keeps the user on the login screen.
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertEquals(
            dialog(login, R.string.login_wrong_credentials_title, R.string.login_wrong_credentials_msg),
            Screens.dialogText()
        )
    }

    @Test
    fun anAccountThatRequiresTwoFactorWithoutItIsRefused() {
        Screens.registeredUser("required@stub.example.com", "password1")
        AppRun.SERVER.setTwoFactor("required@stub.example.com", false, true)
        val login = signIn("required@stub.example.com", "password1")
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertEquals(dialog(login, R.string.login_fail_title, R.string.login_fail_message), Screens.dialogText())
    }
}
