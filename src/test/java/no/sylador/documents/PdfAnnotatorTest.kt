/*
 * Robolectric tests of the SoldeBex PDF annotator screen. `open` seeds a user, a project and a PDF
 * document on the test server, then `reopen` launches `SoldeBexPreviewActivity` with a cached copy
 * of the file and the annotations the server holds. `reopen` waits until the viewer's tab has a
 * loaded document. `pin` places pin annotations through the pin tool. The tests then poll
 * `AppRun.SERVER.annotations` until the server reflects adds, edits, removals, titles, issue links
 * and a saved revision. Server annotation strings start with the annotation's unique id and a "|",
 * and titles appear between pipes.
 */
package no.sylador.documents

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import com.soldebex.pdf.Annot
import com.soldebex.pdf.controls.PdfViewCtrlTabFragment
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.media.Media
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexPreviewActivity
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexPreviewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkIssueDialog
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title.AnnotationTitleFragment
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationItemModel
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools.PinAnnotation
import no.sylador.presentation.project_issues.issues.IssuesPickerResult
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu

/** The PDF viewer and annotator keeps its annotations in step with the server through XFDF. */
@RunWith(RobolectricTestRunner::class)
class PdfAnnotatorTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Run once per class before any test; the returned value is not used.
            AppRun.SERVER.baseUrl()
        }

        /**
         * The same bytes are stored on the server and written as the cached copy, so a saved
         * revision is expected to keep the "%PDF-1.4" header.
         */
        private val PDF = "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n2 0 obj << /Type /Page >> endobj\n%%EOF\n".toByteArray()
    }

    /**
     * Holds the screen with the ids `reopen` needs to relaunch the same document.
     */
    private class Viewer(val screen: SoldeBexPreviewActivity, val email: String, val projectId: String, val id: String, val key: String) {
        /**
         * Looked up by tag on every read rather than cached, so it follows the screen's current
         * tab; the `!!` throws if no tab exists yet, which `reopen` waits out.
         */
        val tab: PdfViewCtrlTabFragment
            get() = (screen.supportFragmentManager.findFragmentByTag("PdfViewCtrlTabHostFragment2") as PdfViewCtrlTabHostFragment)
                .currentPdfViewCtrlFragment!!
        val host get() = screen.supportFragmentManager.findFragmentByTag("PdfViewCtrlTabHostFragment2") as PdfViewCtrlTabHostFragment
    }

    /** A PDF document of a project, opened in the annotator as the document preview opens it. */
    private fun open(name: String): Viewer {
        // The name passed in is different in each test, so each test signs in as a distinct user.
        val email = Session.signIn(name)
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val (id, key) = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", PDF)
        return reopen(email, projectId, id, key)
    }

    /** Opens the document again with the annotations the server holds, as the document preview hands them over. */
    private fun reopen(email: String, projectId: String, id: String, key: String): Viewer {
        // Reads up to 1000 stored annotations (indices 0 to 999); a null data field becomes an
        // empty list, so a new document opens with none.
        val stored = App.appComponent.documentsRepository.documentAnnotations(key, id, 0, 999)
            .subscribeOn(Schedulers.io()).blockingGet().data.orEmpty()
        // The copy the document preview has downloaded (its own download is the preview's job).
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "Site plan.pdf").apply { writeBytes(PDF) }
        // The screen is started through the same call the document preview makes, with the bundle
        // built below, and cast to the annotator.
        val screen = Media.open {
            goToSoldeBexPreview(
                SoldeBexPreviewBundle(projectId, null, key, id, "Site plan", 1, null, "Ann Berg", FileExtension.PDF, file, stored, true, true)
            )
        } as SoldeBexPreviewActivity
        val viewer = Viewer(screen, email, projectId, id, key)
        // The `?.let` chain stays null until both the tab host fragment and its current tab's
        // document exist, so `host` and `tab` are safe to read after this returns.
        Session.await { screen.supportFragmentManager.findFragmentByTag("PdfViewCtrlTabHostFragment2")?.let { viewer.host.currentPdfViewCtrlFragment?.pdfDoc } != null }
        return viewer
    }

    /** Chooses the pin tool in the annotate toolbar and taps the page with it. */
    private fun pin(viewer: Viewer): Annot {
        // The tool is chosen through the annotate toolbar's menu, then read back from the tool
        // manager and cast to `PinAnnotation`.
        viewer.host.toolbar.menu.performIdentifierAction(PinAnnotation.ID, 0)
        val tool = viewer.tab.toolManager.tool as PinAnnotation
        // A fixed target point: every pin in these tests lands at (40, 60) on the page.
        tool.setTargetPoint(PointF(40f, 60f))
        tool.addStamp()
        AppRun.settle()
        val page = viewer.tab.pdfDoc.getPage(1)
        // Returns the last annotation on page 1, relying on each new pin being appended after the
        // existing ones.
        return page.getAnnot(page.numAnnots - 1)
    }

    private fun serverAnnotations(viewer: Viewer) = AppRun.SERVER.annotations(viewer.key)

    @Test
    fun pinsAreAddedChangedAndRemovedAndTheDocumentSavedAsANewRevision() {
        val viewer = open("pdf")
        val kept = pin(viewer)
        val dropped = pin(viewer)
        Session.await { serverAnnotations(viewer).size == 2 }
        // Both pins are on the server, in the order they were placed, each keyed by the unique id
        // that precedes the first "|".
        assertEquals(listOf(kept.uniqueID, dropped.uniqueID), serverAnnotations(viewer).map { it.substringBefore("|") })
        // Every stored pin is marked as a customPin.
        assertTrue(serverAnnotations(viewer).all { it.contains("customPin") })

        kept.contents = "Crack at pillar 4"
        // Changing `contents` alone is not reported; the modified event is raised so the change
        // reaches the listeners that store it.
        viewer.tab.toolManager.raiseAnnotationsModifiedEvent(mapOf(kept to 1), Bundle())
        // The pre-remove event is raised while the annotation is still on the page, before
        // `annotRemove` deletes it.
        viewer.tab.toolManager.raiseAnnotationsPreRemoveEvent(mapOf(dropped to 1))
        viewer.tab.pdfDoc.getPage(1).annotRemove(dropped)
        // Waits for both effects together: the removal leaves one annotation, and it carries the
        // new contents.
        Session.await { serverAnnotations(viewer).size == 1 && serverAnnotations(viewer).single().contains("Crack at pillar 4") }
        assertTrue(serverAnnotations(viewer).single().startsWith(kept.uniqueID + "|"))
        assertTrue(serverAnnotations(viewer).single().contains("contents=\"Crack at pillar 4\""))

        shadowOf(viewer.screen).clickMenuItem(R.id.action_save)
        AppRun.settle()
        // The save menu opens a bottom-sheet action menu found by tag; choosing its first action
        // saves the document.
        val sheet = viewer.screen.supportFragmentManager.findFragmentByTag("SaveDocumentActionMenuBottomSheetDialog") as BottomSheetActionMenu<*>
        sheet.actionListener.onActionSelected(0)
        // Two revisions: the one seeded on the server and the one just saved.
        Session.await { AppRun.SERVER.documentRevisions(viewer.projectId, "Site plan").size == 2 }
        val revisions = AppRun.SERVER.documentRevisions(viewer.projectId, "Site plan")
        assertEquals(2, revisions.size)
        // ISO-8859-1 maps each byte to one character, so the binary PDF decodes without
        // replacement characters and its header compares as written.
        assertTrue(String(revisions[1], Charsets.ISO_8859_1).startsWith("%PDF-1.4"))
    }

    /** Issue 38: a title set back to the one the dialog opened with, after the auto-save stored another, is stored back on submit. */
    @Test
    fun aTitleSetBackToTheOpenedOneIsStoredOnSubmit() {
        val first = open("pdf-title")
        pin(first)
        Session.await { serverAnnotations(first).size == 1 }
        // Reopened so the pin comes from the server's annotations, not from the session that
        // created it.
        val viewer = reopen(first.email, first.projectId, first.id, first.key)
        // The title dialog is only opened once the presenter holds the stored annotation details.
        Session.await { viewer.screen.presenter.annotationInfo.isNotEmpty() }
        val annot = viewer.tab.pdfDoc.getPage(1).getAnnot(0)
        // A new title dialog is shown on every call, and `single()` checks that no earlier one is
        // still attached.
        fun dialog(): AnnotationTitleFragment {
            viewer.screen.showAnnotationTitleDialog(annot)
            AppRun.settle()
            return viewer.screen.supportFragmentManager.fragments.filterIsInstance<AnnotationTitleFragment>().single()
        }
        fun input(title: AnnotationTitleFragment) = title.requireView().findViewById<android.widget.EditText>(R.id.annotation_details_title_input_text)
        fun submit(title: AnnotationTitleFragment) = title.requireView().findViewById<View>(R.id.fragment_close_annotation_details_button).performClick()

        val named = dialog()
        input(named).setText("Pillar 4")
        // Typing alone stores the title, before submit is pressed.
        Session.await { serverAnnotations(viewer).single().contains("|Pillar 4|") }
        submit(named)
        AppRun.settle()

        val renamed = dialog()
        // The second dialog opens with the stored title, Pillar 4.
        assertEquals("Pillar 4", input(renamed).text.toString())
        input(renamed).setText("Pillar 5")
        Session.await { serverAnnotations(viewer).single().contains("|Pillar 5|") }
        // Trace: the dialog opened with Pillar 4, the auto-save stored Pillar 5, and now the text
        // is back to Pillar 4, so only submit can store it again.
        input(renamed).setText("Pillar 4")
        submit(renamed)
        Session.await { serverAnnotations(viewer).single().contains("|Pillar 4|") }
        assertTrue(serverAnnotations(viewer).single(), serverAnnotations(viewer).single().contains("|Pillar 4|"))
    }

    @Test
    fun aStoredAnnotationIsLinkedToAnIssueTitledAndPickedFromTheList() {
        val first = open("pdf-link")
        val pinned = pin(first)
        Session.await { serverAnnotations(first).size == 1 }
        val viewer = reopen(first.email, first.projectId, first.id, first.key)
        Session.await { viewer.screen.presenter.annotationInfo.isNotEmpty() }
        val annot = viewer.tab.pdfDoc.getPage(1).getAnnot(0)
        // The reopened annotation is the pin placed earlier, carrying the annotationType custom
        // data that marks it as a pin.
        assertEquals(pinned.uniqueID, annot.uniqueID)
        assertEquals("customPin", annot.getCustomData("annotationType"))
        val issueId = AppRun.SERVER.addIssue(viewer.projectId, viewer.email, "Crack", "Pillar 4")

        viewer.screen.onAnnotationIssueRequested(annot)
        AppRun.settle()
        val menu = viewer.screen.supportFragmentManager.findFragmentByTag("LinkAnnotationActionMenuBottomSheetDialog") as BottomSheetActionMenu<*>
        // The first action of the link menu starts the issue picker inside an
        // `AnnotationLinkIssueDialog`.
        menu.actionListener.onActionSelected(0)
        AppRun.settle()
        val dialog = viewer.screen.supportFragmentManager.fragments.filterIsInstance<AnnotationLinkIssueDialog>().single()
        val request = shadowOf(viewer.screen).nextStartedActivityForResult
        // Only the low 16 bits are compared, since the code of a start made from a fragment can
        // carry extra bits above them.
        assertEquals(144, request.requestCode and 0xffff)
        val picked = IssuesPickerResult(null, "Crack", null, IssueStatus.UNKNOWN, ChangeRequestStatus.values()[0], issueId, null)
        // The picked issue is delivered straight to the dialog with request code 144, standing in
        // for the picker's return.
        dialog.onActivityResult(144, Activity.RESULT_OK, Intent().putExtra("KEY_ISSUES_PICKER_RESULT", picked))
        // A linked annotation's server string ends with the issue id in brackets.
        Session.await { serverAnnotations(viewer).single().endsWith("[$issueId]") }
        assertTrue(serverAnnotations(viewer).single().endsWith("[$issueId]"))

        viewer.screen.showAnnotationTitleDialog(annot)
        AppRun.settle()
        val title = viewer.screen.supportFragmentManager.fragments.filterIsInstance<AnnotationTitleFragment>().single()
        // Titling an annotation already linked to an issue still stores the title.
        title.requireView().findViewById<android.widget.EditText>(R.id.annotation_details_title_input_text).setText("Pillar 4")
        Session.await { serverAnnotations(viewer).single().contains("|Pillar 4|") }
        assertTrue(serverAnnotations(viewer).single().contains("|Pillar 4|"))

        // The list opened from the menu also knows a pin added since the document
        // loaded, and picking it selects it.
        val added = pin(viewer)
        Session.await { serverAnnotations(viewer).size == 2 }
        // The author's name is set on the server so the untitled pin's row can show "Ann Berg".
        AppRun.SERVER.setUserName(viewer.email, "Ann", "Berg")
        // Returns the intent the list was opened with and the list activity; the intent is needed
        // to hand the result back below.
        val (open, list) = Docs.annotationsList(viewer.screen)
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.annotations_recycler_view)
        Session.await { rows.childCount > 1 }
        // Row 0 is the titled pin, and row 1 is the pin added after the document loaded.
        assertTrue(AppRun.describe(rows.getChildAt(0)).contains("Pillar 4"))
        // An untitled pin's row names its author.
        assertTrue(AppRun.describe(rows.getChildAt(1)).contains("Ann Berg"))
        rows.getChildAt(1).performClick()
        AppRun.settle()
        assertTrue(list.isFinishing)
        // Picking a row finishes the list with the chosen annotation's model under
        // `KEY_ANNOTATIONS_RESULT`.
        val result = shadowOf(list).resultIntent.extras!!.getSerializable("KEY_ANNOTATIONS_RESULT") as AnnotationItemModel
        assertEquals(added.uniqueID, result.id)
        // The result is handed to the annotator by hand, as it was returned for the list's opening
        // intent.
        shadowOf(viewer.screen).receiveResult(open, Activity.RESULT_OK, shadowOf(list).resultIntent)
        assertEquals(added, viewer.tab.toolManager.selectedAnnot)
    }
}
