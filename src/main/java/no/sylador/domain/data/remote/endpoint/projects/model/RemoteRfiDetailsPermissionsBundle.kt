/*
 * Holds RFI permissions; canView stays null when the server omits it.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteRfiDetailsPermissionsBundle(
  @Expose @SerializedName("canView") var canView: Boolean? = null,
) : BaseRemoteModel()
