/*
 * View action run when importing a shared intent fails; it sets the same two view states as
 * AddPathsAction.
 */
package no.sylador.presentation.project_documents.create_documents

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object HideLoadingAction : MvpBasePresenter.ViewAction<CreateDocumentsView> {
    override fun run(view: CreateDocumentsView) {
        with(view) {
            setEnabled(false)
            setDoneEnabled(true)
        }
    }
}
