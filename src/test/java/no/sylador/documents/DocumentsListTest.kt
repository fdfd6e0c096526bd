/*
 * Robolectric tests that drive a project's document browser against the test server. Each test
 * seeds its own project (under its own email), folders and documents on `AppRun.SERVER` first,
 * then opens the browser from the dashboard. Results are read back as row texts from the list or
 * search recycler views. After every click or menu action the tests call `AppRun.settle()` or poll
 * with `Session.await` before reading views. Screens that Robolectric only records as started are
 * checked through their intents and bundles, or started by hand and have their result handed back.
 */
package no.sylador.documents

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsActivity
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsBundle
import no.sylador.presentation.project_documents.create_folder.CreateFolderActivity
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserActivity
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomizationDialog
import no.sylador.presentation.project_documents.documents_fragment.DocumentsFragment
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** A project's document list, its sort dialog, subfolders and the new-item button. */
@RunWith(RobolectricTestRunner::class)
class DocumentsListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The returned value is discarded; the call runs once for the class, ahead of every
            // test.
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun listSortsOpensFolderAndOffersNewDocument() {
        // The returned project id is passed to every later seed call and is expected back inside
        // the create-document bundle.
        val projectId = Docs.project("doclist@example.com", "Bridge")
        val folder = AppRun.SERVER.addFolder(projectId, null, "Drawings")
        // `addDocument` returns id then key; the key is what later calls such as
        // `setDocumentFolder` take, as `inner[1]` shows.
        val (planId, planKey) = AppRun.SERVER.addDocument(projectId, "Beta plan", "pdf", byteArrayOf(1))
        // Beta plan is the only document given an annotation, which is what the
        // with/without-annotations checks further down rely on.
        App.appComponent.documentsRepository.createAnnotation(planKey, planId, DocumentAnnotation("pin-1", planId, "<square name=\"pin-1\"/>"))
            .subscribeOn(Schedulers.io()).blockingGet()
        AppRun.SERVER.addDocument(projectId, "Zulu notes", "pdf", byteArrayOf(2))
        // Alpha sheet is moved into Drawings, so it is absent from the root list and is the only
        // row inside the folder.
        val inner = AppRun.SERVER.addDocument(projectId, "Alpha sheet", "pdf", byteArrayOf(3))
        AppRun.SERVER.setDocumentFolder(inner[1], folder)

        val browser = Docs.openFromDashboard("Bridge") as DocumentBrowserActivity
        // A local function rather than a value, so each call re-reads the rows as they are after
        // the last action.
        fun titles() = Docs.rows(browser, R.id.documents_recycler_view)
        val newestFirst = titles()
        // Default order: the folder row comes first, then Zulu notes, which was added after Beta
        // plan; only the first two rows are checked.
        assertTrue(newestFirst.toString(), newestFirst[0].contains("Drawings") && newestFirst[1].contains("Zulu notes"))

        // Each call reopens the customization dialog with the filters button and finds it by
        // fragment tag. It checks one radio button, submits, and returns the rows shown
        // afterwards.
        fun customize(choice: Int): List<String> {
            browser.findViewById<View>(R.id.documents_filters_button).performClick()
            AppRun.settle()
            val dialog = browser.supportFragmentManager.findFragmentByTag("DocumentsCustomizationDialog") as DocumentsCustomizationDialog
            dialog.requireView().findViewById<RadioButton>(choice).isChecked = true
            dialog.requireView().findViewById<View>(R.id.documents_customization_submit_button).performClick()
            AppRun.settle()
            return titles()
        }
        val sorted = customize(R.id.documents_customization_alphabetical_order_radio_button)
        // Alphabetically, index 0 is expected to stay the folder row, so Beta plan is second and
        // Zulu notes third.
        assertTrue(sorted.toString(), sorted[1].contains("Beta plan") && sorted[2].contains("Zulu notes"))
        // The annotation filters keep the documents with (without) annotations.
        val annotated = customize(R.id.documents_customization_with_annotations_radio_button).joinToString()
        // The rows are joined into one string so a single contains check covers every row; that
        // string is also the failure message.
        assertTrue(annotated, annotated.contains("Beta plan") && !annotated.contains("Zulu notes"))
        val plain = customize(R.id.documents_customization_without_annotations_radio_button).joinToString()
        assertTrue(plain, !plain.contains("Beta plan") && plain.contains("Zulu notes"))

        // `follow = false`, and the test goes on reading rows from this same browser, where the
        // folder's contents now show.
        no.sylador.projects.Home.pressRow(browser, R.id.documents_recycler_view, "Drawings", follow = false)
        val inFolder = titles()
        assertEquals(inFolder.toString(), 1, inFolder.size)
        assertTrue(inFolder[0].contains("Alpha sheet"))

        browser.findViewById<View>(R.id.menu_action_fab).performClick()
        AppRun.settle()
        // The list fragment is looked up by its container id; the new-item sheet lives in its
        // child fragment manager, not the activity's.
        val list = browser.supportFragmentManager.findFragmentById(R.id.document_browser_fragment_container) as DocumentsFragment
        Docs.pickAction(Docs.sheet(browser, list.childFragmentManager), "Document")
        val next = shadowOf(browser).nextStartedActivity
        assertEquals(CreateDocumentsActivity::class.java.name, next.component!!.className)
        val bundle = next.getSerializableExtra("serializable") as CreateDocumentsBundle
        // The bundle carries the open folder's name and id, because the button was pressed while
        // inside Drawings.
        assertEquals(CreateDocumentsBundle("Drawings", projectId, folder), bundle)

        // A folder made from the button shows in the folder's list as its screen closes.
        browser.findViewById<View>(R.id.menu_action_fab).performClick()
        AppRun.settle()
        Docs.pickAction(Docs.sheet(browser, list.childFragmentManager), "Folder")
        // Pulls queued for-result starts until one targets `CreateFolderActivity`; the sequence
        // ends at the first null, and `first` then throws if none matched.
        val request = generateSequence { shadowOf(browser).nextStartedActivityForResult }.first { it.intent.component?.className == CreateFolderActivity::class.java.name }
        // The recorded intent is launched by hand, since Robolectric only records started
        // activities.
        val create = AppRun.start(request.intent) as CreateFolderActivity
        // The name field is found inside its container, because the nested edit-text id may repeat
        // across required inputs.
        create.findViewById<View>(R.id.create_folder_input_name_container).findViewById<EditText>(R.id.view_required_text_input_edit_text).setText("Sketches")
        AppRun.settle()
        shadowOf(create).clickMenuItem(R.id.menu_create_folder)
        // The result code and intent are only read once the screen is finishing, so they hold what
        // the create action set.
        Session.await { create.isFinishing }
        // The result is handed back by hand, since the browser would not receive it otherwise
        // under Robolectric.
        shadowOf(browser).receiveResult(request.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        // Two rows inside Drawings: Alpha sheet plus the new Sketches folder.
        Session.await { titles().size == 2 }
        assertTrue(titles().toString(), titles().any { it.contains("Sketches") })

        browser.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        AppRun.settle()
        // `true` submits the query, not just fills the box.
        browser.findViewById<SearchView>(R.id.documents_search_view).setQuery("sheet", true)
        AppRun.settle()
        val found = Docs.rows(browser, R.id.documents_search_recycler_view)
        // Of all the seeded names, only Alpha sheet contains "sheet", so exactly one search row is
        // expected.
        assertEquals(found.toString(), 1, found.size)
        assertTrue(found[0].contains("Alpha sheet"))
    }

    @Test
    fun aDocumentsRowSaysWhenItWasUpdatedInTheListAndTheSearch() {
        val projectId = Docs.project("docsearchlabel@example.com", "Quay")
        AppRun.SERVER.addDocument(projectId, "Quay sheet", "pdf", byteArrayOf(5))

        val browser = Docs.openFromDashboard("Quay")
        // `single()` fails unless the list shows exactly one row.
        val listed = Docs.rows(browser, R.id.documents_recycler_view).single()
        // The row must carry an "Updated " label and not the "Untitled" placeholder; the search
        // row below gets the same check, with "Nothing found" excluded.
        assertTrue(listed, listed.contains("Quay sheet") && listed.contains("Updated ") && !listed.contains("Untitled"))
        browser.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        AppRun.settle()
        browser.findViewById<SearchView>(R.id.documents_search_view).setQuery("sheet", true)
        AppRun.settle()
        val found = Docs.rows(browser, R.id.documents_search_recycler_view).single()
        assertTrue(found, found.contains("Quay sheet") && found.contains("Updated ") && !found.contains("Nothing found"))
    }

    @Test
    fun theListLoadsItsNextPageAgainAfterAFolderIsLeft() {
        val projectId = Docs.project("docpages@example.com", "Harbour")
        AppRun.SERVER.addFolder(projectId, null, "Photos")
        // `%02d` gives names "Sheet 00" to "Sheet 21"; with the folder, the root holds 23 items.
        repeat(22) { AppRun.SERVER.addDocument(projectId, "Sheet %02d".format(it), "pdf", byteArrayOf(it.toByte())) }

        val browser = Docs.openFromDashboard("Harbour") as DocumentBrowserActivity
        Docs.rows(browser, R.id.documents_recycler_view)
        no.sylador.projects.Home.pressRow(browser, R.id.documents_recycler_view, "Photos", follow = false)
        // Leaving the folder makes the root list load again, which is the case whose paging is
        // tested.
        browser.onBackPressed()
        AppRun.settle()
        val list = browser.supportFragmentManager.findFragmentById(R.id.document_browser_fragment_container) as DocumentsFragment
        // The first page holds 20 items.
        Session.await { list.adapter.itemCount == 20 }
        val recycler = browser.findViewById<RecyclerView>(R.id.documents_recycler_view)
        // The recycler is measured and laid out by hand at 1080×800, so it has rows and a size to
        // scroll.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 800)
        // A scroll far past the end reaches the bottom whatever the row height is, which should
        // request the next page.
        recycler.scrollBy(0, 100_000)
        Session.await { list.adapter.itemCount > 20 }
        // 23 = 20 from the first page plus the remaining 2 documents and the folder row.
        assertEquals(23, list.adapter.itemCount)
    }

    @Test
    fun closingTheSearchInAFolderKeepsThatFolderForNewDocuments() {
        val projectId = Docs.project("docsearchback@example.com", "Pier")
        val folder = AppRun.SERVER.addFolder(projectId, null, "Piles")

        val browser = Docs.openFromDashboard("Pier") as DocumentBrowserActivity
        Docs.rows(browser, R.id.documents_recycler_view)
        no.sylador.projects.Home.pressRow(browser, R.id.documents_recycler_view, "Piles", follow = false)
        browser.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        AppRun.settle()
        browser.onBackPressed()
        AppRun.settle()
        // One back press only closes the search; the subtitle still names Piles, so the folder was
        // not left.
        assertEquals("Piles", browser.supportActionBar!!.subtitle)
        // Unlike the floating button, `action_create` starts `CreateDocumentsActivity` with no
        // sheet in between.
        browser.onOptionsItemSelected(RoboMenuItem(R.id.action_create))
        val bundle = shadowOf(browser).nextStartedActivity.getSerializableExtra("serializable") as CreateDocumentsBundle
        assertEquals(CreateDocumentsBundle("Piles", projectId, folder), bundle)
    }

    @Test
    fun aSpectatorGetsNoNewItemButton() {
        // The third argument gives the user the Spectator role in the project.
        val projectId = Docs.project("docspectator@example.com", "Canal", "Spectator")
        AppRun.SERVER.addDocument(projectId, "Lock drawing", "pdf", byteArrayOf(4))

        val browser = Docs.openFromDashboard("Canal")
        assertTrue(Docs.rows(browser, R.id.documents_recycler_view).single().contains("Lock drawing"))
        // The exact value is checked: the button must be `INVISIBLE`, not `GONE`.
        assertEquals(View.INVISIBLE, browser.findViewById<View>(R.id.menu_action_fab).visibility)
    }
}
