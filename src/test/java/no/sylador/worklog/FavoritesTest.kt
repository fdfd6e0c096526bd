/*
 * Checks the favourites screen against favourites stored through the app's own
 * favoritesRepository. Each test marks an issue or a checklist item as a favourite, blocking until
 * that completes, and then opens FavoritesActivity through the Navigator. Rows are matched by
 * their shown text. A row's favorite_button removes the favourite, which is checked on the server
 * or by opening the screen again.
 */
package no.sylador.worklog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.documents.Docs
import no.sylador.presentation.favorites.FavoritesActivity
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsActivity
import no.sylador.projects.Home
import no.sylador.presentation.favorites.FavoritesBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourites screen (as the navigation bar opens it) lists favourite projects, issues and checklist items; its star removes an issue. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun favouritesListThenUnfavouriteIssue() {
        val (email, projectId) = Worklog.owner("favourites", "Quay")
        val issueId = AppRun.SERVER.addIssue(projectId, email, "Cracked beam", "Seen at pier 2")
        // blockingAwait holds the test until the favourite is stored, so the screen opened next
        // loads it.
        App.appComponent.favoritesRepository.addFavoriteIssue(issueId).subscribeOn(Schedulers.io()).blockingAwait()

        val favorites = Worklog.open { it.goToFavorites(FavoritesBundle()) }
        assertEquals(FavoritesActivity::class.java, favorites.javaClass)
        val shown = Worklog.text(favorites)
        // Both the project's name and the issue's title appear on the screen.
        assertTrue(shown, shown.contains("Quay") && shown.contains("Cracked beam"))

        val recycler = favorites.findViewById<RecyclerView>(R.id.favorites_recycler_view)
        // Only attached children are searched; first throws if the issue's row is not among them.
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { AppRun.describe(it).contains("Cracked beam") }
        row.findViewById<View>(R.id.favorite_button).performClick()
        AppRun.settle()
        // The star's click has to reach the server, so the issue is no longer a favourite of that
        // user.
        assertFalse(AppRun.SERVER.isFavoriteIssue(issueId, email))
    }

    /** A checklist item's favourite is listed under its name; the checklist filter keeps it, a tap opens the item, its star removes it. */
    @Test
    fun checklistItemFavourite() {
        val (_, projectId) = Worklog.owner("favitem", "Mole")
        val checklist = AppRun.SERVER.addChecklistNode(projectId, null, "checklist", "Concrete")
        // The item is a child of the checklist node, which gives the checklist filter below
        // something to keep.
        val item = AppRun.SERVER.addChecklistNode(projectId, checklist, "checklistItem", "Check rebar")
        App.appComponent.favoritesRepository.addFavoriteChecklist(item).subscribeOn(Schedulers.io()).blockingAwait()

        val favorites = Worklog.open { it.goToFavorites(FavoritesBundle()) }
        assertTrue(Worklog.text(favorites), Worklog.text(favorites).contains("Check rebar"))
        favorites.findViewById<View>(R.id.filter_checklist_node).performClick()
        AppRun.settle()
        assertTrue(Worklog.text(favorites), Worklog.text(favorites).contains("Check rebar"))
        // pressRow follows the tap, so it returns the item's details screen.
        val details = Home.pressRow(favorites, R.id.favorites_recycler_view, "Check rebar")
        assertEquals(ChecklistItemDetailsActivity::class.java, details.javaClass)
        Docs.rowView(favorites, R.id.favorites_recycler_view, "Check rebar").findViewById<View>(R.id.favorite_button).performClick()
        AppRun.settle()
        // A fresh favourites screen is opened, so the check reads what is stored now rather than
        // the old screen's rows.
        assertFalse(Worklog.text(Worklog.open { it.goToFavorites(FavoritesBundle()) }).contains("Check rebar"))
    }
}
