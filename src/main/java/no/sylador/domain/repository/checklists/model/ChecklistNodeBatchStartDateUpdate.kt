/*
 * Holds a batch start date, kept apart from ChecklistItemStartDateUpdate in when branches.
 */
package no.sylador.domain.repository.checklists.model

import org.joda.time.DateTime

data class ChecklistNodeBatchStartDateUpdate(
        val startDate: DateTime?
) : ChecklistItemUpdate()
