/*
 * Models one documents-folder record that Gson reads from a remote checklist response, with the
 * "parent" and "permissionsBundle" objects nested as their own types. Every property is nullable,
 * so an absent or null key yields null instead of an error.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Any? properties hold whatever Gson builds for the value (a String, Double, map or list), so
 * callers must type-check them; the Number? counts need toInt() or similar, and createdAt and
 * updatedAt stay raw strings.
 */
data class RemoteParentChecklistNodeRelatedDocumentsFolder(
    @SerializedName("id")
    @Expose
    val id: String?,

    @SerializedName("key")
    @Expose
    val key: Any?,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("type")
    @Expose
    val type: String?,

    @SerializedName("version")
    @Expose
    val version: Any?,

    @SerializedName("unreadDocumentsCount")
    @Expose
    val unreadDocumentsCount: Number?,

    @SerializedName("unresolvedIssuesCount")
    @Expose
    val unresolvedIssuesCount: Number?,

    @SerializedName("createdAt")
    @Expose
    val createdAt: String?,  //date data

    @SerializedName("updatedAt")
    @Expose
    val updatedAt: String?,  //date data

    @SerializedName("parent")
    @Expose
    val parent: RemoteParentChecklistNodeRelatedDocumentsFolderParent?,

    @SerializedName("fileExtension")
    @Expose
    val fileExtension: Any?,

    @SerializedName("thumbnail")
    @Expose
    val thumbnail: Any?,

    @SerializedName("isNew")
    @Expose
    val isNew: Boolean?,

    @SerializedName("permissionsBundle")
    @Expose
    val permissionsBundle: RemoteParentChecklistNodeRelatedDocumentsFolderPermissionsBundle?
): BaseRemoteModel()
