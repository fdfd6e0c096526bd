/*
 * Request body sending a list of user ids under userIds. An empty list is written as an empty JSON
 * array, unlike null.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUserIdsRequestBody(
    @Expose
    @SerializedName("userIds")
    val userIds: List<String>?
) : BaseRemoteModel()
