/*
 * Holds a single permission flag read from the "canView" key; null means the key was missing,
 * which is not the same as false.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteProjectCatendaPermissionsBundle : BaseRemoteModel() {
    @SerializedName("canView")
    @Expose
    val canView: Boolean? = null
}
