/*
 * Drives the home screen against the test server in AppRun.SERVER. One test adds an announcement,
 * launches home and presses its OK button, then checks the server's seen record and the banner's
 * visibility. The other test clears the shadow ConnectivityManager's active network and later
 * restores it, finding the offline indicator by walking the view tree each time. Each test logs in
 * with its own email first, so one user's server state stays apart from another's.
 */
package no.sylador.projects

import android.view.View
import android.widget.TextView
import no.sylador.AppRun
import no.sylador.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.ConnectivityManager
import no.sylador.presentation.offline.OfflineConnectivityIndicator

/**
 * An active announcement shows as a banner on home, OK hides it and marks it seen;
 * the offline strip follows the device's connectivity.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementBannerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The call is made only for its effect before any test in the class runs; its return
            // value is discarded.
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun bannerShowsTheAnnouncementUntilOk() {
        val email = "banner@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addAnnouncement("Maintenance tonight", 60)
        val home = Home.launch()
        val text = home.findViewById<TextView>(R.id.announcement_text)
        assertEquals("Maintenance tonight", text.text.toString())
        assertTrue(text.isShown)

        home.findViewById<View>(R.id.announcement_button_ok).performClick()
        // The seen flag and the banner are checked only after AppRun.settle, so the asserts see
        // the result of the click.
        AppRun.settle()
        assertTrue(AppRun.SERVER.announcementSeen(id, email))
        assertTrue(!text.isShown)
    }

    private fun strip(screen: android.app.Activity): View? {
        // Depth-first search: a view that is the indicator is returned as is, a ViewGroup's
        // children are searched in order and the first hit is kept, and a leaf that doesn't match
        // gives null. Because the sequence is lazy, the search stops at the first match.
        fun find(v: View): View? = if (v is OfflineConnectivityIndicator) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        return find(screen.window.decorView)
    }

    @Test
    fun offlineStripShowsWhileDisconnected() {
        Home.login("offline-strip@example.com")
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // The current network is saved before it is cleared, so that the second half can put the
        // same one back.
        val network = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val home = Home.launch()
        assertTrue(strip(home)!!.isShown)

        connectivity.setActiveNetworkInfo(network)
        // Only the shadow's state changed, so the connectivity broadcast is sent by hand to let
        // the app notice it is connected again.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppRun.settle()
        assertTrue(!strip(home)!!.isShown)
    }
}
