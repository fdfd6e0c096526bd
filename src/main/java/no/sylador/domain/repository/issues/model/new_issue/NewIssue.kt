/*
 * Holds the input for creating an issue, including an entry type with attachment references,
 * members, categories, a change request and a privacy flag.
 */
package no.sylador.domain.repository.issues.model.new_issue

import no.sylador.domain.repository.issues.model.entry.EntryType
import no.sylador.domain.repository.model.BaseModel

/**
 * entryType, imageFileId and documentId are var, so they can be changed after construction.
 */
class NewIssue(
    val title: String? = null,
    val description: String? = null,
    var entryType: EntryType? = EntryType.UNKNOWN,
    var imageFileId: String? = null,
    var documentId: String? = null,
    val membersToAdd: List<String>? = null,
    val changeRequest: NewIssueChangeRequest? = null,
    val categories: List<String>? = null,
    val isPrivate: Boolean? = false
) : BaseModel()
