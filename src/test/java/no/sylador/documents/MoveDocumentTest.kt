/*
 * Robolectric test of the move dialog. A helper shows `MoveDocumentNodeDialogFragment` over a bare
 * AppCompat activity, waits for its folder rows, taps the row whose text contains the target
 * folder's name, and presses move. The test moves a document and then a folder into Archive. Each
 * move is checked by polling the server's state, because the move completes only after the dialog
 * returns.
 */
package no.sylador.documents

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeBundle
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeDialogFragment
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The move dialog browses the folders and moves a document or a folder into the picked one. */
@RunWith(RobolectricTestRunner::class)
class MoveDocumentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Run once per class before any test; the returned value is not used.
            AppRun.SERVER.baseUrl()
        }
    }

    private fun move(projectId: String, bundle: MoveDocumentNodeBundle, target: String) {
        // `setup()` takes the plain activity through create, start and resume, so a dialog can be
        // shown on it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MoveDocumentNodeDialogFragment.show(host, bundle)
        AppRun.settle()
        // `single()` asserts exactly one move dialog is attached to the host.
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<MoveDocumentNodeDialogFragment>().single()
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.document_folders_list_recycler_view)
        // The folder rows arrive asynchronously, so rows are only searched once the list has
        // children.
        Session.await { rows.childCount > 0 }
        // Only attached children are searched, so the target must be among the rows laid out;
        // `first` throws if none of their texts contains it.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppRun.describe(it).contains(target) }
        (if (row.hasOnClickListeners() || row !is android.view.ViewGroup) row else row.getChildAt(0)).performClick()
        AppRun.settle()
        dialog.requireView().findViewById<View>(R.id.fragment_move_node_move_button).performClick()
        AppRun.settle()
    }

    @Test
    fun aDocumentAndAFolderAreMovedIntoThePickedFolder() {
        val email = Session.signIn("move")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val archive = AppRun.SERVER.addFolder(projectId, null, "Archive")
        val old = AppRun.SERVER.addFolder(projectId, null, "Old drawings")
        val (id, key) = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", "%PDF-1.4".toByteArray())

        move(projectId, MoveDocumentNodeBundle(id, key, DocumentNodeType.FILE, projectId), "Archive")
        // Element 1 of the document's state is its parent folder id, which must become Archive's
        // id.
        Session.await { AppRun.SERVER.documentState(key)[1] == archive }
        assertEquals(archive, AppRun.SERVER.documentState(key)[1])

        // The folder's own id is passed both as the node id and as the key.
        move(projectId, MoveDocumentNodeBundle(old, old, DocumentNodeType.CUSTOM_DIRECTORY, projectId), "Archive")
        Session.await { AppRun.SERVER.folders(projectId).contains("Old drawings|customFolder|$archive") }
        // Folders are listed as name|type|parent. Archive keeps a null parent, and Old drawings
        // now has Archive as its parent; list order is checked too.
        assertEquals(listOf("Archive|customFolder|null", "Old drawings|customFolder|$archive"), AppRun.SERVER.folders(projectId))
    }
}
