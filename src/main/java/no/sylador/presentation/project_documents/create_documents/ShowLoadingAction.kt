/*
 * View action run before a shared intent is imported; it sets both flags opposite to
 * HideLoadingAction and AddPathsAction.
 */
package no.sylador.presentation.project_documents.create_documents

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object ShowLoadingAction : MvpBasePresenter.ViewAction<CreateDocumentsView> {
    override fun run(view: CreateDocumentsView) {
        with(view) {
            setEnabled(true)
            setDoneEnabled(false)
        }
    }
}
