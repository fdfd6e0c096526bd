/*
 * Shows or hides the view's progress indicator according to whether the project is available
 * offline.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.projects.model.Project

internal class UpdateOfflineStateAction(private val project: Project) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        // A null isAvailableOffline counts as false, so setProgressVisible receives false.
        val isAvailableOffline = project.isAvailableOffline ?: false

        view.apply {
            setProgressVisible(isAvailableOffline)
        }

    }
}
