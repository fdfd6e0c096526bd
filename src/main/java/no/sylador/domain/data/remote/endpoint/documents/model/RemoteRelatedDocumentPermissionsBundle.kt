/*
 * Gson model for the permission flags of a related document, with one nullable flag per action. A
 * flag stays null when its key is absent from the JSON. toString, equals and hashCode all cover
 * the same eleven flags in declaration order. A new flag must therefore be added to all three, or
 * equality and logging will ignore it.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Two Kotlin names differ from their JSON keys: canRemoveAllVersions is read from
 * "canRemoveAllVersion" and canAddIssue from "canCreateIssue". Renaming either property keeps the
 * mapping, but editing the key string changes which JSON field fills it. A missing key leaves its
 * flag null, which equals treats as different from false.
 */
class RemoteRelatedDocumentPermissionsBundle(

    @SerializedName("canRemove") @Expose val canRemove: Boolean? = null,
    @SerializedName("canRemoveAllVersion") @Expose val canRemoveAllVersions: Boolean? = null,
    @SerializedName("canView") @Expose val canView: Boolean? = null,

    @SerializedName("canMove") @Expose val canMove: Boolean? = null,
    @SerializedName("canRename") @Expose val canRename: Boolean? = null,
    @SerializedName("canUpload") @Expose val canUpload: Boolean? = null,

    @SerializedName("canCreateFolders") @Expose val canCreateFolders: Boolean? = null,
    @SerializedName("canCreatePrivateFolders") @Expose val canCreatePrivateFolders: Boolean? = null,
    @SerializedName("canCreateOrganizationFolders") @Expose val canCreateOrganizationFolders: Boolean? = null,

    @SerializedName("canCreateIssue") @Expose val canAddIssue: Boolean? = null,

    @SerializedName("canChangeType") @Expose val canChangeType: Boolean? = null,
) : BaseRemoteModel() {


    /**
     * Prints the Kotlin property names, not the JSON keys, so canAddIssue appears here rather than
     * canCreateIssue.
     */
    override fun toString(): String {
        return "RemoteRelatedDocumentPermissionsBundle(" +
                "canRemove=$canRemove, " +
                "canRemoveAllVersions=$canRemoveAllVersions, " +
                "canView=$canView, " +
                "canMove=$canMove, " +
                "canRename=$canRename, " +
                "canUpload=$canUpload, " +
                "canCreateFolders=$canCreateFolders, " +
                "canCreatePrivateFolders=$canCreatePrivateFolders, " +
                "canCreateOrganizationFolders=$canCreateOrganizationFolders, " +
                "canAddIssue=$canAddIssue, " +
                "canChangeType=$canChangeType" +
                ")"
    }

    /**
     * Returns false at the first differing flag. Because null equals only null, a bundle missing a
     * key differs from one that sends false for it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteRelatedDocumentPermissionsBundle) return false

        if (canRemove != other.canRemove) return false
        if (canRemoveAllVersions != other.canRemoveAllVersions) return false
        if (canView != other.canView) return false
        if (canMove != other.canMove) return false
        if (canRename != other.canRename) return false
        if (canUpload != other.canUpload) return false
        if (canCreateFolders != other.canCreateFolders) return false
        if (canCreatePrivateFolders != other.canCreatePrivateFolders) return false
        if (canCreateOrganizationFolders != other.canCreateOrganizationFolders) return false
        if (canAddIssue != other.canAddIssue) return false
        if (canChangeType != other.canChangeType) return false

        return true
    }

    /**
     * Folds the eleven flags in declaration order, each as 31 * result + hash with null as 0. A
     * bundle with every flag null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = canRemove?.hashCode() ?: 0
        result = 31 * result + (canRemoveAllVersions?.hashCode() ?: 0)
        result = 31 * result + (canView?.hashCode() ?: 0)
        result = 31 * result + (canMove?.hashCode() ?: 0)
        result = 31 * result + (canRename?.hashCode() ?: 0)
        result = 31 * result + (canUpload?.hashCode() ?: 0)
        result = 31 * result + (canCreateFolders?.hashCode() ?: 0)
        result = 31 * result + (canCreatePrivateFolders?.hashCode() ?: 0)
        result = 31 * result + (canCreateOrganizationFolders?.hashCode() ?: 0)
        result = 31 * result + (canAddIssue?.hashCode() ?: 0)
        result = 31 * result + (canChangeType?.hashCode() ?: 0)
        return result
    }

}
