/*
 * Extends the shared meta block with a pagination object and a list of per-project role entries,
 * each a RemoteOfflineProjectRoles.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePagination

/**
 * Both fields are nullable, and Gson sets them only when the JSON carries their keys.
 */
data class RemoteOfflineProjectsMeta(
    @Expose
    @SerializedName("pagination")
    val pagination: RemotePagination?,
    @Expose
    @SerializedName("projectsRoles")
    val projectsRoles: List<RemoteOfflineProjectRoles>?
) : RemoteBaseMeta()
