/*
 * Maps each TasksType to a localized title string, read through the given Context. The when has no
 * else branch, so adding an enum constant without its own branch stops compilation.
 */
package no.sylador.presentation.task.tasks

import android.content.Context

import no.sylador.R

fun TasksType.title(context: Context): String = when(this) {
    TasksType.PROJECT -> context.getString(R.string.tasks_title_project)
    TasksType.ISSUE -> context.getString(R.string.tasks_title_issue)
    TasksType.NOTIFICATION -> context.getString(R.string.tasks_title_project)
    TasksType.FORM -> context.getString(R.string.tasks_title_form)
    TasksType.CHECKLIST_NODE -> context.getString(R.string.tasks_title_checklist_node)
    TasksType.MY -> context.getString(R.string.tasks_title_my)
}
