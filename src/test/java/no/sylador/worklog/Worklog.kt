package no.sylador.worklog

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import no.sylador.AppRun
import no.sylador.R
import no.sylador.core.mvp.Navigator
import no.sylador.projects.Home
import java.util.UUID

/** Test helpers for the work-log areas: a logged-in member of a new project, and screens reached as the app reaches them. */
object Worklog {
    /** Logs a new user in (unique e-mail) and makes them owner of a new project; returns {email, projectId}. */
    fun owner(name: String, project: String): Pair<String, String> {
        val email = "$name-${UUID.randomUUID().toString().take(8)}@example.com"
        Home.login(email)
        return email to AppRun.SERVER.addProject(project, null, email, "Owner")
    }

    /** The project's dashboard, opened from the home screen. */
    fun dashboard(project: String): Activity =
        Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, project)

    /** Opens a screen through the app's Navigator from the given one (home by default) and follows it. */
    fun open(from: Activity = Home.launch(), go: (Navigator) -> Unit): Activity {
        go(from as Navigator)
        AppRun.settle()
        return AppRun.follow(from)
    }

    /** Clicks the view with the id in the dialog fragment that shows it. */
    fun clickInDialog(screen: Activity, id: Int) {
        val fragment = (screen as AppCompatActivity).supportFragmentManager.fragments.last { it.view?.findViewById<View>(id) != null }
        fragment.requireView().findViewById<View>(id).performClick()
        AppRun.settle()
    }

    fun text(screen: Activity): String = AppRun.describe(screen.window.decorView)
}

/** Presses a button (android.R.id.button1: positive) of the dialog shown last, framework or AppCompat alike. */
fun pressDialogButton(button: Int = android.R.id.button1) {
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    AppRun.settle()
}
