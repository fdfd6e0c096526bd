/*
 * Maps a checked radio-button view id to a ChecklistType so it can be used in an RxJava map step.
 */
package no.sylador.presentation.project_checklists.create_checklist_node

import io.reactivex.functions.Function

import no.sylador.R
import no.sylador.domain.repository.checklists.model.ChecklistType

internal class ChecklistTypeMapper : Function<Int, ChecklistType> {
    override fun apply(id: Int): ChecklistType {
        // Any other id, including the -1 a RadioGroup reports when nothing is checked, falls
        // through to UNKNOWN.
        return when (id) {
            R.id.create_checklist_node_type_checkpoint -> ChecklistType.CHECKLIST_ITEM
            R.id.create_checklist_node_type_list -> ChecklistType.CHECKLIST
            else -> ChecklistType.UNKNOWN
        }
    }
}
