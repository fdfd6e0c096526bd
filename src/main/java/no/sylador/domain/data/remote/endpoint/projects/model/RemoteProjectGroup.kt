/*
 * Maps one project group from JSON via Gson; each of its four String fields is nullable and stays
 * null when its key is absent.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Each JSON key matches its property name exactly.
 */
data class RemoteProjectGroup(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("externalId") val externalId: String? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("parentId") val parentId: String? = null,
) : BaseRemoteModel()
