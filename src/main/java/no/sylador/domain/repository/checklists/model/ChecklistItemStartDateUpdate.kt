/*
 * Wraps one nullable Joda start date as a checklist item update.
 */
package no.sylador.domain.repository.checklists.model

import org.joda.time.DateTime

data class ChecklistItemStartDateUpdate(
        val startDate: DateTime?
) : ChecklistItemUpdate()
