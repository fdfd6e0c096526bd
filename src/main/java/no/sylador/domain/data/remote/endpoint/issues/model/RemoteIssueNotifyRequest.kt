/*
 * Gson model carrying user ids under userIds; the list has no default, so callers must pass it,
 * possibly null.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteIssueNotifyRequest(
        @Expose @SerializedName("userIds") val userIds: List<String>?
) : BaseRemoteModel()
