/*
 * Wraps the optional demo-projects block of a JSON response; as a data class it derives equality
 * and hashing from that one property.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteDemoProjectInvitation(
    @SerializedName("demoProjects")
    @Expose
    val demoProjects: RemoteDemoProjects? = null
) : BaseRemoteModel()
