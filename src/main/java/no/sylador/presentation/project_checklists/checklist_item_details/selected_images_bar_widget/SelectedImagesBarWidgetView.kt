/*
 * MVP view contract for the image bar, with one setter for all three callbacks, each defaulting to
 * a no-op.
 */
package no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget

import no.sylador.core.mvp.BareMvpView

interface SelectedImagesBarWidgetView : BareMvpView {
    fun setListener(
        onActionClick: (SelectImagesActionId) -> Unit = {},
        start: () -> Unit = {},
        finish: () -> Unit = {}
    )
}
