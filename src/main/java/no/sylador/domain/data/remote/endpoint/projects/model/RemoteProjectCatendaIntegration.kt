/*
 * Reads a project integration from JSON: the "isEnabled" key fills a private enabled flag, and
 * "permissionsBundle" fills a nested permissions object. Each one is null when its key is absent.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteProjectCatendaIntegration : BaseRemoteModel() {
    @SerializedName("isEnabled")
    @Expose
    private val enabled: Boolean? = null

    @SerializedName("permissionsBundle")
    @Expose
    val permissionsBundle: RemoteProjectCatendaPermissionsBundle? = null
}
