/*
 * Holds a created issue entry as returned by the server, built from the remote response by
 * RemoteNewEntryResponse.toLocal. Every field is nullable with no default, so callers must handle
 * any of them being absent.
 */
package no.sylador.domain.repository.issues.model.new_entry

import org.joda.time.DateTime
import no.sylador.domain.repository.change_requests.model.SimpleChangeRequest
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.issues.model.IssueSimpleDocument
import no.sylador.domain.repository.issues.model.entry.EntryPermissionsBundle
import no.sylador.domain.repository.issues.model.entry.EntryType
import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser

/**
 * The nested values image, document, changeRequest, author, readBy and permissionsBundle are
 * already local models, converted from their remote forms before construction.
 */
class NewEntryResponse(
    val id: String?,
    val isFirst: Boolean?,
    val message: String?,
    val createdAt: DateTime?,
    val image: FileImage?,
    val document: IssueSimpleDocument?,
    val changeRequest: SimpleChangeRequest?,
    val author: SimpleUser?,
    val type: EntryType?,
    val readBy: List<SimpleUser>?,
    val hasHistory: Boolean?,
    val permissionsBundle: EntryPermissionsBundle?
) : BaseModel()
