/*
 * View action run after a shared intent is imported: it shows each path as a title, then sets the
 * same enabled states as HideLoadingAction.
 */
package no.sylador.presentation.project_documents.create_documents

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal class AddPathsAction(private val paths: List<String>) : MvpBasePresenter.ViewAction<CreateDocumentsView> {
    override fun run(view: CreateDocumentsView) {
        with(view) {
            paths.forEach { showTitle(it) }

            setEnabled(false)
            setDoneEnabled(true)
        }
    }
}
