/*
 * Holds two screen tests. The first opens settings through home's options handler, follows it to
 * the terms page and reads the WebView cookie store. The second starts EditTextActivity directly,
 * with an EditTextBundle under the "serializable" extra, and drives its save state through the
 * text field.
 */
package no.sylador.projects

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import no.sylador.presentation.edit_text.EditTextActivity
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.webkit.CookieManager
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.generic_web_view.GenericWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/**
 * The terms link of settings opens the web page screen with the session's token
 * cookie; the edit-text screen returns the edited text under its type's key, within its length.
 */
@RunWith(RobolectricTestRunner::class)
class PageScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun termsPageCarriesTheSessionTokenCookie() {
        Home.login("webpage@example.com")
        val home = Home.launch()
        // Calling onOptionsItemSelected with the settings id skips inflating and opening the menu.
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        AppRun.settle()
        val settings = AppRun.follow(home)
        settings.findViewById<View>(R.id.terms_of_service_container).performClick()
        AppRun.settle()
        val page = AppRun.follow(settings)
        assertEquals(GenericWebViewActivity::class.java, page.javaClass)
        val cookies = CookieManager.getInstance()
        // The cookie is looked up by host first, then by full URL; if neither is set the empty
        // string makes the assert fail with a readable message.
        val cookie = cookies.getCookie("api.company.example") ?: cookies.getCookie("https://api.company.example/") ?: ""
        // "token=" has 6 characters, so the cookie must be longer than 14, which means a token
        // value of at least 9 characters.
        assertTrue(cookie, cookie.startsWith("token=") && cookie.length > "token=".length + 8)
    }

    @Test
    fun editTextReturnsTheTextUnderItsTypesKeyWithinTheLimit() {
        val bundle = EditTextBundle("old", EditTextType.DESCRIPTION)
        val intent = Intent(RuntimeEnvironment.getApplication(), EditTextActivity::class.java)
            .putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        val screen = AppRun.start(intent) as EditTextActivity
        val input = screen.findViewById<EditText>(R.id.edit_text_input)
        // A text one character over getMaxLength must disable saving.
        input.setText("x".repeat(screen.getMaxLength() + 1))
        AppRun.settle()
        assertFalse(screen.isSaveEnabled())

        input.setText("new description")
        AppRun.settle()
        assertTrue(screen.isSaveEnabled())
        // Saving goes through the menu handler with the save item's id.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_save))
        AppRun.settle()
        // With type DESCRIPTION the text must come back under the description result key.
        assertEquals("new description", shadowOf(screen).resultIntent.getStringExtra("KEY_EDIT_DESCRIPTION_RESULT"))
    }
}
