/*
 * Logs in, gives one project a geofencing region and leaves a second without one, then starts
 * ProjectsNearbyActivity directly and reads its list as text. The test passes only if the project
 * with a region is listed and the other is not.
 */
package no.sylador.projects

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.projects_nearby.ProjectsNearbyActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The "not on site" action of the check-in notification opens the nearby projects. */
@RunWith(RobolectricTestRunner::class)
class NearbyProjectsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun nearbyListsOnlyProjectsThatHaveARegion() {
        val email = "nearby@example.com"
        Home.login(email)
        val placed = AppRun.SERVER.addProject("Pier", null, email, "Owner")
        // The values are latitude 59.9, longitude 10.7 and a radius of 200; the assert depends
        // only on a region being set.
        AppRun.SERVER.setGeofencingRegion(placed, 59.9, 10.7, 200f)
        // The server answers the regions of the projects where the user has automatic check-in on.
        App.appComponent.projectsService.unfollowProject(placed).subscribeOn(Schedulers.io()).blockingAwait()
        // Nowhere is added after the unfollow call and never gets a region.
        AppRun.SERVER.addProject("Nowhere", null, email, "Owner")

        // The screen is started directly by its class, not through the notification action.
        val nearby = AppRun.start(Intent(RuntimeEnvironment.getApplication(), ProjectsNearbyActivity::class.java))
        val texts = AppRun.describe(nearby.findViewById<RecyclerView>(R.id.project_groups_list_recycler_view))
        assertTrue(texts, texts.contains("Pier") && !texts.contains("Nowhere"))
    }
}
