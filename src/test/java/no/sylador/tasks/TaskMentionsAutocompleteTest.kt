/*
 * Tests the autocomplete pop-ups of the issue chat input. Typing @ followed by a name offers
 * matching project members by full name, and typing # followed by a prefix offers tags found in
 * the project's issue text. Tapping the pop-up's loading row leaves the input unchanged. The
 * pop-up is taken from Robolectric's latest PopupWindow, and its content is measured and laid out
 * by hand, so its rows exist before their text is described.
 */
package no.sylador.tasks

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.issues.Issues
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The @member and #tag pop-ups of the issue chat's input. */
@RunWith(RobolectricTestRunner::class)
class TaskMentionsAutocompleteTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * Clears the input and sets the cursor to 0, then appends to the Editable, so the query is
     * inserted at the cursor instead of being set with one setText call.
     */
    private fun type(input: EditText, text: String): String {
        input.setText("")
        input.setSelection(0)
        input.text.append(text)
        AppRun.settle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The width is exactly 1080 and the height spec is 0 (unspecified), followed by a fixed
        // 1080 by 2000 layout; a RecyclerView creates its child rows only on layout.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        popup.layout(0, 0, 1080, 2000)
        return AppRun.describe(popup)
    }

    @Test
    fun membersAndTagsAreOfferedWhileTyping() {
        val email = "mentions@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Silo", null, email, "Owner")
        Home.register("kari.mentions@example.com")
        Home.register("olav.mentions@example.com")
        AppRun.SERVER.addProjectMember(id, "kari.mentions@example.com", "Contributor")
        AppRun.SERVER.addProjectMember(id, "olav.mentions@example.com", "Contributor")
        AppRun.SERVER.setUserName("kari.mentions@example.com", "Kari", "Lund")
        AppRun.SERVER.setUserName("olav.mentions@example.com", "Olav", "Dahl")
        // The tags roof and gutter come from the issue's title and text; Kari and Olav get full
        // names so that the member pop-up can show them.
        AppRun.SERVER.addIssue(id, email, "Leak at #roof", "Water along the #roof edge and the #gutter")

        val chat = Home.pressRow(Issues.open("Silo"), R.id.issues_recycler_view, "Leak at #roof")
        val input = chat.findViewById<EditText>(R.id.view_issue_chat_input_edit_text)

        val members = type(input, "Ask @kari")
        assertTrue(members, members.contains("Kari Lund"))
        assertFalse(members, members.contains("Olav Dahl"))

        // type clears the input first, so "See #ro" replaces "Ask @kari" instead of following it.
        val tags = type(input, "See #ro")
        // "ro" is a prefix of roof only, so gutter must be filtered out.
        assertTrue(tags, tags.contains("roof"))
        assertFalse(tags, tags.contains("gutter"))
    }

    @Test
    fun tappingTheTagPopupWhileItLoadsLeavesTheInputAsTyped() {
        val email = "tags-loading@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Kiln", null, email, "Owner")
        AppRun.SERVER.addIssue(id, email, "Cracked #brick", "Along the #brick wall")

        val chat = Home.pressRow(Issues.open("Kiln"), R.id.issues_recycler_view, "Cracked #brick")
        val input = chat.findViewById<EditText>(R.id.view_issue_chat_input_edit_text)
        // Here only the main looper is idled, not AppRun.settle, and the assertion below expects
        // the first pop-up row to still be the progress row.
        input.text.append("See #br")
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        popup.layout(0, 0, 1080, 2000)
        val loadingRow = (popup as RecyclerView).getChildAt(0)
        assertTrue(loadingRow.findViewById<View>(R.id.autocomplete_progress).isShown)
        // Clicking the loading row must not insert any tag text into the input.
        loadingRow.performClick()
        AppRun.settle()

        assertEquals("See #br", input.text.toString())
    }
}
