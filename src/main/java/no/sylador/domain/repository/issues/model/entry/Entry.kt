/*
 * Holds one issue timeline entry. Every field is optional and has a default, so an entry can be
 * built from partial data. The document, images, change request and task payloads sit side by
 * side, and EntryType names the kind of entry.
 */
package no.sylador.domain.repository.issues.model.entry

import no.sylador.domain.repository.change_requests.model.SimpleChangeRequest
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.issues.model.IssueSimpleDocument
import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

/**
 * isFirstNewEntry and permissionsBundle are var, so they can be changed after construction. type
 * defaults to UNKNOWN rather than null, and both first-entry flags default to false.
 */
data class Entry(
        val id: String? = null,
        val type: EntryType? = EntryType.UNKNOWN,
        val dateCreated: DateTime? = null,
        val authorId: String? = null,
        val message: String? = null,
        val document: IssueSimpleDocument? = null,
        val thumbnail: FileImage? = null,
        val images: List<FileImage>? = null,
        val documentId: String? = null,
        val simpleChangeRequest: SimpleChangeRequest? = null,
        val task: TaskEntry? = null,
        val isFirstEntry: Boolean? = false,
        var isFirstNewEntry: Boolean? = false,
        val hasHistory: Boolean? = null,
        val imagesCount: Int? = null,
        var permissionsBundle: EntryPermissionsBundle? = null
) : BaseModel()
