/*
 * Holds the body for creating an issue. The constructor copies each argument into a private field,
 * and Gson writes that field under the key named in its @SerializedName. The fields have no
 * getters, so their values are reached only through serialization. Any change request is written
 * as its own nested object.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.new_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryType
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * entryType defaults to UNKNOWN and isPrivate to false, so both keys are still written when a
 * caller leaves them out; with Gson's default settings, only an explicit null drops a key.
 */
class RemoteNewIssue(
    title: String? = null,
    description: String? = null,
    entryType: RemoteEntryType? = RemoteEntryType.UNKNOWN,
    imageFileId: String? = null,
    documentId: String? = null,
    membersToAdd: List<String>? = null,
    changeRequest: RemoteNewIssueChangeRequest? = null,
    categories: List<String>? = null,
    isPrivate: Boolean? = false
) : BaseRemoteModel() {
    @Expose
    @SerializedName("title")
    private var title: String? = title

    @Expose
    @SerializedName("description")
    private var description: String? = description

    @Expose
    @SerializedName("entryType")
    private var entryType: RemoteEntryType? = entryType

    @Expose
    @SerializedName("imageFileId")
    private var imageFileId: String? = imageFileId

    @Expose
    @SerializedName("documentId")
    private var documentId: String? = documentId

    @Expose
    @SerializedName("membersToAdd")
    private var membersToAdd: List<String>? = membersToAdd

    @Expose
    @SerializedName("changeRequest")
    private var changeRequest: RemoteNewIssueChangeRequest? = changeRequest

    @Expose
    @SerializedName("categories")
    private var categories: List<String>? = categories

    @Expose
    @SerializedName("isPrivate")
    private var isPrivate: Boolean? = isPrivate
}
