package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

/**
 * Holds no state, so one shared instance serves every view.
 */
object GoToCameraAction : a_2<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.goToCamera()
    }
}
