/*
 * Checks which activity the splash screen finally leads to, depending on the user state set up
 * first through the app's user repository. The launch helper starts SplashScreenActivity and
 * follows the activities it starts to the last one.
 */
package no.sylador.start

import android.content.Intent
import no.sylador.App
import no.sylador.AppRun
import no.sylador.domain.repository.users.model.CreateUserRequest
import no.sylador.domain.repository.users.model.UpdateUserDetailsRequest
import no.sylador.presentation.account_details.registration_account_details.RegistrationAccountDetailsActivity
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.registration.RegistrationActivity
import no.sylador.presentation.splash_screen.SplashScreenActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher's route: where the splash screen sends each kind of start. */
@RunWith(RobolectricTestRunner::class)
class StartRouteTest {

    private fun launch() = AppRun.follow(
        AppRun.start(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java))
    )

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before the class's tests, only for its effect on AppRun.SERVER; the URL is
            // dropped.
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun withoutSessionTheSplashOpensRegistration() {
        // With no user created or logged in, the launch ends on registration.
        assertEquals(RegistrationActivity::class.java, launch().javaClass)
    }

    @Test
    fun aStoredUserWithUpdatedDetailsGoesToProjectGroups() {
        val users = App.appComponent.userRepository
        val email = "start-route@example.com"
        users.createUser(CreateUserRequest(email, "password1", "en")).blockingAwait()
        // Blocks until login returns, so the login is complete before the launch.
        users.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet()
        // Fills only the first and last name and the language, leaving the other fields null.
        users.updateUserDetails(
            users.userId,
            UpdateUserDetailsRequest("Ann", "Berg", null, null, null, null, null, null, null, null, null, "en", false)
        ).subscribeOn(Schedulers.io()).blockingGet()

        assertEquals(ProjectGroupsActivity::class.java, launch().javaClass)
    }

    @Test
    fun aStoredUserWithoutUpdatedDetailsGoesToTheAccountDetailsForm() {
        val users = App.appComponent.userRepository
        val email = "start-route-details@example.com"
        users.createUser(CreateUserRequest(email, "password1", "en")).blockingAwait()
        users.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet()

        // The user is logged in but has no details update, so the launch stops at the account
        // details form.
        assertEquals(RegistrationAccountDetailsActivity::class.java, launch().javaClass)
    }
}
