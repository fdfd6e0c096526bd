/*
 * Wraps an invitation under the JSON key invitation, so a response reads as an object whose
 * invitation field carries the id.
 */
package no.sylador.domain.data.remote.endpoint.project_invitations.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteProjectInvite (
    @SerializedName("invitation") @Expose val invitation: RemoteProjectInvitation? = null
) : BaseRemoteModel()
