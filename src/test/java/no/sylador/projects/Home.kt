package no.sylador.projects

import android.app.Activity
import android.content.Intent
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.domain.repository.users.model.CreateUserRequest
import no.sylador.domain.repository.users.model.UpdateUserDetailsRequest
import no.sylador.presentation.splash_screen.SplashScreenActivity
import org.robolectric.RuntimeEnvironment

/** A logged-in user with updated details, and the app started from the launcher. */
object Home {
    fun register(email: String) {
        App.appComponent.userRepository.createUser(CreateUserRequest(email, "password1", "en"))
            .subscribeOn(Schedulers.io()).blockingAwait()
    }

    fun login(email: String, phone: String? = null) {
        val users = App.appComponent.userRepository
        register(email)
        users.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet()
        users.updateUserDetails(
            users.userId,
            UpdateUserDetailsRequest("Ann", "Berg", phone, null, null, null, null, null, null, null, null, "en", false)
        ).subscribeOn(Schedulers.io()).blockingGet()
    }

    /** Presses the row of a list that shows the text, lets the app settle and follows what it opens. */
    fun pressRow(screen: Activity, list: Int, text: String, follow: Boolean = true): Activity {
        val recycler = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(list)
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { AppRun.describe(it).contains(text) }
        // A sticky-header holder wraps its view in a frame and listens on the view itself.
        (if (row.hasOnClickListeners() || row !is android.view.ViewGroup) row else row.getChildAt(0)).performClick()
        AppRun.settle()
        return if (follow) AppRun.follow(screen) else screen
    }

    fun launch(): Activity = AppRun.follow(
        AppRun.start(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java))
    )
}
