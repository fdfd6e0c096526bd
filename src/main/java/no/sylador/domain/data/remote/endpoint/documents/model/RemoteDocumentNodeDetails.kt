/*
 * Describes the full detail view of a single document node, as Gson parses it from JSON. It shares
 * many fields with RemoteDocumentNode's listing and adds a project, an organization, several image
 * sizes, submittal data, and external and offline flags. Every property starts null and has a
 * private setter, so values come only from Gson's reflective writes. The three overrides cover the
 * same 24 properties in the same order, which keeps equals and hashCode consistent so that equal
 * details share a hash. It is a separate class from RemoteDocumentNode, and an instance of one
 * never equals an instance of the other.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

/**
 * Has a no-argument constructor, so Gson can create it before writing fields. Keys missing from
 * the response leave the matching property null.
 */
class RemoteDocumentNodeDetails : BaseRemoteModel() {
    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    @Expose
    @SerializedName("key")
    var key: String? = null
        private set

    @Expose
    @SerializedName("projectId")
    var projectId: String? = null
        private set

    @Expose
    @SerializedName("title")
    var title: String? = null
        private set

    @Expose
    @SerializedName("version")
    var version: Int? = null
        private set

    @Expose
    @SerializedName("organization")
    var organization: RemoteDocumentNodeDetailsOrganization? = null
        private set

    @Expose
    @SerializedName("comment")
    var comment: String? = null
        private set

    @Expose
    @SerializedName("parent")
    var parent: RemoteParentDocumentNode? = null
        private set

    @Expose
    @SerializedName("type")
    var type: RemoteDocumentNodeType? = null
        private set

    /**
     * thumbnail, large and original are three separate RemoteFileImage values, and any of them can
     * be null independently of the others.
     */
    @Expose
    @SerializedName("thumbnail")
    var thumbnail: RemoteFileImage? = null
        private set

    @Expose
    @SerializedName("large")
    var large: RemoteFileImage? = null
        private set

    @Expose
    @SerializedName("original")
    var original: RemoteFileImage? = null
        private set

    @Expose
    @SerializedName("createdAt")
    var createdAt: DateTime? = null
        private set

    @Expose
    @SerializedName("updatedAt")
    var updatedAt: DateTime? = null
        private set

    @Expose
    @SerializedName("author")
    var author: RemoteSimpleUser? = null
        private set

    /**
     * Unlike RemoteDocumentNode, permissions here use RemoteDocumentPermissionsBundle, so the two
     * bundle types cannot be swapped when mapping one class into the other.
     */
    @Expose
    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteDocumentPermissionsBundle? = null
        private set

    /**
     * As in the listing model, a null count means the value was absent from the payload and must
     * not be read as 0.
     */
    @Expose
    @SerializedName("issuesCount")
    var issuesCount: Int? = null
        private set

    @Expose
    @SerializedName("unresolvedIssuesCount")
    var unresolvedIssuesCount: Int? = null
        private set

    @Expose
    @SerializedName("isExternal")
    var isExternal: Boolean? = null
        private set

    /**
     * submittal and isSubmittalRequiredForNewRevision are independent nullable values, and nothing
     * here ties one to the other.
     */
    @Expose
    @SerializedName("submittal")
    var submittal: RemoteSubmittal? = null
        private set

    @Expose
    @SerializedName("isSubmittalRequiredForNewRevision")
    var isSubmittalRequiredForNewRevision: Boolean? = null
        private set

    @Expose
    @SerializedName("fileExtension")
    var fileExtension: RemoteFileExtension? = null
        private set

    @Expose
    @SerializedName("isOfflineAvailable")
    var isOfflineAvailable: Boolean? = null
        private set

    @Expose
    @SerializedName("isFavorite")
    var isFavorite: Boolean? = null
        private set

    /**
     * Lists every property with its value, labelling title as "name". It calls toString on each
     * nested object, so the string grows with theirs.
     */
    override fun toString(): String {
        return "RemoteDocumentNodeDetails(id=$id, key=$key, projectId=$projectId, name=$title, version=$version, organization=$organization, comment=$comment, parent=$parent, type=$type, thumbnail=$thumbnail, large=$large, original=$original, createdAt=$createdAt, updatedAt=$updatedAt, author=$author, permissionsBundle=$permissionsBundle, issuesCount=$issuesCount, unresolvedIssuesCount=$unresolvedIssuesCount, isExternal=$isExternal, submittal=$submittal, isSubmittalRequiredForNewRevision=$isSubmittalRequiredForNewRevision, fileExtension=$fileExtension, isOfflineAvailable=$isOfflineAvailable, isFavorite=$isFavorite)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteDocumentNodeDetails) return false

        // Compares both sides property by property with ==. Two nulls count as equal, and nested
        // objects and DateTimes use their own equals, so any single difference makes the two
        // unequal, even the same timestamp in another zone.
        return id == other.id
                && key == other.key
                && projectId == other.projectId
                && title == other.title
                && version == other.version
                && organization == other.organization
                && comment == other.comment
                && parent == other.parent
                && type == other.type
                && thumbnail == other.thumbnail
                && large == other.large
                && original == other.original
                && createdAt == other.createdAt
                && updatedAt == other.updatedAt
                && author == other.author
                && permissionsBundle == other.permissionsBundle
                && issuesCount == other.issuesCount
                && unresolvedIssuesCount == other.unresolvedIssuesCount
                && isExternal == other.isExternal
                && submittal == other.submittal
                && isSubmittalRequiredForNewRevision == other.isSubmittalRequiredForNewRevision
                && fileExtension == other.fileExtension
                && isOfflineAvailable == other.isOfflineAvailable
                && isFavorite == other.isFavorite
    }

    override fun hashCode(): Int {
        // Starts from id's hash, or 0 when id is null. For each further property in equals order,
        // it multiplies by 31 and adds that property's hash. Int overflow wraps silently, so
        // negative results are normal.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (organization?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (large?.hashCode() ?: 0)
        result = 31 * result + (original?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        result = 31 * result + (issuesCount?.hashCode() ?: 0)
        result = 31 * result + (unresolvedIssuesCount?.hashCode() ?: 0)
        result = 31 * result + (isExternal?.hashCode() ?: 0)
        result = 31 * result + (submittal?.hashCode() ?: 0)
        result = 31 * result + (isSubmittalRequiredForNewRevision?.hashCode() ?: 0)
        result = 31 * result + (fileExtension?.hashCode() ?: 0)
        result = 31 * result + (isOfflineAvailable?.hashCode() ?: 0)
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        return result
    }
}
