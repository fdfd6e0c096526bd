/*
 * Maps one JSON entry object through Gson into nullable fields, nesting other remote models for
 * the entry type, the linked document, the change request and the per-entry permissions.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequest
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryPermissionsBundle
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryType
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Keys missing from the
 * JSON therefore keep defaults such as type UNKNOWN and isFirst false, while explicit nulls
 * replace them. simpleChangeRequest is bound to the key changeRequest, so renaming the property
 * leaves the wire format unchanged.
 */
data class RemoteUpdatedIssueEntry(
    @Expose @SerializedName("id")
    val id: String? = null,

    @Expose @SerializedName("type")
    val type: RemoteEntryType? = RemoteEntryType.UNKNOWN,

    @Expose @SerializedName("message")
    val message: String? = null,

    @Expose @SerializedName("createdAt")
    val createdAt: DateTime? = null,

    @Expose @SerializedName("document")
    val document: RemoteIssueSimpleDocument? = null,

    @Expose @SerializedName("changeRequest")
    val simpleChangeRequest: RemoteSimpleChangeRequest? = null,

    @Expose @SerializedName("isFirst")
    val isFirst: Boolean? = false,

    @Expose @SerializedName("imagesCount")
    val imagesCount: Int? = null,

    @Expose @SerializedName("permissionsBundle")
    val permissionsBundle: RemoteEntryPermissionsBundle? = null
) : BaseRemoteModel()
