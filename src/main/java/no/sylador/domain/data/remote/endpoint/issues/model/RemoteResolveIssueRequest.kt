/*
 * Carries a nullable description and a nullable list of category strings, which Gson writes under
 * the keys description and categories.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteResolveIssueRequest(
    @Expose @SerializedName("description")
    val description: String?,

    @Expose @SerializedName("categories")
    val categories: List<String>?
) : BaseRemoteModel()
