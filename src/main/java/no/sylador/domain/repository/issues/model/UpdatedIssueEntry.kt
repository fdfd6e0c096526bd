/*
 * Issue entry after an update, which reuses remote types for its entry type, document, change
 * request and permissions instead of domain models.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequest
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueSimpleDocument
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryPermissionsBundle
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryType
import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

/**
 * Every field has a default, so a call with no arguments gives type UNKNOWN, isFirst false and
 * null elsewhere; only permissionsBundle can be reassigned later.
 */
data class UpdatedIssueEntry(
    val id: String? = null,
    val type: RemoteEntryType? = RemoteEntryType.UNKNOWN,
    val message: String? = null,
    val createdAt: DateTime? = null,
    val document: RemoteIssueSimpleDocument? = null,
    val simpleChangeRequest: RemoteSimpleChangeRequest? = null,
    val isFirst: Boolean? = false,
    val imagesCount: Int? = null,
    var permissionsBundle: RemoteEntryPermissionsBundle? = null
) : BaseModel()
