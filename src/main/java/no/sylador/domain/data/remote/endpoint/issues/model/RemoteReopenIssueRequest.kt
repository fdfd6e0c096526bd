/*
 * Carries one nullable description, which Gson reads and writes under the key description.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteReopenIssueRequest(
    @Expose @SerializedName("description")
    val description: String?
) : BaseRemoteModel()
