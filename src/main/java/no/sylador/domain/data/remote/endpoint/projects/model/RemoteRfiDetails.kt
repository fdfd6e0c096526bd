/*
 * Says whether RFIs are enabled for a project and carries the permissions that apply to them.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * enabled defaults to false, so a payload without that key reads as disabled.
 */
data class RemoteRfiDetails(
  @Expose @SerializedName("enabled") var enabled: Boolean = false,
  @Expose @SerializedName("permissionsBundle") var permissionsBundle: RemoteRfiDetailsPermissionsBundle? = null,
) : BaseRemoteModel()
