package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

/**
 * Finishes the view through finishView; carries no state of its own.
 */
object Reset : a_2<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) = view.finishView()
}
