/*
 * Drives the forms flow under Robolectric against the shared test server. A project whose
 * permissions bundle turns on the forms card gets a template added on the server. A new instance
 * is then created, renamed, switched to another revision and found in the instance list. Server
 * state is read back after each UI step to check what the app sent, and the viewer WebView's last
 * loaded URL shows which mode and revision it loaded.
 */
package no.sylador.tasks

import android.view.View
import android.webkit.WebView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.form_versions.FormRevisionsActivity
import no.sylador.presentation.form_viewer.FormViewerActivity
import no.sylador.presentation.forms.FormInstancesActivity
import no.sylador.presentation.forms.FormsActivity
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Form templates, a new form in the viewer, its instances and its revision history. */
@RunWith(RobolectricTestRunner::class)
class FormFlowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once, before any test in the class, so AppRun.SERVER's base URL is asked for
            // before any screen is opened.
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun newFormOpensInViewerAndAnEarlierRevisionCanBePicked() {
        val email = "forms@example.com"
        val (projectId, dashboard) = Tasks.dashboard("forms@example.com", "Quay", Tasks.cards("canViewForms"))
        val templateId = AppRun.SERVER.addFormTemplate(projectId, "Safety round")

        val forms = Tasks.card(dashboard, "Forms")
        assertEquals(FormsActivity::class.java, forms.javaClass)
        val list = forms.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.forms_recycler_view)
        // Tasks.row returns an adapter position, and getChildAt uses it as a child index; this
        // relies on the two matching, which holds while the list shows its rows from position 0.
        val row = list.getChildAt(Tasks.row(forms, R.id.forms_recycler_view, "Safety round"))
        row.findViewById<View>(R.id.form_template_add_button).performClick()
        AppRun.settle()
        // pressOk types the name into the latest dialog and presses its positive button; the
        // server lists the instance as "Round one#1", and the rename below moves the suffix from
        // #1 to #2.
        Tasks.pressOk("Round one")
        val viewer = AppRun.follow(forms) as FormViewerActivity
        assertEquals(listOf("Round one#1"), AppRun.SERVER.formInstances(templateId))
        assertTrue(shadowOf(viewer.findViewById<WebView>(R.id.fragment_form_web_view)).lastLoadedUrl.contains("mode=edit"))

        // Passing a RoboMenuItem to onOptionsItemSelected runs the menu handler directly, without
        // inflating or opening the toolbar menu.
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_form_rename))
        AppRun.settle()
        Tasks.pressOk("Round one, east")
        assertEquals(listOf("Round one, east#2"), AppRun.SERVER.formInstances(templateId))

        viewer.findViewById<View>(R.id.form_versions_button).performClick()
        AppRun.settle()
        val revisions = AppRun.follow(viewer) as FormRevisionsActivity
        val history = revisions.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.form_versions_recycler_view)
        // One row for each revision: the one from creation and the one from the rename.
        assertEquals(2, history.childCount)
        // Position 1 is the second row; deliver then hands the revisions screen's result back to
        // the viewer, whose WebView must next load a URL carrying formRevisionId.
        revisions.onItemClick(history.getChildAt(1), 1)
        Tasks.deliver(revisions, viewer)
        val url = shadowOf(viewer.findViewById<WebView>(R.id.fragment_form_web_view)).lastLoadedUrl
        assertTrue(url, url.contains("formRevisionId="))
        assertTrue(AppRun.describe(viewer.findViewById(R.id.form_revision)).isNotEmpty())

        // Pressing the template row itself, not its add button, opens the instances list, which
        // must show the renamed instance.
        val instances = Home.pressRow(forms, R.id.forms_recycler_view, "Safety round")
        assertEquals(FormInstancesActivity::class.java, instances.javaClass)
        val shown = AppRun.describe(instances.window.decorView)
        assertTrue(shown, shown.contains("Round one, east"))
    }
}
