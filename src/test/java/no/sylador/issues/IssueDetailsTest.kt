package no.sylador.issues

import android.view.View
import no.sylador.AppRun
import no.sylador.R
import no.sylador.projects.Home
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 9 job 4: the chat's title opens the issue details, which load and show the issue. */
@RunWith(RobolectricTestRunner::class)
class IssueDetailsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun detailsShowTheIssue() {
        val email = "issue-details2@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Kiln", null, email, "Owner")
        AppRun.SERVER.addIssue(id, email, "Cracked brick", "Row 4")
        val chat = Home.pressRow(Issues.open("Kiln"), R.id.issues_recycler_view, "Cracked brick")
        chat.findViewById<View>(R.id.toolbar).performClick()
        AppRun.settle()
        val shown = AppRun.describe(AppRun.follow(chat).window.decorView)
        assertTrue(shown, shown.contains("title: Cracked brick") && !shown.contains("Something went wrong"))
    }
}
