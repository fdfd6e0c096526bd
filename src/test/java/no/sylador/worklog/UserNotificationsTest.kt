/*
 * Checks the user notifications screen, with notifications seeded on the server for the logged-in
 * owner. The boolean passed to addNotification decides whether an entry shows on the first tab,
 * with the to-dos, or on the second, with the updates. The screen is opened from the home screen's
 * offline_mode menu item and followed. Dismissing an update row must clear it from the server's
 * unread updates and from the screen.
 */
package no.sylador.worklog

import com.google.android.material.tabs.TabLayout
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.unread_items.user_notifications_activity.UserNotificationsActivity
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** The home screen's notifications menu item shows the user's to-dos, and their updates on the
 * second tab, where dismissing one marks it read. */
@RunWith(RobolectricTestRunner::class)
class UserNotificationsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun todosThenUpdates() {
        val (email, projectId) = Worklog.owner("notices", "Pier")
        // true places Check bolts on the first tab and false places Leaking pipe on the second, as
        // the asserts below show.
        AppRun.SERVER.addNotification(email, true, "task", "t-1", "Check bolts", projectId)
        AppRun.SERVER.addNotification(email, false, "issue", "i-1", "Leaking pipe", projectId)

        val home = Home.launch()
        // Selecting this menu item on home starts the notifications screen, which follow then
        // returns.
        home.onOptionsItemSelected(RoboMenuItem(R.id.offline_mode))
        AppRun.settle()
        val notifications = AppRun.follow(home)
        assertEquals(UserNotificationsActivity::class.java, notifications.javaClass)
        assertTrue(Worklog.text(notifications), Worklog.text(notifications).contains("Check bolts"))

        // Tab index 1 is the second tab, the one with the updates.
        notifications.findViewById<TabLayout>(R.id.user_notifications_tab_layout).getTabAt(1)!!.select()
        AppRun.settle()
        assertTrue(Worklog.text(notifications), Worklog.text(notifications).contains("Leaking pipe"))

        val updates = notifications.findViewById<RecyclerView>(R.id.unread_items_recycler_view)
        (0 until updates.childCount).map { updates.getChildAt(it) }.first { AppRun.describe(it).contains("Leaking pipe") }
            .findViewById<View>(R.id.user_notification_dismiss).performClick()
        AppRun.settle()
        // No unread updates remain on the server after the dismiss.
        assertEquals(emptyList<String>(), AppRun.SERVER.unreadUpdates(email))
        assertFalse(Worklog.text(notifications), Worklog.text(notifications).contains("Leaking pipe"))
    }

    @Test
    fun twoUpdatesDismissedQuicklyBothGo() {
        val (email, projectId) = Worklog.owner("notices", "Quay")
        // Three unread updates are seeded; two are dismissed below, so the last checks expect
        // exactly one to remain.
        for ((id, name) in listOf("i-3" to "Cracked tile", "i-2" to "Loose rail", "i-1" to "Open hatch")) {
            AppRun.SERVER.addNotification(email, false, "issue", id, name, projectId)
        }

        val home = Home.launch()
        home.onOptionsItemSelected(RoboMenuItem(R.id.offline_mode))
        AppRun.settle()
        val notifications = AppRun.follow(home)
        notifications.findViewById<TabLayout>(R.id.user_notifications_tab_layout).getTabAt(1)!!.select()
        AppRun.settle()

        val updates = notifications.findViewById<RecyclerView>(R.id.unread_items_recycler_view)
        // Looks the row up by name on each call, since the list's children change after the first
        // dismiss.
        fun dismiss(name: String) = (0 until updates.childCount).map { updates.getChildAt(it) }
            .first { AppRun.describe(it).contains(name) }.findViewById<View>(R.id.user_notification_dismiss).performClick()
        dismiss("Open hatch")
        Thread.sleep(500) // the first answer is in, but the screen has not handled it when the second row is tapped
        dismiss("Loose rail")
        AppRun.settle()
        // Both dismissals stick on the server, leaving only Cracked tile unread, and the screen
        // shows the same.
        assertEquals(listOf("Cracked tile"), AppRun.SERVER.unreadUpdates(email))
        val text = Worklog.text(notifications)
        assertTrue(text, text.contains("Cracked tile") && !text.contains("Loose rail") && !text.contains("Open hatch"))
    }
}
