/*
 * A Mosby view action that hands its stored Android Uri to the view's showImage method.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import android.net.Uri
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class OpenUri(
        private val uri: Uri
) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.showImage(uri)
    }
}
