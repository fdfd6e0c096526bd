/*
 * Carries a project id plus optional checklist and item values for a checklist item's details,
 * with equality, hashing and text built from all six constructor fields.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.checklists.model.ChecklistStatus

class ChecklistItemDetailsBundle(
        override var projectId: String,
        val checklistId: String? = null,
        val checklistItemId: String? = null,
        val checklistItemName: String? = null,
        val checklistItemPosition: String? = null,
        val status: ChecklistStatus? = ChecklistStatus.UNKNOWN
) : ProjectIdBundle() {

    /**
     * Compares every constructor field, so two separate instances holding the same values are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChecklistItemDetailsBundle) return false

        if (projectId != other.projectId) return false
        if (checklistId != other.checklistId) return false
        if (checklistItemId != other.checklistItemId) return false
        if (checklistItemName != other.checklistItemName) return false
        if (checklistItemPosition != other.checklistItemPosition) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order equals checks them, with null adding 0; with only
        // projectId set the result is projectId.hashCode() times 31 to the fifth, wrapping on Int
        // overflow.
        var result = projectId.hashCode()
        result = 31 * result + (checklistId?.hashCode() ?: 0)
        result = 31 * result + (checklistItemId?.hashCode() ?: 0)
        result = 31 * result + (checklistItemName?.hashCode() ?: 0)
        result = 31 * result + (checklistItemPosition?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChecklistItemDetailsBundle(projectId=$projectId, checklistId=$checklistId, checklistItemId=$checklistItemId, checklistItemName=$checklistItemName, checklistItemPosition=$checklistItemPosition, status=$status)"
    }
}
