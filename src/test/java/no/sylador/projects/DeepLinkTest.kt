/*
 * Starts DeepLinkHandlerActivity with a VIEW intent, then drains the shadow's queue of started
 * activities by calling nextStartedActivity until it returns null. The tests check the class names
 * and order of the opened screens, the extras passed to the document browser, and whether the
 * handler finishes itself. Each test logs in and, apart from the unknown-project case, adds its
 * own project on the test server, so the id in the link names a real project the user owns.
 */
package no.sylador.projects

import android.content.Intent
import android.net.Uri
import no.sylador.AppRun
import no.sylador.presentation.deep_link.DeepLinkHandlerActivity
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserActivity
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_members.ProjectMembersActivity
import no.sylador.presentation.project_settings.ProjectSettingsActivity
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.splash_screen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A members link opens home, the project, its settings and its members, in that order. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun membersLinkOpensTheProjectsMembers() {
        val email = "deeplink@example.com"
        Home.login(email)
        // The id the server returns is placed in the link's path, so the handler resolves a
        // project this user owns.
        val id = AppRun.SERVER.addProject("Lock", null, email, "Owner")

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.vendor.example/projects/$id/members"))
            .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity::class.java)
        // AppRun.start returns the handler activity, and that activity's shadow records each
        // activity it starts.
        val handler = AppRun.start(link)
        // The shadow hands the started activities back last first.
        val opened = generateSequence { shadowOf(handler).nextStartedActivity }.map { it.component!!.className }.toList().reversed()
        assertEquals(
            listOf(ProjectGroupsActivity::class.java, ProjectActivity::class.java, ProjectSettingsActivity::class.java,
                ProjectMembersActivity::class.java).map { it.name },
            opened
        )
    }

    /** A second link to a project that the device has stored opens it as the first did. */
    @Test
    fun aSecondLinkToAStoredProjectOpensItAgain() {
        val email = "deeplink-again@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Gate", null, email, "Owner")
        // The second pass runs after the first has stored the project on the device; it must still
        // open ProjectActivity first and finish the handler.
        repeat(2) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.vendor.example/projects/$id"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity::class.java)
            val handler = AppRun.start(link)
            val opened = generateSequence { shadowOf(handler).nextStartedActivity }.map { it.component!!.className }.toList()
            // firstOrNull gives null for an empty queue, so a link that opens nothing fails this
            // assert instead of throwing.
            assertEquals(ProjectActivity::class.java.name, opened.firstOrNull())
            assertTrue(handler.isFinishing)
        }
    }

    /** A link to a project that can't be loaded goes back to the start and closes the link screen. */
    @Test
    fun aLinkToAnUnknownProjectGoesBackToTheStart() {
        Home.login("deeplink-unknown@example.com")
        // No project with this id was added to the server, so loading it fails.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.vendor.example/projects/no-such-project"))
            .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity::class.java)
        val handler = AppRun.start(link)
        // Here settle runs before the queue is read, so the failed load has finished and the
        // fallback start has been recorded.
        AppRun.settle()
        val opened = generateSequence { shadowOf(handler).nextStartedActivity }.map { it.component!!.className }.toList()
        // The whole list must be just the splash screen, so no project screen may be opened before
        // the fallback.
        assertEquals(listOf(SplashScreenActivity::class.java.name), opened)
        assertTrue(handler.isFinishing)
    }

    /** A folder link under the /ng/ prefix keeps its host and query: it opens the external folder in the browser. */
    @Test
    fun anNgFolderLinkOpensTheExternalFolder() {
        val email = "deeplink-ng@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Pier", null, email, "Owner")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.vendor.example/ng/projects/$id/documents/f1?type=externalFolder"))
            .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity::class.java)
        val handler = AppRun.start(link)
        // The intents are kept whole rather than mapped to names, because the browser intent's
        // extras are read below.
        val opened = generateSequence { shadowOf(handler).nextStartedActivity }.toList()
        val browser = opened.firstOrNull { it.component!!.className == DocumentBrowserActivity::class.java.name }
        // The list of opened class names is the failure message, so a miss shows what was started
        // instead.
        assertTrue(opened.map { it.component!!.className }.toString(), browser != null)
        // The bundle is read from the "serializable" extra; the asserts tie the folder id to the
        // path segment f1 and showExternal to the externalFolder query value.
        val bundle = browser!!.extras!!.getSerializable("serializable") as DocumentBrowserBundle
        assertEquals("f1", bundle.relatedDocumentsFolderId)
        assertTrue(bundle.showExternal)
    }
}
