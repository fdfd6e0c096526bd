/*
 * Gson model pairing a category id with its name; both are nullable vars defaulting to null, so
 * absent keys stay null.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteIssueCategory(
        @Expose @SerializedName("id") var id: String? = null,
        @Expose @SerializedName("name") var name: String? = null
) : BaseRemoteModel()
