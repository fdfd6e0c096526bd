package no.sylador.issues

import android.app.Activity
import android.content.Intent
import no.sylador.AppRun
import no.sylador.R
import no.sylador.projects.Home
import org.robolectric.Shadows.shadowOf

/** Test helpers: the issue list of a project, reached from home and the project dashboard. */
object Issues {
    /** Opens the project from home, then its issues card. */
    fun open(project: String): Activity {
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, project)
        return Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_issues))
    }

    /** The texts of the rows that a list shows. */
    fun rows(screen: Activity, list: Int): String = AppRun.describe(screen.findViewById(list))

    /** Starts the activity that the screen started for a result, and returns it with its request. */
    fun startedForResult(screen: Activity): Pair<Activity, Intent> {
        val request = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.component != null }
        // It also stands in the queue of plain starts, which AppRun.follow reads.
        generateSequence { shadowOf(screen).nextStartedActivity }.first { it.component == request.intent.component }
        return AppRun.start(request.intent) to request.intent
    }

    /** Hands the result of [done] (started by [request]) back to [screen]. */
    fun deliver(screen: Activity, request: Intent, done: Activity) {
        shadowOf(screen).receiveResult(request, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        AppRun.settle()
    }
}
