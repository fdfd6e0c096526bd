/*
 * Wraps one task resource: its id, its type and a payload whose class depends on that type.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * RemoteTaskResourceDeserializer builds this and picks the payload subclass from type.
 */
data class RemoteTaskResource(
    @SerializedName("id") @Expose val id: String?,
    @SerializedName("type") @Expose val type: RemoteTaskResourceType?,
    @SerializedName("resourceData") @Expose val resourceData: RemoteResourceData?
) : BaseRemoteModel()
