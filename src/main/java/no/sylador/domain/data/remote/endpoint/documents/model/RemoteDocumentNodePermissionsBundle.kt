/*
 * Gson-mapped set of permission flags for a document node, with one nullable Boolean per action:
 * removing, moving, renaming, uploading, viewing, forms, issues, offline availability and member
 * management.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor that Gson can use, and
 * a flag missing from the JSON stays false rather than null. Some property names differ from their
 * keys: canRemoveAllVersions is read from the singular canRemoveAllVersion, and
 * canAddDocumentToAvailableOffline from canAddDocumentToOfflineAvailable. The SerializedName
 * string, not the property name, is what must match the JSON.
 */
data class RemoteDocumentNodePermissionsBundle(
    @Expose
    @SerializedName("canRemove")
    val canRemove: Boolean? = false,
    @Expose
    @SerializedName("canRemoveAllVersion")
    val canRemoveAllVersions: Boolean? = false,
    @Expose
    @SerializedName("canMove")
    val canMove: Boolean? = false,
    @Expose
    @SerializedName("canRename")
    val canRename: Boolean? = false,
    @Expose
    @SerializedName("canUpload")
    val canUpload: Boolean? = false,
    @Expose
    @SerializedName("canView")
    val canView: Boolean? = false,
    @Expose
    @SerializedName("canChangeType")
    val canChangeType: Boolean? = false,
    @Expose
    @SerializedName("canCreateForms")
    val canCreateForms: Boolean? = false,
    @Expose
    @SerializedName("canEditForms")
    val canEditForms: Boolean? = false,
    @Expose
    @SerializedName("canCreateIssue")
    val canCreateIssue: Boolean? = false,
    @Expose
    @SerializedName("canAddDocumentToOfflineAvailable")
    val canAddDocumentToAvailableOffline: Boolean? = false,
    @Expose
    @SerializedName("canRemoveDocumentFromOfflineAvailable")
    val canRemoveDocumentFromAvailableOffline: Boolean? = false,
    @Expose
    @SerializedName("canManageMembers")
    val canManageMembers: Boolean? = false
) : BaseRemoteModel()
