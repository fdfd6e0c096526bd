/*
 * Holds one checklist node as read from JSON: Gson fills the nullable properties by reflection,
 * matching each @SerializedName key, and leaves any key absent from the payload as null. The class
 * hand-writes equals, hashCode and toString over the same properties in the same order, so two
 * nodes compare equal only when every property matches. Any property added later has to go into
 * all three methods, or equal nodes could hash differently or print incompletely.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * The no-argument constructor and null defaults let Gson construct an instance before assigning
 * fields; properties it never sees keep their null default.
 */
class RemoteChecklistNode : BaseRemoteModel() {
    /**
     * Every property has a private setter, so other code can read but not change it; Gson writes
     * the backing field reflectively and does not go through the setter.
     */
    @Expose @SerializedName("id")
    var id: String? = null
        private set

    @Expose @SerializedName("parentId")
    var parentId: String? = null
        private set

    @Expose @SerializedName("type")
    var type: RemoteChecklistType? = null
        private set

    @Expose @SerializedName("name")
    var name: String? = null
        private set

    @Expose @SerializedName("positionName")
    var positionName: String? = null
        private set

    @Expose @SerializedName("position")
    var position: Int? = null
        private set

    @Expose @SerializedName("status")
    var status: RemoteChecklistStatus? = null
        private set

    /**
     * Compared in equals with Joda's DateTime equality, which also checks the chronology, so the
     * same instant parsed in two time zones does not count as equal.
     */
    @Expose @SerializedName("lastStatusUpdateAt")
    var lastStatusUpdateAt: DateTime? = null
        private set

    @Expose @SerializedName("relatedDocumentFolderId")
    var relatedDocumentFolderId: String? = null
        private set

    @Expose @SerializedName("relatedIssuesCount")
    var relatedIssuesCount: Int? = null
        private set

    @Expose @SerializedName("openItemsCount")
    var openItemsCount: Int? = null
        private set

    @Expose @SerializedName("completeItemsCount")
    var completeItemsCount: Int? = null
        private set

    @Expose @SerializedName("inProgressItemsCount")
    var inProgressItemsCount: Int? = null
        private set

    @Expose @SerializedName("verifiedItemsCount")
    var verifiedItemsCount: Int? = null
        private set

    @Expose @SerializedName("totalItemsCount")
    var totalItemsCount: Int? = null
        private set

    @Expose @SerializedName("relatedDocumentsCount")
    var relatedDocumentsCount: Int? = null
        private set

    @Expose @SerializedName("imagesCount")
    var imagesCount: Int? = null
        private set

    /**
     * Unlike the Int counts this is a Float, so equals casts it to Any? to compare it as a boxed
     * value.
     */
    @Expose @SerializedName("progress")
    var progress: Float? = null
        private set

    @Expose @SerializedName("isParentOfChecklistItems")
    var isParentOfChecklistItems: Boolean? = null
        private set

    @Expose @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteChecklistNodePermissionsBundle? = null
        private set

    @Expose @SerializedName("hasDatesConflict")
    var hasDatesConflict: Boolean? = null
        private set

    @Expose @SerializedName("isOffSchedule")
    var isOffSchedule: Boolean? = null
        private set

    @Expose @SerializedName("isFavorite")
    var isFavorite: Boolean? = null
        private set


    /**
     * Returns true at once for the same instance, otherwise requires another RemoteChecklistNode
     * whose properties all match; the && chain stops at the first mismatch. The progress cast to
     * Any? makes Kotlin use Float.equals instead of IEEE comparison: two NaN values count as equal
     * and 0.0f differs from -0.0f, which agrees with the Float hash codes used in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is RemoteChecklistNode &&
                id == other.id &&
                parentId == other.parentId &&
                type == other.type &&
                name == other.name &&
                positionName == other.positionName &&
                position == other.position &&
                status == other.status &&
                lastStatusUpdateAt == other.lastStatusUpdateAt &&
                relatedDocumentFolderId == other.relatedDocumentFolderId &&
                relatedIssuesCount == other.relatedIssuesCount &&
                openItemsCount == other.openItemsCount &&
                completeItemsCount == other.completeItemsCount &&
                inProgressItemsCount == other.inProgressItemsCount &&
                verifiedItemsCount == other.verifiedItemsCount &&
                totalItemsCount == other.totalItemsCount &&
                relatedDocumentsCount == other.relatedDocumentsCount &&
                imagesCount == other.imagesCount &&
                (progress as Any?) == (other.progress as Any?) &&
                isParentOfChecklistItems == other.isParentOfChecklistItems &&
                permissionsBundle == other.permissionsBundle &&
                hasDatesConflict == other.hasDatesConflict &&
                isOffSchedule == other.isOffSchedule &&
                isFavorite == other.isFavorite
    }

    /**
     * Folds each property's hash into the result with the usual multiply-by-31 step, in the same
     * order as equals; Int overflow wraps silently and is allowed for a hash.
     */
    override fun hashCode(): Int {
        // hashCode() on a nullable value returns 0 for null, so a node with every property null
        // hashes to 0: each step is 31 * 0 + 0.
        var result = id.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + positionName.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + lastStatusUpdateAt.hashCode()
        result = 31 * result + relatedDocumentFolderId.hashCode()
        result = 31 * result + relatedIssuesCount.hashCode()
        result = 31 * result + openItemsCount.hashCode()
        result = 31 * result + completeItemsCount.hashCode()
        result = 31 * result + inProgressItemsCount.hashCode()
        result = 31 * result + verifiedItemsCount.hashCode()
        result = 31 * result + totalItemsCount.hashCode()
        result = 31 * result + relatedDocumentsCount.hashCode()
        result = 31 * result + imagesCount.hashCode()
        // Float's hashCode is based on its bits, matching the boxed comparison in equals: equal
        // NaNs share one hash, while 0.0f and -0.0f hash differently.
        result = 31 * result + progress.hashCode()
        result = 31 * result + isParentOfChecklistItems.hashCode()
        result = 31 * result + permissionsBundle.hashCode()
        result = 31 * result + hasDatesConflict.hashCode()
        result = 31 * result + isOffSchedule.hashCode()
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    /**
     * Prints every property in declaration order; string templates render null properties as the
     * text null.
     */
    override fun toString(): String {
        return "RemoteChecklistNode(id=$id" +
                ", parentId=$parentId" +
                ", type=$type" +
                ", name=$name" +
                ", positionName=$positionName" +
                ", position=$position" +
                ", status=$status" +
                ", lastStatusUpdateAt=$lastStatusUpdateAt" +
                ", relatedDocumentFolderId=$relatedDocumentFolderId" +
                ", relatedIssuesCount=$relatedIssuesCount" +
                ", openItemsCount=$openItemsCount" +
                ", completeItemsCount=$completeItemsCount" +
                ", inProgressItemsCount=$inProgressItemsCount" +
                ", verifiedItemsCount=$verifiedItemsCount" +
                ", totalItemsCount=$totalItemsCount" +
                ", relatedDocumentsCount=$relatedDocumentsCount" +
                ", imagesCount=$imagesCount" +
                ", progress=$progress" +
                ", isParentOfChecklistItems=$isParentOfChecklistItems" +
                ", permissionsBundle=$permissionsBundle" +
                ", hasDatesConflict=$hasDatesConflict" +
                ", isOffSchedule=$isOffSchedule" +
                ", isFavorite=$isFavorite" +
                ")"
    }
}
