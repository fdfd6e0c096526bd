/*
 * Holds a form instance as read back after an update: its id, name, template id, and recent
 * revision number and id. Every field is nullable, so a key absent from the response reads as
 * null.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdatedFormInstanceModel(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("recentRevision")
    var recentRevision: Int? = null,

    @SerializedName("formTemplateId")
    var formTemplateId: String? = null,

    @SerializedName("recentRevisionId")
    var recentRevisionId: String? = null,

    ): BaseRemoteModel()
