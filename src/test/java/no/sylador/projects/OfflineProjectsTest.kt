/*
 * Logs in, adds two projects and marks one of them offline for the user on the server, then grants
 * the storage permissions. It launches home, runs the offline update worker by name through Work,
 * switches on the offline-only option in the customization dialog and reads the offline projects
 * list.
 */
package no.sylador.projects

import android.Manifest
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.services.Work
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The offline projects tab of home lists the projects that the offline update
 * (started by home) keeps on the device.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineProjectsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Before
    fun freshWorkManager() = Work.reset()

    @Test
    fun theOfflineTabListsTheProjectsKeptOnTheDevice() {
        val email = "offline-tab@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Lock", null, email, "Owner")
        AppRun.SERVER.addProject("Weir", null, email, "Owner")
        AppRun.SERVER.setProjectOffline(id, email)

        // Home asks for the storage permission before it keeps projects offline.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = Home.launch() as ProjectGroupsActivity
        // This has to come after Home.launch, because home is what starts the offline update.
        Work.run("OfflineProjectsUpdateWorker")
        home.findViewById<View>(R.id.project_groups_list_filters_button).performClick()
        AppRun.settle()
        val dialog = home.supportFragmentManager.findFragmentByTag("ProjectGroupsCustomizationDialog")!!.requireView()
        // performClick toggles the switch and fires its listeners, as a tap would.
        dialog.findViewById<Switch>(R.id.project_groups_customization_show_only_offline_projects_switch).performClick()
        dialog.findViewById<View>(R.id.project_groups_customization_submit_button).performClick()
        AppRun.settle()

        val shown = AppRun.describe(home.findViewById<RecyclerView>(R.id.offline_projects_recycler_view))
        // Lock was marked offline on the server and Weir was not.
        assertTrue(shown, shown.contains("Lock") && !shown.contains("Weir"))
    }
}
