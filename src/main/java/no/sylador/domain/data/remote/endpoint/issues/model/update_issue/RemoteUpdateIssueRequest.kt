/*
 * Body with a single message string. The field is nullable, so with Gson's default settings a null
 * message sends an empty object.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.update_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdateIssueRequest(
    @Expose
    @SerializedName("message")
    private val message: String?
) : BaseRemoteModel()
