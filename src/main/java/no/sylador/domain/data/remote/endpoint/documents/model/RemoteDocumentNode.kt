/*
 * Describes one entry in a document listing, as Gson parses it from JSON: its identity, counts,
 * flags and timestamps, plus links to a parent, an author, a thumbnail and permissions. Every
 * property starts null and has a private setter, so values arrive only through Gson's reflective
 * field writes and Kotlin callers cannot change them afterwards. Equality, hashing and the string
 * form all cover the same 22 properties in the same order, so the class behaves as a value in
 * sets, maps and change checks.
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
 * The no-argument constructor lets Gson create the instance and then set the annotated fields. A
 * key absent from the JSON leaves its property null.
 */
class RemoteDocumentNode : BaseRemoteModel() {
    /**
     * With no use-site target, Kotlin puts Expose on the backing field, because the annotation
     * applies to fields only, and that is where Gson reads it.
     */
    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    @Expose
    @SerializedName("key")
    var key: String? = null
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
    @SerializedName("comment")
    var comment: String? = null
        private set

    @Expose
    @SerializedName("fileExtension")
    var fileExtension: RemoteFileExtension? = null
        private set

    /**
     * Counts are nullable Ints. Null means the key was missing or null in the payload, which is
     * not the same as a count of 0.
     */
    @Expose
    @SerializedName("issuesCount")
    var issuesCount: Int? = null
        private set

    @Expose
    @SerializedName("unreadDocumentsCount")
    var unreadDocumentsCount: Int? = null
        private set

    @Expose
    @SerializedName("unresolvedIssuesCount")
    var unresolvedIssuesCount: Int? = null
        private set

    @Expose
    @SerializedName("documentsCount")
    var documentsCount: Int? = null
        private set

    @Expose
    @SerializedName("type")
    var type: RemoteDocumentNodeType? = null
        private set

    /**
     * Filling the DateTime fields relies on a Joda-Time type adapter registered with Gson, because
     * Gson has none built in.
     */
    @Expose
    @SerializedName("createdAt")
    var createdAt: DateTime? = null
        private set

    @Expose
    @SerializedName("updatedAt")
    var updatedAt: DateTime? = null
        private set

    @Expose
    @SerializedName("isNew")
    var isNew: Boolean? = null
        private set

    @Expose
    @SerializedName("isEmpty")
    var isEmpty: Boolean? = null
        private set

    @Expose
    @SerializedName("isOfflineAvailable")
    var isOfflineAvailable: Boolean? = null
        private set

    @Expose
    @SerializedName("isFavorite")
    var isFavorite: Boolean? = null
        private set

    @Expose
    @SerializedName("thumbnail")
    var thumbnail: RemoteFileImage? = null
        private set

    /**
     * parent is a RemoteParentDocumentNode, not another RemoteDocumentNode, so this class does not
     * nest itself through the JSON.
     */
    @Expose
    @SerializedName("parent")
    var parent: RemoteParentDocumentNode? = null
        private set

    @Expose
    @SerializedName("author")
    var author: RemoteSimpleUser? = null
        private set

    @Expose
    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteDocumentNodePermissionsBundle? = null
        private set

    @Expose
    @SerializedName("submittalStatus")
    var submittalStatus: RemoteSubmittalStatus? = null
        private set

    /**
     * The string labels title as "name" and isOfflineAvailable as "isAvailableOffline", so log
     * output does not match the property names.
     */
    override fun toString(): String {
        return "RemoteDocumentNode(id=$id, key=$key, name=$title, version=$version, comment=$comment, fileExtension=$fileExtension, issuesCount=$issuesCount, unreadDocumentsCount=$unreadDocumentsCount, unresolvedIssuesCount=$unresolvedIssuesCount, documentsCount=$documentsCount, type=$type, createdAt=$createdAt, updatedAt=$updatedAt, isNew=$isNew, isEmpty=$isEmpty, isAvailableOffline=$isOfflineAvailable, isFavorite=$isFavorite, thumbnail=$thumbnail, parent=$parent, author=$author, permissionsBundle=$permissionsBundle, submittalStatus=$submittalStatus)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteDocumentNode) return false

        // Comparison goes field by field with ==. Two nulls are equal, nested objects use their
        // own equals, and two DateTimes are equal only if both instant and chronology match.
        return id == other.id
                && key == other.key
                && title == other.title
                && version == other.version
                && comment == other.comment
                && fileExtension == other.fileExtension
                && issuesCount == other.issuesCount
                && unreadDocumentsCount == other.unreadDocumentsCount
                && unresolvedIssuesCount == other.unresolvedIssuesCount
                && documentsCount == other.documentsCount
                && type == other.type
                && createdAt == other.createdAt
                && updatedAt == other.updatedAt
                && isNew == other.isNew
                && isEmpty == other.isEmpty
                && isOfflineAvailable == other.isOfflineAvailable
                && isFavorite == other.isFavorite
                && thumbnail == other.thumbnail
                && parent == other.parent
                && author == other.author
                && permissionsBundle == other.permissionsBundle
                && submittalStatus == other.submittalStatus
    }

    override fun hashCode(): Int {
        // Folds the same 22 properties in equals order, with each null adding 0. The order
        // matters, since swapping two properties changes the result. The 31 multiplications
        // overflow Int and wrap without error.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (fileExtension?.hashCode() ?: 0)
        result = 31 * result + (issuesCount?.hashCode() ?: 0)
        result = 31 * result + (unreadDocumentsCount?.hashCode() ?: 0)
        result = 31 * result + (unresolvedIssuesCount?.hashCode() ?: 0)
        result = 31 * result + (documentsCount?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (isNew?.hashCode() ?: 0)
        result = 31 * result + (isEmpty?.hashCode() ?: 0)
        result = 31 * result + (isOfflineAvailable?.hashCode() ?: 0)
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        result = 31 * result + (submittalStatus?.hashCode() ?: 0)
        return result
    }
}
