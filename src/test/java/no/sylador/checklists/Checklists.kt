package no.sylador.checklists

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import no.sylador.AppRun
import no.sylador.R
import no.sylador.projects.Home

/** A project with checklists on, opened from the home screen, and its checklists from the dashboard card. */
object Checklists {
    fun project(email: String, name: String, role: String = "Owner"): String {
        Home.login(email)
        val id = AppRun.SERVER.addProject(name, null, email, role)
        AppRun.SERVER.setProjectField(id, "checklistsDetails", JsonObject().apply {
            addProperty("enabled", true)
            add("permissionsBundle", JsonObject().apply { addProperty("canView", true) })
        })
        return id
    }

    /** Home -> project dashboard -> the Checklists card: the checklists screen. */
    fun open(name: String): Activity {
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, name)
        return Home.pressRow(dashboard, R.id.project_recycler_view, "Checklists")
    }

    /** The rows that the current checklist level shows, one text each. */
    fun rows(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.checklist_items_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { AppRun.describe(list.getChildAt(it)) }.filter { it.isNotBlank() }
    }

    /** The dialog shown last (the screens use AppCompat's AlertDialog, which ShadowAlertDialog doesn't track). */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Presses the item of the shown list dialog that reads text. */
    fun pressItem(dialog: AlertDialog, text: String) {
        val list = dialog.listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(null, index, 0)
        AppRun.settle()
    }

    /** Presses the item that reads text in the popup menu shown last (AppCompat's PopupMenu, found among the windows). */
    fun pressPopupItem(text: String) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        val list = views.filterIsInstance<View>().reversed().mapNotNull { find(it, ListView::class.java) }.first()
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(null, index, list.adapter.getItemId(index))
        AppRun.settle()
    }

    /** Presses a button inside the row of the current checklist level that shows text. */
    fun pressInRow(screen: Activity, text: String, button: Int) {
        rows(screen)
        val list = screen.findViewById<RecyclerView>(R.id.checklist_items_recycler_view)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.describe(it).contains(text) }
        row.findViewById<View>(button).performClick()
        AppRun.settle()
    }

    /** The text of the snackbar shown in any window, or null. */
    fun snackbar(): String? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().mapNotNull {
            it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        }.lastOrNull()
    }

    /** Presses the row that shows text in the node picker inside the move dialog. */
    fun pick(dialog: androidx.fragment.app.Fragment, text: String) {
        val list = dialog.requireView().findViewById<View>(R.id.move_checklist_node_container)
            .findViewById<RecyclerView>(R.id.checklist_items_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.describe(it).contains(text) }
        row.performClick()
        AppRun.settle()
    }

    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }
}
