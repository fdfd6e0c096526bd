/*
 * Seeds the test server with project groups, projects, memberships and invitations, launches home
 * through the splash screen and reads the project list as text through AppRun.describe. Besides
 * the plain listing, the tests submit the customization dialog, press the empty-state refresh
 * button, and ignore and join invitations from the header cards, checking the server's record
 * after each click. A second user made with Home.register owns the projects that the logged-in
 * user must not see or is invited into.
 */
package no.sylador.projects

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen lists the user's project groups and projects from the server. */
@RunWith(RobolectricTestRunner::class)
class HomeProjectsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun homeListsTheUsersWatchedProjectsByName() {
        val email = "home@example.com"
        Home.login(email)
        val group = AppRun.SERVER.addProjectGroup("Harbour", null)
        AppRun.SERVER.addProject("Quay", group, email, "Owner")
        AppRun.SERVER.addProject("Bridge", null, email, "Contributor")
        // This user is only registered, never logged in; it owns a project the home user has no
        // role in, so that project must not be listed.
        AppRun.SERVER.addProject("Other's", null, "start-other@example.com".also { Home.register(it) }, "Owner")

        val home = Home.launch()
        // For a logged-in user the splash screen must forward straight to ProjectGroupsActivity.
        assertEquals(ProjectGroupsActivity::class.java, home.javaClass)
        val list = home.findViewById<RecyclerView>(R.id.project_groups_list_recycler_view)
        val texts = AppRun.describe(list)
        // Order is checked with indexOf. Bridge must be found (index 0 or more) and come before
        // Quay. A missing Bridge gives -1, which is outside the range, and a missing Quay gives
        // the empty range 0 until -1, so either case fails. The texts string serves as the failure
        // message.
        assertEquals(texts, true, texts.indexOf("Bridge") in 0 until texts.indexOf("Quay") && !texts.contains("Other's"))
        // With no invitations, home shows no invitations title.
        assertTrue(texts, !texts.contains("Invitations"))
    }

    @Test
    fun filterDialogGroupingShowsTheGroups() {
        val email = "home-filter@example.com"
        Home.login(email)
        val group = AppRun.SERVER.addProjectGroup("Harbour", null)
        AppRun.SERVER.addProject("Quay", group, email, "Owner")
        val home = Home.launch() as ProjectGroupsActivity
        home.findViewById<View>(R.id.project_groups_list_filters_button).performClick()
        AppRun.settle()
        // The dialog is looked up by its fragment tag after settle, so the filter click must have
        // shown it by then.
        val dialog = home.supportFragmentManager.findFragmentByTag("ProjectGroupsCustomizationDialog")!!.requireView()
        // Checking this box and submitting is what the assert below ties to a grouped list:
        // Harbour is shown and Quay is gone.
        dialog.findViewById<CheckBox>(R.id.project_groups_customization_upload_using_wifi).isChecked = true
        dialog.findViewById<View>(R.id.project_groups_customization_submit_button).performClick()
        AppRun.settle()
        val texts = AppRun.describe(home.findViewById<RecyclerView>(R.id.project_groups_list_recycler_view))
        assertEquals(texts, true, texts.contains("Harbour") && !texts.contains("Quay"))
    }

    @Test
    fun homeWithoutProjectsShowsTheEmptyStateAndItsRefreshListsNewProjects() {
        val email = "home-empty@example.com"
        Home.login(email)
        val home = Home.launch()
        val empty = home.findViewById<View>(R.id.projects_empty_state_list)
        assertEquals(View.VISIBLE, empty.visibility)
        // The empty state is recognised by the label text taken from the app's own string
        // resource.
        assertTrue(AppRun.describe(empty).contains(home.getString(R.string.activity_project_groups_label_text)))

        // The project is added only after home has loaded, so it can reach the list only through
        // the refresh button.
        AppRun.SERVER.addProject("Culvert", null, email, "Owner")
        home.findViewById<View>(R.id.empty_state_projects_list_refresh_button).performClick()
        AppRun.settle()
        // After the refresh the empty state must be GONE, not just INVISIBLE.
        assertEquals(View.GONE, empty.visibility)
        val texts = AppRun.describe(home.findViewById<RecyclerView>(R.id.project_groups_list_recycler_view))
        assertTrue(texts, texts.contains("Culvert"))
    }

    /**
     * Pending invitations are listed in the home header; "Ignore" declines one,
     * and joining one there makes the user a watching member.
     */
    @Test
    fun aPendingInvitationIsListedAndJoinedFromTheHomeHeader() {
        val owner = "home-inviter@example.com".also { Home.register(it) }
        val projectId = AppRun.SERVER.addProject("Pier", null, owner, "Owner")
        val ignored = AppRun.SERVER.addProject("Jetty", null, owner, "Owner")
        val email = "home-invited@example.com"
        Home.login(email)
        // Jetty is invited as Client and Pier as Contributor; only Pier gets joined, so only
        // Pier's role is checked at the end.
        AppRun.SERVER.invite(ignored, email, "Client")
        AppRun.SERVER.invite(projectId, email, "Contributor")

        val home = Home.launch()
        val list = home.findViewById<RecyclerView>(R.id.project_groups_list_recycler_view)
        val texts = AppRun.describe(list)
        assertTrue(texts, texts.contains("Pier") && texts.contains("Jetty"))
        val cards = home.findViewById<RecyclerView>(R.id.invitations_header_item_recycler_view)
        // Both cards have an ignore button, so the search stays inside the card whose text
        // mentions Jetty.
        val ignore = (0 until cards.childCount).map { cards.getChildAt(it) }.first { AppRun.describe(it).contains("Jetty") }
            .findViewById<View>(R.id.recycler_holder_project_node_item_invitation_button_bar_container_ignore_button)
        assertTrue(ignore.isShown)
        ignore.performClick()
        AppRun.settle()
        // An empty pending list on the server shows that the decline was sent.
        assertEquals(listOf<String>(), AppRun.SERVER.pendingInvitations(ignored))
        assertTrue(AppRun.describe(list), !AppRun.describe(list).contains("Jetty"))
        // With Jetty's card gone, the first join button in the view tree is Pier's. The join shows
        // an AlertDialog, its negative button is the one pressed, and the role check below
        // confirms the join went through.
        home.findViewById<View>(R.id.recycler_holder_project_node_item_invitation_button_bar_container_join_button).performClick()
        AppRun.settle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRun.settle()
        // The role given in the invitation carries over to the membership.
        assertEquals("Contributor", AppRun.SERVER.projectRole(projectId, email))
        // The joined project is listed under the default "Watched" filter, also after a relaunch.
        for (screen in listOf(home, Home.launch())) {
            val shown = AppRun.describe(screen.findViewById<RecyclerView>(R.id.project_groups_list_recycler_view))
            assertTrue(shown, shown.contains("Pier"))
        }
    }
}
