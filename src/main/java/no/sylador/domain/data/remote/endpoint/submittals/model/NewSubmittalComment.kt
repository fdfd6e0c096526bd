/*
 * Request body with one submittal comment; by default Gson omits a null comment from the JSON.
 */
package no.sylador.domain.data.remote.endpoint.submittals.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class NewSubmittalComment(
    @Expose @SerializedName("comment") val comment: String?
) : BaseRemoteModel()
