/*
 * Drives the document creation screens under Robolectric against AppRun.SERVER: picked files
 * uploaded into a folder, a new revision of a document, folders and forms from templates. Each
 * test signs in, grants storage and camera through Media, seeds the server and opens the screen
 * with Media.open. It then acts on the screen's views or presenter and waits with Session.await
 * until the screen finishes. Results are checked in the server's records and, for uploads, in the
 * upload queue and the started notification service.
 */
package no.sylador.documents

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.media.Media
import no.sylador.presentation.file_picker.BackHandlingFilePickerActivity
import no.sylador.presentation.project_documents.create_documents.CreateDocumentResult
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsActivity
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsBundle
import no.sylador.presentation.project_documents.create_folder.CreateFolderActivity
import no.sylador.presentation.project_documents.create_folder.CreateFolderBundle
import no.sylador.presentation.project_documents.create_form.CreateFormActivity
import no.sylador.presentation.project_documents.create_form.CreateFormBundle
import no.sylador.presentation.project_documents.update_document.UpdateDocumentActivity
import no.sylador.presentation.project_documents.update_document.UpdateDocumentBundle
import no.sylador.service.upload_queue_notification_service.UploadQueueNotificationService
import no.sylador.services.Session
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/** Documents, a new revision, folders and forms created in a project's folder. */
@RunWith(RobolectricTestRunner::class)
class CreateDocumentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the new project's id together with the signed-in email. role sets the user's role in
     * that project and defaults to Owner.
     */
    private fun project(name: String, role: String = "Owner"): Pair<String, String> {
        val email = Session.signIn(name)
        Media.grantStorageAndCamera()
        return AppRun.SERVER.addProject("Quay", null, email, role) to email
    }

    /**
     * Writes the text as the file's bytes under filesDir/picked, creating the directory if needed.
     */
    private fun file(name: String, text: String) =
        File(File(app.filesDir, "picked").apply { mkdirs() }, name).apply { writeBytes(text.toByteArray()) }

    /** Picks the files in the file picker that the screen opens, and hands them back to it. */
    private fun pick(screen: Activity, open: () -> Unit, vararg files: File) {
        // open must start the picker for a result with request code 122, as asserted next.
        open()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(122, request.requestCode)
        // The picker is started from the screen's own intent, so it sees the same extras.
        val picker = AppRun.start(request.intent) as BackHandlingFilePickerActivity
        // The files are handed over as content URIs from the app's FileProvider authority.
        picker.onFilesPicked(files.map { FileProvider.getUriForFile(app, "no.sylador.provider", it) })
        // Delivers the picker's result code and intent back to the screen, as if the picker had
        // finished.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppRun.settle()
    }

    private fun nameField(screen: Activity, container: Int) =
        screen.findViewById<View>(container).findViewById<EditText>(R.id.view_required_text_input_edit_text)

    @Test
    fun pickedFilesAreRenamedOrRemovedThenUploadedIntoTheFolder() {
        val (projectId, _) = project("create-docs")
        val folderId = AppRun.SERVER.addFolder(projectId, null, "Drawings")
        val plan = file("plan.pdf", "%PDF-1.4 plan")
        val draft = file("draft.pdf", "%PDF-1.4 draft")
        val screen = Media.open { goToCreateDocuments(CreateDocumentsBundle("Drawings", projectId, folderId)) } as CreateDocumentsActivity
        pick(screen, { screen.presenter.openFilePicker() }, plan, draft)
        val rows = screen.findViewById<RecyclerView>(R.id.create_documents_recycler_view)
        assertEquals(2, rows.adapter!!.itemCount)

        // Pre-clicking the first row opens the rename dialog. The name typed there replaces plan
        // in the upload.
        screen.onItemPreClick(rows.getChildAt(0), 0)
        val rename = ShadowDialog.getLatestDialog() as MaterialDialog
        rename.inputEditText!!.setText("Site plan")
        rename.getActionButton(DialogAction.POSITIVE).performClick()
        // Swiping the second row left removes draft, so only one document is left to upload.
        screen.onItemSwipe(1, ItemTouchHelper.LEFT)
        screen.findViewById<CompoundButton>(R.id.create_documents_should_notify_users).isChecked = true
        AppRun.settle()
        shadowOf(screen).clickMenuItem(R.id.action_done)
        Session.await { screen.isFinishing }

        // The returned count is taken after the swipe, so it is 1, not 2.
        val result = shadowOf(screen).resultIntent.extras!!.getSerializable("KEY_DOCUMENT_PICKER_RESULT") as CreateDocumentResult
        assertEquals(1, result.documentCount)
        // The upload goes through the queue, and the queue's notification service must have been
        // started.
        assertEquals(UploadQueueNotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Waits until the server holds a revision under the new name, since the queue uploads
        // after the screen has closed.
        Session.await { AppRun.SERVER.documentRevisions(projectId, "Site plan").isNotEmpty() }
        assertArrayEquals("%PDF-1.4 plan".toByteArray(), AppRun.SERVER.documentRevisions(projectId, "Site plan").single())
        val queued = App.appComponent.deprecatedDatabase.getByProjectId(projectId, 10).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Site plan"), queued.map { it.documentName })
        // The second entry of documentState must be the folder id from the bundle.
        assertEquals(folderId, AppRun.SERVER.documentState(queued.single().documentKey!!)[1])
    }

    @Test
    fun aPickedFileIsUploadedAsANewRevisionWithItsComment() {
        val (projectId, _) = project("revision")
        // The second entry of addDocument's result is used as the document key.
        val key = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", "%PDF-1.4 A".toByteArray())[1]
        val revision = file("plan-b.pdf", "%PDF-1.4 B")
        val screen = Media.open { goToUpdateDocument(UpdateDocumentBundle("Site plan", projectId, key)) } as UpdateDocumentActivity
        pick(screen, { screen.presenter.openFilePicker() }, revision)
        screen.findViewById<EditText>(R.id.update_document_comment_edit_text).setText("Rev B")
        AppRun.settle()
        shadowOf(screen).clickMenuItem(R.id.menu_documents_save)
        Session.await { screen.isFinishing }
        assertTrue(screen.isFinishing)

        // Two revisions are expected, the seeded A and then the uploaded B.
        Session.await { AppRun.SERVER.documentRevisions(projectId, "Site plan").size == 2 }
        assertArrayEquals("%PDF-1.4 B".toByteArray(), AppRun.SERVER.documentRevisions(projectId, "Site plan")[1])
        // The third entry of documentState must hold the comment typed on the screen.
        assertEquals("Rev B", AppRun.SERVER.documentState(key)[2])
    }

    /** Issue 38: a file picked from the device and then replaced by another pick stays on the device. */
    @Test
    fun aPickedFileReplacedByAnotherPickStaysOnTheDevice() {
        val (projectId, _) = project("revision-repick")
        val key = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", "%PDF-1.4 A".toByteArray())[1]
        val first = file("plan-c.pdf", "%PDF-1.4 C")
        val screen = Media.open { goToUpdateDocument(UpdateDocumentBundle("Site plan", projectId, key)) } as UpdateDocumentActivity
        pick(screen, { screen.presenter.openFilePicker() }, first)
        pick(screen, { screen.presenter.openFilePicker() }, file("plan-d.pdf", "%PDF-1.4 D"))
        // After a second pick, the first file must still exist with its bytes unchanged.
        assertTrue(first.exists())
        assertArrayEquals("%PDF-1.4 C".toByteArray(), first.readBytes())
    }

    @Test
    fun aPrivateFolderIsCreatedOnceItsNameIsLongEnough() {
        val (projectId, _) = project("new-folder")
        val screen = Media.open { goToCreateFolder(CreateFolderBundle(projectId, null, true, true, false)) } as CreateFolderActivity
        val name = nameField(screen, R.id.create_folder_input_name_container)
        // Dr has two characters and leaves done disabled. Drawings enables it.
        name.setText("Dr")
        AppRun.settle()
        assertFalse(screen.isDoneEnabled())
        name.setText("Drawings")
        // With the visibility switch on, the server records the folder as privateFolder.
        screen.findViewById<View>(R.id.create_folder_visibility_container)
            .findViewById<CompoundButton>(R.id.view_visibility_modifier_switch).isChecked = true
        AppRun.settle()
        assertTrue(screen.isDoneEnabled())
        shadowOf(screen).clickMenuItem(R.id.menu_create_folder)
        Session.await { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Folders are listed as name|type|parent. The parent is null because the bundle passes
        // none.
        assertEquals(listOf("Drawings|privateFolder|null"), AppRun.SERVER.folders(projectId))
    }

    @Test
    fun aForcedOrganizationFolderGoesUnderItsParentAndARefusalKeepsTheScreen() {
        val (projectId, _) = project("org-folder")
        val parent = AppRun.SERVER.addFolder(projectId, null, "Company")
        val screen = Media.open { goToCreateFolder(CreateFolderBundle(projectId, parent, false, true, true)) } as CreateFolderActivity
        nameField(screen, R.id.create_folder_input_name_container).setText("HSE plans")
        AppRun.settle()
        shadowOf(screen).clickMenuItem(R.id.menu_create_folder)
        Session.await { screen.isFinishing }
        // With this bundle the folder is stored as organizationFolder under parent.
        assertTrue(AppRun.SERVER.folders(projectId).contains("HSE plans|organizationFolder|$parent"))

        val (otherProject, email) = project("spectator-folder")
        // With the user also added as Spectator, the server refuses the folder. The screen stays
        // open with done still enabled, and no folder is stored.
        AppRun.SERVER.addProjectMember(otherProject, email, "Spectator")
        val refused = Media.open { goToCreateFolder(CreateFolderBundle(otherProject, null, true, true, false)) } as CreateFolderActivity
        nameField(refused, R.id.create_folder_input_name_container).setText("Mine")
        AppRun.settle()
        shadowOf(refused).clickMenuItem(R.id.menu_create_folder)
        AppRun.settle()
        assertFalse(refused.isFinishing)
        assertTrue(refused.isDoneEnabled())
        assertEquals(emptyList<String>(), AppRun.SERVER.folders(otherProject))
    }

    @Test
    fun aFormIsMadeInTheFolderFromThePickedTemplate() {
        val (projectId, _) = project("new-form")
        val folderId = AppRun.SERVER.addFolder(projectId, null, "Forms")
        AppRun.SERVER.addFormTemplate(projectId, "Safety round")
        AppRun.SERVER.addFormTemplate(projectId, "Handover")
        val screen = Media.open { goToCreateForm(CreateFormBundle(projectId, folderId)) } as CreateFormActivity
        // The type button only becomes visible once the screen has loaded the templates.
        Session.await { screen.findViewById<View>(R.id.create_form_type_button).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.create_form_type_button).performClick()
        AppRun.settle()
        // The template is chosen with a menu item whose title is the template name.
        screen.onMenuItemClick(RoboMenuItem().apply { title = "Handover" })
        nameField(screen, R.id.create_form_input_name_container).setText("Handover level 2")
        AppRun.settle()
        assertTrue(screen.isDoneActionEnabled())
        shadowOf(screen).clickMenuItem(R.id.actionDone)
        Session.await { screen.isFinishing }

        // Forms are listed as name|template|folder.
        assertEquals(listOf("Handover level 2|Handover|$folderId"), AppRun.SERVER.folderForms(projectId))
    }
}
