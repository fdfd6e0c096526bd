/*
 * Maps the folder's "permissionsBundle" object onto one nullable Boolean per action key, which
 * Gson fills through the matching @SerializedName names.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteParentChecklistNodeRelatedDocumentsFolderPermissionsBundle(
    @SerializedName("canRemove")
    @Expose
    val canRemove: Boolean?,

    @SerializedName("canRemoveAllVersion")
    @Expose
    val canRemoveAllVersion: Boolean?,

    @SerializedName("canMove")
    @Expose
    val canMove: Boolean?,

    @SerializedName("canRename")
    @Expose
    val canRename: Boolean?,

    @SerializedName("canUpload")
    @Expose
    val canUpload: Boolean?,

    @SerializedName("canView")
    @Expose
    val canView: Boolean?,

    @SerializedName("canCreateFolders")
    @Expose
    val canCreateFolders: Boolean?,

    @SerializedName("canCreatePrivateFolders")
    @Expose
    val canCreatePrivateFolders: Boolean?,

    @SerializedName("canCreateOrganizationFolders")
    @Expose
    val canCreateOrganizationFolders: Boolean?,

    @SerializedName("canCreateIssue")
    @Expose
    val canCreateIssue: Boolean?,

    @SerializedName("canChangeType")
    @Expose
    val canChangeType: Boolean?,

    @SerializedName("canCreateForms")
    @Expose
    val canCreateForms: Boolean?,

    @SerializedName("canEditForms")
    @Expose
    val canEditForms: Boolean?,
): BaseRemoteModel()
