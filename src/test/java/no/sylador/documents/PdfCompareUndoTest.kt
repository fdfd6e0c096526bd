/*
 * These Robolectric tests drive the document annotator against the in-process test server held by
 * AppRun.SERVER. Each test seeds a project, a document and sometimes a second revision on that
 * server, then opens the annotator either straight from a bundle through Media.open or from the
 * document preview. Before touching a tab, the tests wait in loaded until the tab host has a
 * current tab with a PDF document. The pin helper adds an annotation through the pin tool, and the
 * tests read the server's stored annotations by document key to check that adds, undo, redo, saves
 * and comparisons reach the backend.
 */
package no.sylador.documents

import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.widget.TextView
import com.soldebex.pdf.Annot
import com.soldebex.pdf.controls.PdfViewCtrlTabFragment
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment
import com.soldebex.pdf.widget.toolbar.component.DefaultToolbars
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.media.Media
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.projects.Home
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexPreviewActivity
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexPreviewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools.PinAnnotation
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsActivity
import no.sylador.services.FakeDownloads
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import java.io.File

/** The annotator compares two revisions, keeps in step after saving a revision, and undoes and redoes. */
@RunWith(RobolectricTestRunner::class)
class PdfCompareUndoTest {

    /**
     * Class-wide setup and the two PDF bodies that the tests upload as revisions.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test in the class, so the server's baseUrl is called before any
            // screen opens.
            AppRun.SERVER.baseUrl()
        }

        /**
         * Minimal PDF text with one page object, used as a document's first revision.
         */
        private val PDF = "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n%%EOF\n".toByteArray()
        /**
         * Same as PDF with a second page object, so this revision has two pages; the comparison
         * test and the save test both expect a page count of 2 from it.
         */
        private val PDF2 = "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n2 0 obj << /Type /Page >> endobj\n%%EOF\n".toByteArray()
    }

    /**
     * Holds the annotator activity with the ids the test created. host and tab are getters that
     * look the fragments up on each access, so after a save replaces the tab, viewer.tab returns
     * the new one; the saved-revision test depends on this.
     */
    private class Viewer(val screen: SoldeBexPreviewActivity, val projectId: String, val id: String, val key: String) {
        /**
         * The cast throws if no fragment has this tag, which is why loaded waits for the tag
         * before any caller reads host.
         */
        val host get() = screen.supportFragmentManager.findFragmentByTag("PdfViewCtrlTabHostFragment2") as PdfViewCtrlTabHostFragment
        /**
         * The !! throws while the host has no current tab, so this is only read after loaded has
         * returned.
         */
        val tab: PdfViewCtrlTabFragment get() = host.currentPdfViewCtrlFragment!!
        /**
         * Returns the annotations the server holds for this document key; the tests treat each
         * entry as a string that starts with the annotation's unique id followed by "|".
         */
        fun annotations() = AppRun.SERVER.annotations(key)
    }

    /** The second revision of a PDF document, opened in the annotator as the document preview opens it. */
    private fun open(name: String): Viewer {
        // Signs in under the given name, and the returned email becomes the owner of the new
        // project.
        val email = Session.signIn(name)
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        // PDF becomes revision 1, and addDocument returns the document's id and key.
        val (id, key) = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", PDF)
        // PDF2 becomes revision 2 under the same key, which is the revision number that the bundle
        // below opens.
        AppRun.SERVER.addRevision(key, "pdf", PDF2, "Second floor")
        // The local file handed to the annotator holds PDF2's bytes, so what is shown matches
        // revision 2 on the server.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "Site plan.pdf").apply { writeBytes(PDF2) }
        val screen = Media.open {
            goToSoldeBexPreview(
                SoldeBexPreviewBundle(projectId, null, key, id, "Site plan", 2, null, "Ann Berg", FileExtension.PDF, file, emptyList(), true, true)
            )
        } as SoldeBexPreviewActivity
        // Returns only once the annotator has a loaded document.
        return loaded(Viewer(screen, projectId, id, key))
    }

    private fun loaded(viewer: Viewer): Viewer {
        // The safe calls make the check return false instead of throwing while the host or its tab
        // does not exist yet; the wait ends once the current tab has a pdfDoc.
        Session.await { viewer.screen.supportFragmentManager.findFragmentByTag("PdfViewCtrlTabHostFragment2")?.let { viewer.host.currentPdfViewCtrlFragment?.pdfDoc } != null }
        return viewer
    }

    /** Chooses the pin tool in the annotate toolbar and taps the page with it. */
    private fun pin(viewer: Viewer): Annot {
        // Selects the pin tool by its menu id, as a tap on the annotate toolbar would.
        viewer.host.toolbar.menu.performIdentifierAction(PinAnnotation.ID, 0)
        val tool = viewer.tab.toolManager.tool as PinAnnotation
        // The pin's target point is set directly rather than through a touch event.
        tool.setTargetPoint(PointF(40f, 60f))
        tool.addStamp()
        AppRun.settle()
        // Page numbers start at 1. The new pin is taken as the page's last annotation, so with one
        // earlier pin on the page it is read from index 1.
        val page = viewer.tab.pdfDoc.getPage(1)
        return page.getAnnot(page.numAnnots - 1)
    }

    @Test
    fun aPickedRevisionIsComparedWithTheShownOne() {
        // Opens revision #2, so the picker's other row, #1, is the revision to compare with.
        val viewer = open("pdf-compare")
        // Robolectric keeps every activity started for a result in one list: the annotator's own start is dropped.
        generateSequence { shadowOf(viewer.screen).nextStartedActivityForResult }.count()
        // Compare starts the version picker for a result, which is read next.
        shadowOf(viewer.screen).clickMenuItem(R.id.action_compare)
        val request = shadowOf(viewer.screen).nextStartedActivityForResult
        val picker = AppRun.start(request.intent) as DocumentVersionsActivity
        // Two rows are expected, one for each revision created in open.
        Session.await { Docs.rows(picker, R.id.document_versions_recycler_view).size == 2 }
        Docs.rowView(picker, R.id.document_versions_recycler_view, "#1").performClick()
        AppRun.settle()
        assertTrue(picker.isFinishing)
        // Hands the picker's result back to the annotator, as the system would after the picker
        // finishes.
        shadowOf(viewer.screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        // The annotator answers by starting a second annotator for the comparison, so the test
        // waits until that start has been requested.
        Session.await { shadowOf(viewer.screen).peekNextStartedActivityForResult() != null }
        // The comparison opens in its own activity, with the project, document id and key of the
        // first viewer.
        val comparison = loaded(Viewer(AppRun.start(shadowOf(viewer.screen).nextStartedActivityForResult.intent) as SoldeBexPreviewActivity,
            viewer.projectId, viewer.id, viewer.key))
        val bundle = comparison.screen.presenter.bundle
        assertTrue(bundle.isComparison)
        // The shown file's name starts with "pdf-diff", so the tab opened a generated diff and not
        // either revision's file.
        assertTrue(comparison.tab.file.name.startsWith("pdf-diff"))
        // The diff has a page for each page of the longer revision.
        assertEquals(2, comparison.tab.pdfDoc.pageCount)
        // Legend 1 names the picked revision #1, and legend 2 names the shown revision #2.
        assertEquals("#1", comparison.screen.findViewById<TextView>(R.id.version_1_legend).text.toString())
        assertEquals("#2", comparison.screen.findViewById<TextView>(R.id.version_2_legend).text.toString())
    }

    @Test
    fun afterSavingANewRevisionTheReopenedDocumentStaysInStep() {
        val viewer = open("pdf-saved")
        pin(viewer)
        // The pin must reach the server before saving, or the save could run without it.
        Session.await { viewer.annotations().size == 1 }
        // Keeps the current tab so the wait below can tell the reopened tab apart by identity.
        val first = viewer.tab
        shadowOf(viewer.screen).clickMenuItem(R.id.action_save)
        AppRun.settle()
        // Save opens a bottom sheet, and its first action is chosen directly through the listener.
        val sheet = viewer.screen.supportFragmentManager.findFragmentByTag("SaveDocumentActionMenuBottomSheetDialog") as BottomSheetActionMenu<*>
        sheet.actionListener.onActionSelected(0)
        // The two revisions from open plus the saved one make three.
        Session.await { AppRun.SERVER.documentRevisions(viewer.projectId, "Site plan").size == 3 }
        // Waits for a tab that is not identical to first and that has its document loaded.
        Session.await { viewer.host.currentPdfViewCtrlFragment.let { it != null && it !== first && it.pdfDoc != null } }
        // The saved file is shown anew, and the annotator works on that document now.
        assertTrue(viewer.tab !== first)
        assertEquals(2, viewer.tab.pdfDoc.pageCount)

        val added = pin(viewer)
        // Two annotations under the same document key, the earlier pin and this one, show that the
        // reopened tab still writes to this document on the server.
        Session.await { viewer.annotations().size == 2 }
        assertEquals(2, viewer.annotations().size)
        // The new pin is found by its unique-id prefix, as the server stores it.
        assertTrue(viewer.annotations().any { it.startsWith(added.uniqueID + "|") })
    }

    @Test
    fun fromThePreviewTheAnnotatorsMenuUndoesRedoesAndSavesANewVersion() {
        // This document gets only one revision, so the save at the end makes the second.
        val projectId = Docs.project("pdf-from-preview@example.com", "Pier")
        AppRun.SERVER.addDocument(projectId, "Deck plan", "pdf", PDF)
        // The preview downloads the document into the Downloads collection.
        FakeDownloads.install()
        val preview = Home.pressRow(Docs.openFromDashboard("Pier"), R.id.documents_recycler_view, "Deck plan") as DocumentPreviewActivity
        // Taps the advanced viewer in the preview and starts whatever annotator activity it
        // requested; it is a local function so the test can open the annotator twice.
        fun annotator(): Viewer {
            preview.findViewById<View>(R.id.document_advanced_viewer_button).performClick()
            var started: android.content.Intent? = null
            Session.await {
                // Each poll drains the preview's started activities and keeps the first one aimed
                // at the annotator class; the elvis keeps a found intent so later polls do not
                // drain again. Starts aimed at other activities are dropped.
                started = started ?: generateSequence { shadowOf(preview).nextStartedActivity }.firstOrNull { it.component?.className == SoldeBexPreviewActivity::class.java.name }
                started != null
            }
            val screen = AppRun.start(started!!) as SoldeBexPreviewActivity
            // The document's id and key come from the annotator's bundle, because this path does
            // not return them to the test.
            return loaded(Viewer(screen, projectId, screen.presenter.bundle.documentId!!, screen.presenter.bundle.documentKey!!))
        }
        val viewer = annotator()
        val screen = viewer.screen
        val added = pin(viewer)
        Session.await { viewer.annotations().size == 1 }

        // Undo goes through the activity's options menu here, while the last test uses the
        // annotate toolbar's button.
        shadowOf(screen).clickMenuItem(R.id.action_undo)
        Session.await { viewer.annotations().isEmpty() }
        assertEquals(0, viewer.annotations().size)
        shadowOf(screen).clickMenuItem(R.id.action_redo)
        Session.await { viewer.annotations().size == 1 }
        assertEquals(1, viewer.annotations().size)

        // Opened again, the annotator shows the saved pin, and the Annotations list picks it.
        val again = annotator()
        val page = again.tab.pdfDoc.getPage(1)
        assertEquals(1, page.numAnnots)
        // The reloaded annotation has the same unique id as the pin added in the first annotator.
        assertEquals(added.uniqueID, page.getAnnot(0).uniqueID)
        // Opens the annotations list and returns the request intent along with the list activity.
        val (open, list) = Docs.annotationsList(again.screen)
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.annotations_recycler_view)
        Session.await { rows.childCount > 0 }
        rows.getChildAt(0).performClick()
        AppRun.settle()
        // Delivering the list's result to the annotator selects the picked annotation in its tool
        // manager.
        shadowOf(again.screen).receiveResult(open, Activity.RESULT_OK, shadowOf(list).resultIntent)
        assertEquals(page.getAnnot(0), again.tab.toolManager.selectedAnnot)

        // Save is pressed on the first annotator screen, not on again.screen.
        shadowOf(screen).clickMenuItem(R.id.action_save)
        AppRun.settle()
        (screen.supportFragmentManager.findFragmentByTag("SaveDocumentActionMenuBottomSheetDialog") as BottomSheetActionMenu<*>)
            .actionListener.onActionSelected(0)
        // One uploaded revision plus the saved one make two.
        Session.await { AppRun.SERVER.documentRevisions(projectId, "Deck plan").size == 2 }
        assertEquals(2, AppRun.SERVER.documentRevisions(projectId, "Deck plan").size)
    }

    @Test
    fun undoTakesAnAddedPinBackAndRedoMakesItAgain() {
        val viewer = open("pdf-undo")
        val annot = pin(viewer)
        Session.await { viewer.annotations().size == 1 }
        // Keeps the page so the document's own annotation count can be checked after undo.
        val page = viewer.tab.pdfDoc.getPage(1)

        // Undo through the annotate toolbar's built-in button id.
        viewer.host.toolbar.menu.performIdentifierAction(DefaultToolbars.ButtonId.UNDO.value(), 0)
        Session.await { viewer.annotations().isEmpty() }
        assertEquals(0, viewer.annotations().size)
        // Undo removes the pin both on the server and from the page.
        assertEquals(0, page.numAnnots)

        viewer.host.toolbar.menu.performIdentifierAction(DefaultToolbars.ButtonId.REDO.value(), 0)
        Session.await { viewer.annotations().size == 1 }
        assertTrue(viewer.annotations().single().startsWith(annot.uniqueID + "|"))
        // The stored entry names the pin's type, so redo re-creates a pin and not some other
        // annotation.
        assertTrue(viewer.annotations().single().contains("customPin"))
        // After redo, the page's first annotation equals the one pin returned.
        assertEquals(annot, page.getAnnot(0))
    }
}
