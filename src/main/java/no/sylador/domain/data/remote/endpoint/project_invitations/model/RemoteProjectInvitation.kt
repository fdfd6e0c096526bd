/*
 * Gson model of a project invitation holding only its id, which is null when absent;
 * RemoteProjectInvite wraps it.
 */
package no.sylador.domain.data.remote.endpoint.project_invitations.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteProjectInvitation (
    @SerializedName("id") @Expose val id: String? = null,
) : BaseRemoteModel()
