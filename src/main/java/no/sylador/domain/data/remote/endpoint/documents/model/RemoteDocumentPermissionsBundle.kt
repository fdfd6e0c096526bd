/*
 * Holds the permission flags the server sends for a document, which Gson reads and writes through
 * the @SerializedName keys. Each flag is nullable and stays null when its key is missing from the
 * JSON, so callers must treat null as a third state apart from true and false. equals, hashCode
 * and toString all walk the same nineteen flags in the same order. A flag added to the constructor
 * therefore has to be added to all three.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every parameter defaults to null, so calling the constructor with no arguments builds a bundle
 * with no flags set. Two properties differ from their wire keys: canRemoveAllVersions is read from
 * "canRemoveAllVersion", and canAddIssue from "canCreateIssue". Renaming either property leaves
 * the JSON unchanged.
 */
class RemoteDocumentPermissionsBundle(
    @Expose @SerializedName("canRemove") val canRemove: Boolean? = null,
    @Expose @SerializedName("canRemoveAllVersion") val canRemoveAllVersions: Boolean? = null,
    @Expose @SerializedName("canView") val canView: Boolean? = null,
    @Expose @SerializedName("canMove") val canMove: Boolean? = null,
    @Expose @SerializedName("canRename") val canRename: Boolean? = null,
    @Expose @SerializedName("canEditComment") val canEditComment: Boolean? = null,
    @Expose @SerializedName("canUpload") val canUpload: Boolean? = null,
    @Expose @SerializedName("canCreateFolders") val canCreateFolders: Boolean? = null,
    @Expose @SerializedName("canCreatePrivateFolders") val canCreatePrivateFolders: Boolean? = null,
    @Expose @SerializedName("canCreateOrganizationFolders") val canCreateOrganizationFolders: Boolean? = null,
    @Expose @SerializedName("canCreateIssue") val canAddIssue: Boolean? = null,
    @Expose @SerializedName("canCreateForms") val canCreateForms: Boolean? = null,
    @Expose @SerializedName("canEditForms") val canEditForms: Boolean? = null,

    @Expose @SerializedName("canViewCreationDateFilter") val canViewCreationDateFilter: Boolean? = null,
    @Expose @SerializedName("canViewUpdateDateFilter") val canViewUpdateDateFilter: Boolean? = null,
    @Expose @SerializedName("canViewAlphabeticalFilter") val canViewAlphabeticalFilter: Boolean? = null,
    @Expose @SerializedName("canAddDocumentToOfflineAvailable") val canAddDocumentToOfflineAvailable: Boolean? = null,
    @Expose @SerializedName("canRemoveDocumentFromOfflineAvailable") val canRemoveDocumentFromOfflineAvailable: Boolean? = null,

    @Expose @SerializedName("canChangeType") val canChangeType: Boolean? = null
) : BaseRemoteModel() {
    // Compares flag by flag with Kotlin's null-aware !=, so null matches only null and a missing
    // flag never equals an explicit false. The first differing flag ends the check.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also smart-casts other, which the field reads below rely on.
        if (other !is RemoteDocumentPermissionsBundle) return false

        if (canRemove != other.canRemove) return false
        if (canRemoveAllVersions != other.canRemoveAllVersions) return false
        if (canView != other.canView) return false
        if (canMove != other.canMove) return false
        if (canRename != other.canRename) return false
        if (canEditComment != other.canEditComment) return false
        if (canUpload != other.canUpload) return false
        if (canCreateFolders != other.canCreateFolders) return false
        if (canCreatePrivateFolders != other.canCreatePrivateFolders) return false
        if (canCreateOrganizationFolders != other.canCreateOrganizationFolders) return false
        if (canAddIssue != other.canAddIssue) return false
        if (canCreateForms != other.canCreateForms) return false
        if (canEditForms != other.canEditForms) return false
        if (canViewCreationDateFilter != other.canViewCreationDateFilter) return false
        if (canViewUpdateDateFilter != other.canViewUpdateDateFilter) return false
        if (canViewAlphabeticalFilter != other.canViewAlphabeticalFilter) return false
        if (canAddDocumentToOfflineAvailable != other.canAddDocumentToOfflineAvailable) return false
        if (canRemoveDocumentFromOfflineAvailable != other.canRemoveDocumentFromOfflineAvailable) return false
        if (canChangeType != other.canChangeType) return false

        return true
    }

    // Folds the flags in the same order as equals, multiplying by 31 at each step, and a null flag
    // adds 0. Boolean.hashCode gives 1231 for true and 1237 for false. A bundle with only
    // canRemove = true starts at 1231 and is then multiplied by 31 eighteen times, wrapping on Int
    // overflow. Bundles that pass equals always hash alike.
    override fun hashCode(): Int {
        var result = canRemove?.hashCode() ?: 0
        result = 31 * result + (canRemoveAllVersions?.hashCode() ?: 0)
        result = 31 * result + (canView?.hashCode() ?: 0)
        result = 31 * result + (canMove?.hashCode() ?: 0)
        result = 31 * result + (canRename?.hashCode() ?: 0)
        result = 31 * result + (canEditComment?.hashCode() ?: 0)
        result = 31 * result + (canUpload?.hashCode() ?: 0)
        result = 31 * result + (canCreateFolders?.hashCode() ?: 0)
        result = 31 * result + (canCreatePrivateFolders?.hashCode() ?: 0)
        result = 31 * result + (canCreateOrganizationFolders?.hashCode() ?: 0)
        result = 31 * result + (canAddIssue?.hashCode() ?: 0)
        result = 31 * result + (canCreateForms?.hashCode() ?: 0)
        result = 31 * result + (canEditForms?.hashCode() ?: 0)
        result = 31 * result + (canViewCreationDateFilter?.hashCode() ?: 0)
        result = 31 * result + (canViewUpdateDateFilter?.hashCode() ?: 0)
        result = 31 * result + (canViewAlphabeticalFilter?.hashCode() ?: 0)
        result = 31 * result + (canAddDocumentToOfflineAvailable?.hashCode() ?: 0)
        result = 31 * result + (canRemoveDocumentFromOfflineAvailable?.hashCode() ?: 0)
        result = 31 * result + (canChangeType?.hashCode() ?: 0)
        return result
    }

    // Prints each flag under its property name rather than its JSON key, so the output shows
    // canAddIssue and canRemoveAllVersions. Null flags print as the word null.
    override fun toString(): String {
        return "RemoteDocumentPermissionsBundle(" +
                "canRemove=$canRemove, " +
                "canRemoveAllVersions=$canRemoveAllVersions, " +
                "canView=$canView, " +
                "canMove=$canMove, " +
                "canRename=$canRename, " +
                "canEditComment=$canEditComment, " +
                "canUpload=$canUpload, " +
                "canCreateFolders=$canCreateFolders, " +
                "canCreatePrivateFolders=$canCreatePrivateFolders, " +
                "canCreateOrganizationFolders=$canCreateOrganizationFolders, " +
                "canAddIssue=$canAddIssue, " +
                "canCreateForms=$canCreateForms, " +
                "canEditForms=$canEditForms, " +

                "canViewCreationDateFilter=$canViewCreationDateFilter, " +
                "canViewUpdateDateFilter=$canViewUpdateDateFilter, " +
                "canViewAlphabeticalFilter=$canViewAlphabeticalFilter, " +
                "canAddDocumentToOfflineAvailable=$canAddDocumentToOfflineAvailable, " +
                "canRemoveDocumentFromOfflineAvailable=$canRemoveDocumentFromOfflineAvailable, " +

                "canChangeType=$canChangeType)"
    }
}
