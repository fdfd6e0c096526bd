package no.sylador.tasks

import android.app.Activity
import android.app.Dialog
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.projects.Home

/** A logged-in owner of a fresh project, the app started and the project's dashboard opened. */
object Tasks {
    fun dashboard(email: String, project: String, permissions: JsonObject? = null): Pair<String, Activity> {
        Home.login(email)
        val id = AppRun.SERVER.addProject(project, null, email, "Owner")
        permissions?.let { AppRun.SERVER.setProjectField(id, "permissionsBundle", it) }
        return id to Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, project)
    }

    /** Opens the dashboard card that shows the text. */
    fun card(dashboard: Activity, text: String): Activity = Home.pressRow(dashboard, R.id.project_recycler_view, text)

    /** The position of the list row that shows the text. */
    fun row(screen: Activity, list: Int, text: String): Int {
        val recycler = screen.findViewById<RecyclerView>(list)
        val view = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { AppRun.describe(it).contains(text) }
        return recycler.getChildAdapterPosition(view)
    }

    /** Types the comment into the open confirmation dialog and presses its positive button. */
    fun confirm(screen: Activity, comment: String) {
        val dialog = (screen as AppCompatActivity).supportFragmentManager
            .findFragmentByTag(CompleteConfirmationDialogFragment.TAG) as CompleteConfirmationDialogFragment
        dialog.requireView().findViewById<EditText>(R.id.complete_confirmation_input).setText(comment)
        AppRun.settle()
        dialog.requireView().findViewById<View>(R.id.complete_confirmation_positive_button).performClick()
        AppRun.settle()
    }

    /** The flags of a project's permissionsBundle that show the forms and reports cards. */
    fun cards(vararg flags: String) = JsonObject().apply { flags.forEach { addProperty(it, true) } }

    /** Presses the positive button of the last dialog shown (androidx or platform AlertDialog). */
    fun pressOk(text: String? = null) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        text?.let { (dialog.findViewById<View>(R.id.view_required_text_input_edit_text) as? EditText ?: firstEdit(dialog.window!!.decorView))!!.setText(it) }
        AppRun.settle()
        val ok = if (dialog is androidx.appcompat.app.AlertDialog) dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
            else (dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        ok.performClick()
        AppRun.settle()
    }

    private fun firstEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstEdit(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Hands the result that [from] finished with back to [to], as Android does on return. */
    fun deliver(from: Activity, to: Activity) {
        val started = shadowOf(to).nextStartedActivityForResult
        val result = shadowOf(from)
        shadowOf(to).receiveResult(started?.intent ?: from.intent, result.resultCode, result.resultIntent)
        AppRun.settle()
    }
}
