/*
 * Drives the Catenda screens under Robolectric against AppRun.SERVER. It covers the list of a
 * project's models, paging through that list, opening a model in the web viewer, and the dashboard
 * tile that leads to the list. Data is seeded on the server, screens are opened through Media.open
 * or the home list, and Session.await polls until the list's items arrive. The viewer is checked
 * through the URL its WebView last loaded and the cookie stored for that URL.
 */
package no.sylador.documents

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.media.Media
import no.sylador.presentation.catenda.CatendaProjectsActivity
import no.sylador.presentation.catenda.CatendaProjectsBundle
import no.sylador.presentation.catenda_viewer.CatendaViewerActivity
import no.sylador.projects.Home
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The project's Catenda models are listed, and a model opens in the viewer with the user's token. */
@RunWith(RobolectricTestRunner::class)
class CatendaModelsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * Reads the model names from the activity's items. The cast throws if any item is not a
     * CatendaProjectItem.
     */
    private fun names(list: CatendaProjectsActivity) = list.items.map { (it as no.sylador.presentation.catenda.CatendaProjectItem).model.name }

    @Test
    fun aListedModelOpensInTheViewerWithTheSessionToken() {
        val email = Session.signIn("catenda")
        val projectId = AppRun.SERVER.addProject("Tower", null, email, "Owner")
        val modelId = AppRun.SERVER.addCatendaModel(projectId, "Structure")
        val list = Media.open { goToCatendaProjects(CatendaProjectsBundle(projectId)) } as CatendaProjectsActivity
        Session.await { list.items.isNotEmpty() }
        assertEquals(listOf("Structure"), names(list))

        // Clicking the root view of the first row is what opens the viewer.
        val row = list.findViewById<RecyclerView>(R.id.catenda_projects_recycler_view).getChildAt(0)
        row.findViewById<View>(R.id.catenda_project_item_root_view).performClick()
        AppRun.settle()
        val viewer = AppRun.follow(list) as CatendaViewerActivity

        val url = shadowOf(viewer.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // Only the path is compared, so the host can be whatever base URL the app uses.
        assertEquals("/catenda/viewer/$modelId", android.net.Uri.parse(url).path)
        assertEquals("Structure", viewer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        val token = App.appComponent.appPreferences.authToken!!
        // The cookie stored for the viewer URL must carry the token from preferences as
        // token=value.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=$token"))
    }

    @Test
    fun theDashboardsCatendaTileShowsWhenTheProjectAllowsItAndOpensTheModels() {
        val email = "catenda-tile@example.com"
        val projectId = Docs.project(email, "Silo")
        AppRun.SERVER.addCatendaModel(projectId, "Frame")
        val plain = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Silo")
        // Before its integrations field is set, the project's dashboard hides the tile.
        assertEquals(View.GONE, plain.findViewById<View>(R.id.catenda_tile).visibility)

        // Sets integrations.catenda.isEnabled on the server's project. The home screen is then
        // launched again so the dashboard is built from the changed project.
        AppRun.SERVER.setProjectField(projectId, "integrations", com.google.gson.JsonParser.parseString("""{"catenda":{"isEnabled":true}}"""))
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Silo")
        val tile = dashboard.findViewById<View>(R.id.catenda_tile)
        assertEquals(View.VISIBLE, tile.visibility)
        tile.performClick()
        AppRun.settle()
        val list = Docs.next(dashboard, CatendaProjectsActivity::class.java) as CatendaProjectsActivity
        Session.await { list.items.isNotEmpty() }
        assertEquals(listOf("Frame"), names(list))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageOfModels() {
        val email = Session.signIn("catenda-pages")
        val projectId = AppRun.SERVER.addProject("Depot", null, email, "Owner")
        // %02d pads to two digits, giving the names Model 01 to Model 22.
        val all = (1..22).map { "Model %02d".format(it) }
        all.forEach { AppRun.SERVER.addCatendaModel(projectId, it) }
        val list = Media.open { goToCatendaProjects(CatendaProjectsBundle(projectId)) } as CatendaProjectsActivity
        Session.await { list.items.isNotEmpty() }
        // Only the first 20 of the 22 models are in the list before scrolling.
        assertEquals(all.take(20), names(list))

        val recycler = list.findViewById<RecyclerView>(R.id.catenda_projects_recycler_view)
        // The recycler is measured and laid out by hand so it has a size and scrollBy can move it.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 800)
        // Scrolling far past the end reaches the last row. The await then waits until more than 20
        // items are present.
        recycler.scrollBy(0, 100_000)
        Session.await { list.items.size > 20 }
        assertEquals(all, names(list))
    }
}
