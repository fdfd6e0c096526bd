/*
 * Holds what a user supplies for a new issue entry: an entry type plus optional message,
 * attachment references and change-request fields, sent through NewEntry.toRemote.
 */
package no.sylador.domain.repository.issues.model.new_entry

import no.sylador.domain.repository.issues.model.entry.EntryType
import no.sylador.domain.repository.model.BaseModel

class NewEntry(
    val type: EntryType? = EntryType.UNKNOWN,
    val message: String? = null,
    val imageFileId: String? = null,
    val documentId: String? = null,
    val changeRequestTitle: String? = null,
    val changeRequestCostValue: String? = null,
    val changeRequestCostCurrency: String? = null,
    val changeRequestDaysImpact: Int? = null
) : BaseModel()
