/*
 * Turns a checklist status, which may be null, into a colour resource id. Each of the five listed
 * statuses has its own colour, and null or any other value falls through to the unknown colour.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.R

/**
 * Colour resource that marks a checkpoint's status in lists.
 */
val ChecklistStatus?.statusResId: Int
    get() = when (this) {
        ChecklistStatus.INCOMPLETE -> R.color.checklists_status_incomplete
        ChecklistStatus.IN_PROGRESS -> R.color.checklists_status_in_progress
        ChecklistStatus.COMPLETE -> R.color.checklists_status_complete
        ChecklistStatus.VERIFIED -> R.color.checklists_status_verified
        ChecklistStatus.IRRELEVANT -> R.color.checklists_status_irrelevant
        else -> R.color.checklists_status_unknown
    }
