/*
 * Presenter for the selected-images bar with no state of its own: onViewCreated and clear do
 * nothing, and its only work is handing each given file request to the injected
 * WorkRequestProvider.
 */
package no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget

import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.domain.service.downloader.ResourceFileRequest
import no.sylador.domain.service.work.WorkRequestProvider

class SelectedImagesBarWidgetPresenter(
        private val workManagerService: WorkRequestProvider) : MvpPresenter<SelectedImagesBarWidgetView, EmptyBundle>() {


    override fun onViewCreated() {

    }

    fun cancelRequests(fileRequests: List<ResourceFileRequest>) {
        fileRequests.forEach {
            workManagerService.createSyncRequest(it)
        }
    }

    fun clear() {
    }

}
