/*
 * Pairs a project id with the list of RemoteRole entries the JSON gives for that project.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteRole

/**
 * roles is null, not empty, when the key is absent.
 */
data class RemoteOfflineProjectRoles(
    @Expose
    @SerializedName("projectId")
    val projectId: String?,

    @Expose
    @SerializedName("roles")
    val roles: List<RemoteRole>?
) : BaseRemoteModel()
