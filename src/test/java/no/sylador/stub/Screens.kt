package no.sylador.stub

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.domain.repository.users.model.CreateUserRequest
import no.sylador.domain.repository.users.model.UpdateUserDetailsRequest
import no.sylador.presentation.splash_screen.SplashScreenActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Driving the app's screens as a user would, for the tests of this package. */
object Screens {
    /** Starts the launcher and follows where it leads. */
    fun launch(): Activity = AppRun.follow(
        AppRun.start(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java))
    )

    fun type(screen: Activity, id: Int, text: String) {
        screen.findViewById<EditText>(id).setText(text)
        AppRun.settle()
    }

    /** Presses a view, lets the app settle and follows the screens it opens. */
    fun press(screen: Activity, id: Int): Activity {
        screen.findViewById<View>(id).performClick()
        AppRun.settle()
        return AppRun.follow(screen)
    }

    /** The title and message of the dialog shown last, or null when none shows. */
    fun dialogText(): String? {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        if (!dialog.isShowing) return null
        val texts = listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
            .mapNotNull { dialog.findViewById<TextView>(it)?.text }
        return texts.joinToString("\n")
    }

    /** A user registered through the app's own repository, as sign-up leaves one. */
    fun registeredUser(email: String, password: String) {
        App.appComponent.userRepository.createUser(CreateUserRequest(email, password, "en"))
            .subscribeOn(Schedulers.io()).blockingAwait()
    }

    /** A user registered, logged in and with the profile completed, as sign-up leaves one. */
    fun signedInUser(email: String) {
        registeredUser(email, "password1")
        val users = App.appComponent.userRepository
        users.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet()
        users.updateUserDetails(
            users.userId,
            UpdateUserDetailsRequest("Ann", "Berg", "+47 22 33 44 55", null, null, null, null, null, null, null, null, "en", false)
        ).subscribeOn(Schedulers.io()).blockingGet()
    }
}
