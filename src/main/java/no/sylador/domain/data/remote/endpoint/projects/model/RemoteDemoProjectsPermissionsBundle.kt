/*
 * A single permission flag from JSON. The Kotlin constructor default makes it false rather than
 * null, and the data class derives equality from it.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteDemoProjectsPermissionsBundle(
    @SerializedName("canChangeDemoProjectsState")
    @Expose
    val canChangeDemoProjectsState: Boolean? = false
) : BaseRemoteModel()
