/*
 * Models one filled-in instance of a form template: identity, author, permissions, latest
 * revision, timestamps, edit and preview web addresses, submission state and a document key. Gson
 * fills each property from its @SerializedName key and leaves it null when the key is absent; none
 * of the properties carry @Expose. equals, hashCode and toString walk all twelve properties in the
 * same order, so a new property must be added to all three to keep equal objects hashing alike.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

class RemoteFormTemplateInstanceModel : BaseRemoteModel() {
    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("author") var author: String? = null
    @SerializedName("permissionsBundle") var permissionsBundle: RemoteFormTemplateInstancePermissionsBundle? = null
    @SerializedName("recentRevision") var recentRevision: Int? = null
    /**
     * Gson can read createdAt and updatedAt only through a Joda adapter on its instance.
     * DateTime.equals compares chronology and time zone as well as the instant, so the same moment
     * held in two zones makes two models unequal.
     */
    @SerializedName("createdAt") var createdAt: DateTime? = null
    @SerializedName("updatedAt") var updatedAt: DateTime? = null
    @SerializedName("webURLEditMode") var webURLEditMode: String? = null
    @SerializedName("webURLPreviewMode") var webURLPreviewMode: String? = null
    /**
     * isSubmitted and submissionFailed are separate nullable flags, so each can be true, false or
     * null independently of the other.
     */
    @SerializedName("isSubmitted") var isSubmitted: Boolean? = null
    @SerializedName("submissionFailed") var submissionFailed: Boolean? = null
    @SerializedName("documentKey") var documentKey: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFormTemplateInstanceModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (author != other.author) return false
        if (permissionsBundle != other.permissionsBundle) return false
        if (recentRevision != other.recentRevision) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (webURLEditMode != other.webURLEditMode) return false
        if (webURLPreviewMode != other.webURLPreviewMode) return false
        if (isSubmitted != other.isSubmitted) return false
        if (submissionFailed != other.submissionFailed) return false
        if (documentKey != other.documentKey) return false

        return true
    }

    /**
     * A null property adds 0 before the next multiply by 31. With only recentRevision = 2 set, the
     * result is 2 times 31 to the power of 7, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        result = 31 * result + (recentRevision?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (webURLEditMode?.hashCode() ?: 0)
        result = 31 * result + (webURLPreviewMode?.hashCode() ?: 0)
        result = 31 * result + (isSubmitted?.hashCode() ?: 0)
        result = 31 * result + (submissionFailed?.hashCode() ?: 0)
        result = 31 * result + (documentKey?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "RemoteFormTemplateInstanceModel(" +
                "id=$id, " +
                "name=$name, " +
                "author=$author, " +
                "permissionsBundle=$permissionsBundle, " +
                "recentRevision=$recentRevision, " +
                "createdAt=$createdAt, " +
                "updatedAt=$updatedAt, " +
                "webURLEditMode=$webURLEditMode, " +
                "webURLPreviewMode=$webURLPreviewMode, " +
                "isSubmitted=$isSubmitted, " +
                "submissionFailed=$submissionFailed, " +
                "documentKey=$documentKey" +
                ")"
    }
}
