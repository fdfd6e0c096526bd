/*
 * Gson model holding the members to add as strings under the JSON key membersToAdd; Gson
 * serializes the private field too.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteAddMembersToIssue(
        @Expose @SerializedName("membersToAdd") private val membersToAdd: List<String>
) : BaseRemoteModel()
