package no.sylador.documents

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationsActivity
import no.sylador.projects.Home
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu

/** A user with a project, and the project's documents reached the way the app reaches them. */
object Docs {
    /** Logs in a new user as Owner of a new project; returns the project id. */
    fun project(email: String, name: String, role: String = "Owner"): String {
        // Picasso's own initialiser, a content provider that Robolectric does not create by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        org.robolectric.shadows.ShadowLog.stream = System.out
        if (timber.log.Timber.treeCount() == 0) timber.log.Timber.plant(timber.log.Timber.DebugTree())
        Home.login(email)
        return AppRun.SERVER.addProject(name, null, email, role)
    }

    /** From the launcher: the project on the home screen, then its documents card. */
    fun openFromDashboard(projectName: String): Activity {
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, projectName)
        return Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_documents))
    }

    /** The texts of the rows of a list, one string a row. */
    fun rows(screen: Activity, list: Int): List<String> {
        val recycler = screen.findViewById<RecyclerView>(list)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { AppRun.describe(recycler.getChildAt(it)) }
    }

    /** Starts the activity of the given type that the screen started last (other, implicit ones are skipped). */
    fun next(screen: Activity, type: Class<out Activity>): Activity = AppRun.start(
        generateSequence { org.robolectric.Shadows.shadowOf(screen).nextStartedActivity }.first { it.component?.className == type.name })

    /** The row of a list that shows the text. */
    fun rowView(screen: Activity, list: Int, text: String): View {
        rows(screen, list)
        val recycler = screen.findViewById<RecyclerView>(list)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { AppRun.describe(it).contains(text) }
    }

    /** Picks the action with this label in the bottom-sheet action menu shown under the tag. */
    fun pickAction(sheet: BottomSheetActionMenu<*>, label: String) {
        val recycler = sheet.requireView().findViewById<RecyclerView>(R.id.menu_action_recycle_view)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 4000)
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { AppRun.describe(it).contains(label) }
            ?: throw AssertionError("no action $label in ${sheet.items.map { it.name }}, rows ${recycler.childCount}")
        row.performClick()
        AppRun.settle()
    }

    fun sheet(activity: FragmentActivity, fragmentManager: androidx.fragment.app.FragmentManager = activity.supportFragmentManager) =
        fragmentManager.findFragmentByTag("ActionMenuBottomSheetDialog") as BottomSheetActionMenu<*>

    /** Opens the annotator's Annotations list from its menu; returns the request and the list. */
    fun annotationsList(screen: Activity): Pair<Intent, AnnotationsActivity> {
        generateSequence { shadowOf(screen).nextStartedActivityForResult }.count()
        shadowOf(screen).clickMenuItem(R.id.action_annotations)
        AppRun.settle()
        val open = shadowOf(screen).nextStartedActivityForResult.intent
        return open to AppRun.start(open) as AnnotationsActivity
    }
}
