/*
 * Robolectric tests of the issue chat screen against the shared test server. Each test seeds
 * users, a project and an issue on the server, then opens the chat from the project's issue list.
 * The tests drive the chat through its views, menu items and activity results handed in with
 * callOnActivityResult. They then check both the server's entries, as "email: text" strings, and
 * what the chat's RecyclerView shows through AppRun.describe. galleryPages, shared by two tests,
 * taps an entry's image and counts the pages of the gallery that opens.
 */
package no.sylador.issues

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import no.sylador.AppRun
import no.sylador.checklists.Checklists
import no.sylador.R
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestResult
import no.sylador.projects.Home
import no.sylador.worklog.Worklog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.math.BigDecimal
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.documents.Docs
import no.sylador.media.Media
import no.sylador.presentation.create_blobs.CreateBlobsActivity
import no.sylador.presentation.file_picker.BackHandlingFilePickerActivity
import no.sylador.presentation.gallery.ImagesGalleryActivity
import no.sylador.services.Session

/** The issue chat shows the conversation, sends text and images, tells who read an entry, and stars the issue. */
@RunWith(RobolectricTestRunner::class)
class IssueChatTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before the class's tests, calling the server's baseUrl before any screen
            // opens.
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * The client is acquired only so the provider gets created, and is closed at once; the !!
     * fails the test if no provider has this authority.
     */
    @Before
    fun picasso() {
        // Android creates the app's content providers at start (Picasso takes its context from
        // its provider); Robolectric creates them on first use.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("no.sylador.com.squareup.picasso")!!.close()
    }

    @Test
    fun readWriteSendImageAndSeeWhoRead() {
        val email = "issue-chat@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Tower", null, email, "Owner")
        // A second user is registered, given a name and added as a contributor, so the chat holds
        // entries by someone else and can show who read them.
        Home.register("kari@example.com")
        AppRun.SERVER.setUserName("kari@example.com", "Kari", "Nord")
        AppRun.SERVER.addProjectMember(id, "kari@example.com", "Contributor")
        // The issue's last text argument appears as the issue's first entry, ahead of the posted
        // one.
        val issue = AppRun.SERVER.addIssue(id, "kari@example.com", "Wet floor", "Stairwell B")
        AppRun.SERVER.postIssueEntry(issue, "kari@example.com", "Mop is coming")

        val chat = Home.pressRow(Issues.open("Tower"), R.id.issues_recycler_view, "Wet floor")
        val shown = AppRun.describe(chat.findViewById(R.id.issue_chat_recycler))
        // The described text is passed as the failure message, so a failed check shows what the
        // list held.
        assertTrue(shown, shown.contains("Stairwell B") && shown.contains("Mop is coming"))

        val input = chat.findViewById<EditText>(R.id.view_issue_chat_input_edit_text)
        input.setText("Cones placed")
        AppRun.settle()
        chat.findViewById<View>(R.id.view_issue_chat_input_send_entry_fab).performClick()
        AppRun.settle()
        // Sending clears the input field.
        assertEquals("", input.text.toString())
        // The server keeps the issue's text first, then the other user's post, then the sent text
        // under the signed-in email.
        assertEquals(
            listOf("kari@example.com: Stairwell B", "kari@example.com: Mop is coming", "$email: Cones placed"),
            AppRun.SERVER.issueEntries(issue)
        )

        // The server's entry takes its placeholder's row, whose menu lets its author edit or delete it.
        val list = chat.findViewById<RecyclerView>(R.id.issue_chat_recycler)
        // single fails if no visible row, or more than one, contains the sent text.
        val sent = (0 until list.childCount).map { list.getChildAt(it) }.single { AppRun.describe(it).contains("Cones placed") }
        // The author's popup menu is shown on the server-backed row of the signed-in user's own
        // entry.
        assertTrue(sent.findViewById<View>(R.id.view_issue_entry_author_popup_menu).isShown)

        // The item count is taken before the image so the check below can tell a replaced
        // placeholder from an added row.
        val rows = list.adapter!!.itemCount
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "floor.jpg").apply { writeBytes(byteArrayOf(7, 7, 7)) }
        // The image comes back under request code 99, with a file Uri as the result's data, as a
        // picker result would.
        shadowOf(chat).callOnActivityResult(99, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppRun.settle()
        // The server stores the image entry with no text, which its string form shows as null.
        assertEquals("$email: [image] null", AppRun.SERVER.issueEntries(issue).last())
        // The server's entry takes its placeholder's row; its image opens the gallery.
        assertEquals(rows + 1, list.adapter!!.itemCount)
        // The entry has one image, so the gallery opened from its first cell has one page.
        assertEquals(1, galleryPages(chat, R.id.issue_chat_entry_image_grid_image_one))

        // The read is recorded on the server only; the chat shows it after the refresh below.
        AppRun.SERVER.readIssue(issue, "kari@example.com")
        chat.onOptionsItemSelected(RoboMenuItem(R.id.menu_issue_chat_refresh))
        AppRun.settle()
        val readBy = chat.findViewById<View>(R.id.issue_chat_recycler).let { AppRun.describe(it) }
        // The read marker shows the initials of the name set for the second user above.
        assertTrue(readBy, readBy.contains("Read by KN"))
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.view_issue_entry_read_by_text_view) }
            .single { it != null && it.visibility == View.VISIBLE }.performClick()
        AppRun.settle()
        // single fails unless exactly one dialog fragment is attached.
        val dialog = (chat as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // The dialog lists the reader's full name as set on the server.
        assertTrue(AppRun.describe(dialog.requireView()).contains("Kari Nord"))
        dialog.dismiss()

        // The favourite menu item stars the issue for the signed-in user on the server.
        chat.onOptionsItemSelected(RoboMenuItem(R.id.menu_issue_chat_favorite))
        AppRun.settle()
        assertTrue(AppRun.SERVER.isFavoriteIssue(issue, email))
    }

    /** A change request made from the chat is the issue's: the chat and the change-request list show it. */
    @Test
    fun changeRequestFromTheChat() {
        // Worklog.owner signs in an owner and returns their email with the new project's id.
        val (email, id) = Worklog.owner("chat-change", "Dock")
        val issue = AppRun.SERVER.addIssue(id, email, "Flooded pit", "North corner")
        val chat = Home.pressRow(Issues.open("Dock"), R.id.issues_recycler_view, "Flooded pit")
        val rows = chat.findViewById<RecyclerView>(R.id.issue_chat_recycler).adapter!!.itemCount
        // The result carries a title, an amount as BigDecimal, a currency code and a trailing
        // number that is passed through unchanged.
        val result = CreateChangeRequestResult("Bigger pump", BigDecimal("700"), "NOK", 2)
        // Delivered under request code 105, with the result under the extra key the chat reads.
        shadowOf(chat).callOnActivityResult(105, android.app.Activity.RESULT_OK, Intent().putExtra("KEY_CREATE_CHANGE_REQUEST_RESULT", result))
        AppRun.settle()
        // The change request adds exactly one row to the chat.
        assertEquals(rows + 1, chat.findViewById<RecyclerView>(R.id.issue_chat_recycler).adapter!!.itemCount)
        // The new entry's bubble, and after a reload the chat's header too, show the issue's change request.
        chat.onOptionsItemSelected(RoboMenuItem(R.id.menu_issue_chat_refresh))
        AppRun.settle()
        val shown = Worklog.text(chat)
        // CR-1 is the label the first change request gets in this project.
        assertTrue(shown, shown.contains("Bigger pump") && shown.contains("700") && shown.contains("CR-1"))
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.issue_chat_change_request_button).visibility)
        // Opens the project dashboard and, from it, the change-requests screen.
        val dashboard = Worklog.dashboard("Dock")
        val requests = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_change_requests))
        assertTrue(Worklog.text(requests), Worklog.text(requests).contains("Bigger pump"))
        // The new change request is pending on the server.
        assertEquals("pending", AppRun.SERVER.changeRequestStatus(issue))
    }

    /** A text that can't be sent shows one failed row and the error; Retry in its menu sends it once, and the row becomes the server's entry. */
    @Test
    fun failedTextIsSentAgainFromItsMenu() {
        val (email, id) = Worklog.owner("chat-retry", "Quay")
        val issue = AppRun.SERVER.addIssue(id, email, "Loose bolt", "Gate 2")
        val chat = Home.pressRow(Issues.open("Quay"), R.id.issues_recycler_view, "Loose bolt")
        val list = chat.findViewById<RecyclerView>(R.id.issue_chat_recycler)
        // Finds the single visible row whose described text contains the given text.
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.single { AppRun.describe(it).contains(text) }
        // Types the text, lets the field settle, then presses send.
        fun send(text: String) {
            chat.findViewById<EditText>(R.id.view_issue_chat_input_edit_text).setText(text)
            AppRun.settle()
            chat.findViewById<View>(R.id.view_issue_chat_input_send_entry_fab).performClick()
            AppRun.settle()
        }
        val failed = chat.getString(R.string.issues_chat_uploading_failed)
        // With the server stopped, the send fails. The finally restarts it even if the wait times
        // out, so later tests do not find the shared server stopped.
        AppRun.SERVER.setStopped(true)
        try {
            send("Bolt tightened")
            Session.await { AppRun.describe(list).contains(failed) }
        } finally {
            AppRun.SERVER.setStopped(false)
        }
        // The failed row keeps its text and shows the failed label.
        assertTrue(AppRun.describe(row("Bolt tightened")).contains(failed))
        // The failure also shows the add-entry error in a snackbar.
        assertEquals(chat.getString(R.string.issues_chat_add_entry_error), Checklists.snackbar())

        // The retry action is in the failed row's author menu.
        row("Bolt tightened").findViewById<View>(R.id.view_issue_entry_author_popup_menu).performClick()
        AppRun.settle()
        Checklists.pressPopupItem(chat.getString(R.string.issues_menu_retry))
        // Waits until no row shows the failed label and the server holds more than the issue's
        // first entry.
        Session.await { !AppRun.describe(list).contains(failed) && AppRun.SERVER.issueEntries(issue).size > 1 }
        // Exactly two entries show that Retry sent the text once, with no duplicate.
        assertEquals(listOf("$email: Gate 2", "$email: Bolt tightened"), AppRun.SERVER.issueEntries(issue))
        val sent = row("Bolt tightened")
        assertTrue(!AppRun.describe(sent).contains(failed) && sent.findViewById<View>(R.id.view_issue_entry_author_popup_menu).isShown)
        // A later send still works, and its row also becomes the author's own entry with a menu.
        send("Washer added")
        assertTrue(row("Washer added").findViewById<View>(R.id.view_issue_entry_author_popup_menu).isShown)
    }

    /** Images picked through "Image documents" upload, become an entry, and a tap opens the gallery. */
    @Test
    fun imageDocumentsBecomeAnEntryWhoseImageOpensTheGallery() {
        val email = "issue-images@example.com"
        Home.login(email)
        // Grants storage and camera permissions before the attachment sheet needs them.
        Media.grantStorageAndCamera()
        val app = RuntimeEnvironment.getApplication()
        val id = AppRun.SERVER.addProject("Dock", null, email, "Owner")
        val issue = AppRun.SERVER.addIssue(id, email, "Broken rail", "Quay 3")
        val chat = Home.pressRow(Issues.open("Dock"), R.id.issues_recycler_view, "Broken rail")

        // The attachment button opens an action sheet whose multiple-images action starts the blob
        // screen for a result.
        chat.findViewById<View>(R.id.view_issue_chat_input_add_attachment_fab).performClick()
        AppRun.settle()
        Docs.pickAction(Docs.sheet(chat as FragmentActivity), chat.getString(R.string.media_picker_multiple_images))
        val (blobs, request) = Issues.startedForResult(chat)
        (blobs as CreateBlobsActivity).presenter.goToFilePicker()
        val pick = shadowOf(blobs).nextStartedActivityForResult
        val picker = AppRun.start(pick.intent) as BackHandlingFilePickerActivity
        // Two one-byte files are shared through the app's FileProvider authority, so the picker
        // returns two content Uris.
        picker.onFilesPicked((1..2).map {
            FileProvider.getUriForFile(app, "no.sylador.provider", File(app.filesDir, "rail$it.jpg").apply { writeBytes(byteArrayOf(it.toByte())) })
        })
        // Hands the picker's result code and intent back to the blob screen.
        shadowOf(blobs).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppRun.settle()
        // The create_folder menu item finishes the blob screen once it has its files.
        shadowOf(blobs).clickMenuItem(R.id.create_folder)
        Session.await { blobs.isFinishing }
        // Delivers the blob screen's result to the chat under the request it was started with.
        Issues.deliver(chat, request, blobs)
        val widget = chat.findViewById<View>(R.id.view_issue_chat_upload_queue_progress_widget)
        // The upload queue widget shows while the images wait.
        assertEquals(View.VISIBLE, widget.visibility)

        // Reads the blobs stored locally under the issue for the signed-in user; blockingGet waits
        // on the io scheduler.
        val stored = App.appComponent.blobRepository.getBlobsByParent(issue, App.appComponent.userRepository.userId)
            .subscribeOn(Schedulers.io()).blockingGet()
        // Flattens every stored group into one list of blob ids.
        val ids = stored.flatMap { it.blobs }.map { it.id }
        // The widget stays while an image still waits.
        Media.runBlobUploads(ids.take(1))
        assertEquals(View.VISIBLE, widget.visibility)
        // Once the second upload has run, the widget is hidden.
        Media.runBlobUploads(ids.drop(1))
        Session.await { widget.visibility == View.GONE }
        assertEquals(View.GONE, widget.visibility)
        // The backend adds the images' entry with empty text.
        assertEquals("$email: ", AppRun.SERVER.issueEntries(issue).last())

        // The chat adds no entry of its own for these images: the backend's entry comes with a refresh.
        chat.onOptionsItemSelected(RoboMenuItem(R.id.menu_issue_chat_refresh))
        // The entry has two images, so its second cell exists and opens a gallery with two pages.
        assertEquals(2, galleryPages(chat, R.id.issue_chat_entry_image_grid_image_two))
    }

    /** Presses the image cell [cell] of the last chat entry that shows one, and counts the pages of the gallery it opens. */
    private fun galleryPages(chat: android.app.Activity, cell: Int): Int {
        // Only child views of the list that are currently laid out are searched.
        val list = chat.findViewById<RecyclerView>(R.id.issue_chat_recycler)
        // Takes the cell from each visible row and keeps the last one whose thumbnail is shown.
        fun image() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(cell) }
            .lastOrNull { it.findViewById<View>(R.id.view_issue_chat_entry_thumbnail_image_view).isShown }
        // Waits until such a cell exists.
        Session.await { AppRun.describe(list); image() != null }
        image()!!.performClick()
        AppRun.settle()
        // Docs.next gets the gallery activity the chat started.
        val pager = Docs.next(chat, ImagesGalleryActivity::class.java).findViewById<ViewPager2>(R.id.images_view_pager)
        Session.await { (pager.adapter?.itemCount ?: 0) > 0 }
        // Counts 0 if the pager has no adapter.
        return pager.adapter?.itemCount ?: 0
    }
}
