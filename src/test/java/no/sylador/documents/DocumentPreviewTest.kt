/*
 * Opens documents of several types in the preview and checks which fragment shows them: a PDF, a
 * video, and images whose gallery pages are the other images in the same folder. The first test
 * then walks the preview's actions in a fixed order: favourite, rename, offline off, then delete.
 * It checks the server after each step, and each step works on what the one before left, so the
 * menu is checked as it stands after an edit. pressDialogButton accepts both AlertDialog classes
 * and fails on any other dialog.
 */
package no.sylador.documents

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.gallery.fragment.SwipeGalleryFragment
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewFragment
import no.sylador.presentation.project_documents.document_preview.video_viewer.VideoViewerFragment
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** A document opened from the list is previewed, and its menu reaches the server. */
@RunWith(RobolectricTestRunner::class)
class DocumentPreviewTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }

        /** Presses a button of the dialog shown last (an AlertDialog of either kind). */
        fun pressDialogButton(which: Int) {
            // ShadowDialog.getLatestDialog gives the last dialog shown. The two AlertDialog
            // classes both have getButton but share no type for it, so each gets its own branch.
            when (val dialog: Dialog = ShadowDialog.getLatestDialog()) {
                is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
                is android.app.AlertDialog -> dialog.getButton(which).performClick()
                else -> throw AssertionError("not an alert: $dialog")
            }
            // Settles after the click, so callers can check the server straight away.
            AppRun.settle()
        }
    }

    @Test
    fun pdfPreviewMenuFavouritesRenamesTakesOfflineAndDeletes() {
        val email = "docpreview@example.com"
        val projectId = Docs.project(email, "Harbour")
        val key = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", "%PDF-1.4 plan".toByteArray())[1]
        // The document starts offline, so picking Available offline later turns that off.
        AppRun.SERVER.setDocumentOffline(key, email)

        val browser = Docs.openFromDashboard("Harbour")
        val preview = Home.pressRow(browser, R.id.documents_recycler_view, "Site plan") as DocumentPreviewActivity
        // A PDF is shown by PdfPreviewFragment in the preview's fragment container.
        assertTrue(preview.supportFragmentManager.findFragmentById(R.id.document_preview_fragment_container) is PdfPreviewFragment)

        // Favourite is sent straight to onOptionsItemSelected instead of a toolbar click.
        preview.onOptionsItemSelected(RoboMenuItem(R.id.action_favorite))
        AppRun.settle()
        assertTrue(AppRun.SERVER.isDocumentFavorite(key, email))

        preview.showActionMenu()
        AppRun.settle()
        Docs.pickAction(Docs.sheet(preview), "Rename")
        // Rename opens a MaterialDialog with an input field, taken as the last dialog shown.
        val rename = ShadowDialog.getLatestDialog() as MaterialDialog
        rename.inputEditText!!.setText("Site plan B")
        rename.getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        // Entry 0 of the document state is its name.
        assertEquals("Site plan B", AppRun.SERVER.documentState(key)!![0])

        preview.showActionMenu()
        AppRun.settle()
        // After an edit, what the document's type and rights allow is still offered.
        assertTrue(Docs.sheet(preview).items.map { it.name }.containsAll(listOf("Upload new version", "Move")))
        // The advanced viewer button must still be shown after the rename.
        assertTrue(preview.findViewById<View>(R.id.document_advanced_viewer_button).isShown)
        // The document started offline, so this pick turns that off. pickAction settles itself, so
        // the server is checked right after.
        Docs.pickAction(Docs.sheet(preview), "Available offline")
        assertFalse(AppRun.SERVER.isDocumentOffline(key, email))

        preview.showActionMenu()
        AppRun.settle()
        Docs.pickAction(Docs.sheet(preview), "Remove")
        // Remove asks for confirmation, and the positive button confirms it.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertNull(AppRun.SERVER.documentState(key))
    }

    @Test
    fun aVideoOpensInTheVideoViewer() {
        val projectId = Docs.project("docvideo@example.com", "Mast")
        // The document is stored with type mp4. The test only checks which fragment the preview
        // chooses for it.
        AppRun.SERVER.addDocument(projectId, "Lift walkthrough", "mp4", byteArrayOf(0, 0, 0, 24))
        val preview = Home.pressRow(Docs.openFromDashboard("Mast"), R.id.documents_recycler_view, "Lift walkthrough")
        assertTrue((preview as DocumentPreviewActivity).supportFragmentManager
            .findFragmentById(R.id.document_preview_fragment_container) is VideoViewerFragment)
    }

    @Test
    fun anImageOpensInItsFoldersSwipeGalleryWithItsDetails() {
        val projectId = Docs.project("docswipe@example.com", "Tower")
        val folder = AppRun.SERVER.addFolder(projectId, null, "Photos")
        for (name in listOf("Photo 1", "Photo 2", "Photo 3")) {
            AppRun.SERVER.setDocumentFolder(AppRun.SERVER.addDocument(projectId, name, "jpg", byteArrayOf(9))[1], folder)
        }
        // One PNG is left outside the folder, at the top level, next to the Photos folder.
        AppRun.SERVER.addDocument(projectId, "Site photo", "png", byteArrayOf(9))
        val browser = Docs.openFromDashboard("Tower")
        // An image at the top level opens in the gallery of the top level's images.
        val top = Home.pressRow(browser, R.id.documents_recycler_view, "Site photo") as DocumentPreviewActivity
        assertTrue(top.supportFragmentManager.findFragmentById(R.id.document_preview_fragment_container) is SwipeGalleryFragment)
        // The top level holds only this image, so the gallery has one page.
        assertEquals(1, top.findViewById<ViewPager2>(R.id.images_view_pager).adapter!!.itemCount)
        assertEquals("Site photo", top.findViewById<TextView>(R.id.document_preview_bottom_sheet_title).text.toString())
        // The folder opens inside the same browser, so no next screen is started.
        Home.pressRow(browser, R.id.documents_recycler_view, "Photos", follow = false)
        val preview = Home.pressRow(browser, R.id.documents_recycler_view, "Photo 2") as DocumentPreviewActivity
        assertTrue(preview.supportFragmentManager.findFragmentById(R.id.document_preview_fragment_container) is SwipeGalleryFragment)
        fun title() = preview.findViewById<TextView>(R.id.document_preview_bottom_sheet_title).text.toString()
        assertEquals("Photo 2", title())

        // The folder's images around it are the gallery's pages, the opened one selected.
        val pager = preview.findViewById<ViewPager2>(R.id.images_view_pager)
        // Three images in the folder give three pages. Photos 1 to 3 were added in order, so Photo
        // 2 sits at index 1.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
    }
}
