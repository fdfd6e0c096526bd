/*
 * Gson model of a compact document record: id, key, project, title, file extension, parent node,
 * version, category slug, creation time and a permissions bundle.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCategorySlug
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentPermissionsBundle
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteParentDocumentNode
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * All ten properties are nullable vars defaulting to null, so Kotlin emits a no-arg constructor
 * and missing keys stay null. The JSON key here is createdDate, whereas RemoteIssue uses
 * dateCreated, and createdDate parses only through a Joda DateTime adapter registered with Gson.
 */
data class RemoteIssueSimpleDocument(
        @Expose @SerializedName("id") var id: String? = null,
        @Expose @SerializedName("documentKey") var documentKey: String? = null,
        @Expose @SerializedName("projectId") var projectId: String? = null,
        @Expose @SerializedName("title") var title: String? = null,
        @Expose @SerializedName("fileExtension") var fileExtension: RemoteFileExtension? = null,
        @Expose @SerializedName("parent") var parent: RemoteParentDocumentNode? = null,
        @Expose @SerializedName("version") var version: Int? = null,
        @Expose @SerializedName("category") var category: RemoteCategorySlug? = null,
        @Expose @SerializedName("createdDate") var createdDate: DateTime? = null,
        @Expose @SerializedName("permissionsBundle") var permissionsBundle: RemoteDocumentPermissionsBundle? = null
) : BaseRemoteModel()
