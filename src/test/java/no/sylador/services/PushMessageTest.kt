/*
 * Turns a push message into a notification and follows its tap. Session.push hands a data message
 * to the app's FCM service. The test reads the posted notification and its contentIntent, starts
 * that intent as the system would, and then drains the started activities to check which screens
 * open and with which arguments.
 */
package no.sylador.services

import no.sylador.App
import no.sylador.AppRun
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.splash_screen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message becomes a notification, and its tap opens the payload's screen. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun aPushIsPostedAndItsTapRebuildsTheStackToTheIssueChat() {
        val email = Session.signIn("push")
        val projectId = AppRun.SERVER.addProject("Harbour", null, email, "Owner")

        // The resource carries the issue's id and title, which must end up in the chat screen's
        // bundle.
        Session.push("group_incident", projectId, """{"issueId":"i-7","issueTitle":"Fall on site"}""")

        val posted = Session.posted().single()
        // The title comes from the "notification" part that Session.push always sends.
        assertEquals("Site news", shadowOf(posted).contentTitle)
        val tap = shadowOf(posted.contentIntent).savedIntent
        // The tap always goes through the splash screen, never directly to the chat.
        assertEquals(SplashScreenActivity::class.java.name, tap.component!!.className)

        val splash = AppRun.start(tap)
        // The splash screen (in front, so no groups screen goes underneath) starts the stack and closes.
        val app = RuntimeEnvironment.getApplication()
        // generateSequence stops at the first null, so it drains every started activity; the list
        // is reversed so that it reads as the assertion below expects.
        val stack = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        assertTrue(splash.isFinishing)
        assertEquals(
            listOf(ProjectActivity::class.java.name, IssueChatActivity::class.java.name),
            stack.map { it.component!!.className }
        )
        // The chat screen takes its bundle from the "serializable" extra.
        val chat = stack.last().getSerializableExtra("serializable") as IssueChatBundle
        assertEquals(projectId, chat.projectId)
        assertEquals("i-7", chat.issueId)
        assertEquals("Fall on site", chat.title)
    }

    @Test
    fun aChangedDocumentsPushOpensItsPreviewFromTheServer() {
        val email = Session.signIn("push-document")
        val projectId = AppRun.SERVER.addProject("Dock", null, email, "Owner")
        val (id, key) = AppRun.SERVER.addDocument(projectId, "Berth plan", "pdf", "%PDF-1.4 B".toByteArray())

        Session.push("document_changed", projectId, """{"documentKey":"$key","documentId":"$id","fileExtension":"pdf"}""")

        AppRun.start(shadowOf(Session.posted().single().contentIntent).savedIntent)
        val app = RuntimeEnvironment.getApplication()
        // Skips every started activity until the first one naming DocumentPreviewActivity, and
        // starts that one.
        val preview = AppRun.start(generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DocumentPreviewActivity::class.java.name }) as DocumentPreviewActivity
        // The document is not kept offline: the preview opens the server's file, not a local copy.
        fun shown() = preview.supportFragmentManager.findFragmentById(no.sylador.R.id.document_preview_fragment_container)
            ?.arguments?.let { args -> args.keySet().map { args.get(it) } }.orEmpty()
        // The preview fragment is added asynchronously, so its arguments are awaited.
        Session.await { shown().isNotEmpty() }
        // On failure the message shows the arguments; exactly one is expected, and it must be a
        // PdfPreviewBundle.
        assertTrue(shown().toString(), shown().single() is no.sylador.presentation.project_documents.document_preview.PdfPreviewBundle)
    }

    @Test
    fun outsideWorkHoursAPushIsDroppedUnlessEnabledAfterWork() {
        val settings = App.appComponent.pushDeviceRepository
        settings.setPushEnabled(false)
        // All seven day toggles are false, with keys 1 to 7.
        settings.setDayToggles(hashMapOf(1 to false, 2 to false, 3 to false, 4 to false, 5 to false, 6 to false, 7 to false))
        Session.push("other", "p-1", "{}")
        // Checked without waiting, so whether a notification is posted is decided inside
        // onMessageReceived.
        assertTrue(Session.posted().isEmpty())

        settings.setPushEnabled(true)
        // The same push with the same day toggles is posted once setPushEnabled(true) is called.
        Session.push("other", "p-1", "{}")
        assertEquals(1, Session.posted().size)
    }
}
