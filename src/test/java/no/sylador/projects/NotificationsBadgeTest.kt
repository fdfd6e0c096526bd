package no.sylador.projects

import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard's bottom bar marks "Notifications" while the user has an unread update. */
@RunWith(RobolectricTestRunner::class)
class NotificationsBadgeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun unreadUpdateBadgesTheNotificationsTab() {
        val email = "notifications-badge@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Berth", null, email, "Owner")
        AppRun.SERVER.addNotification(email, false, "issue", "i-9", "Cracked beam", id)
        // The app reads the flag from the user it got at its last log-in.
        App.appComponent.userRepository.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet()

        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Berth")
        assertNotNull(dashboard.findViewById<BottomNavigationView>(R.id.nav_view).getBadge(R.id.action_notifications))
    }
}
