/*
 * Hides documents by calling setDocumentsVisible(false); ShowDocuments sets it back to true.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object HideDocuments : ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.setDocumentsVisible(false) }
}
