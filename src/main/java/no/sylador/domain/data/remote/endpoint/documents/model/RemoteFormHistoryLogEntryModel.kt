/*
 * One entry of a form's history log: form and revision ids, time, event kind and author. Gson
 * fills each one and leaves it null when its key is missing.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

class RemoteFormHistoryLogEntryModel : BaseRemoteModel() {
    @SerializedName("formId")
    var formId: String? = null

    @SerializedName("formRevisionId")
    var formRevisionId: String? = null

    /**
     * Gson has no built-in Joda DateTime support, so reading this field needs an adapter on the
     * Gson instance.
     */
    @SerializedName("createdAt")
    var createdAt: DateTime? = null

    @SerializedName("revision")
    var revision: Int? = null

    @SerializedName("eventType")
    var eventType: RemoteFormInstanceEventType? = null

    @SerializedName("author")
    var author: RemoteSimpleUser? = null
}
