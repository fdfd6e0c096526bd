package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

/**
 * Running this only switches the view into its loading state.
 */
object ViewRefreshAction : a_2<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.showLoading()
    }
}
