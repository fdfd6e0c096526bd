/*
 * Holds one flag on whether change request cost may be viewed; a missing key keeps the default
 * false, while JSON null sets null.
 */
package no.sylador.domain.data.remote.endpoint.change_requests.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteSimpleChangeRequestPermissionsBundle(
	@Expose
	@SerializedName("canViewChangeRequestCost")
	val canViewChangeRequestCost: Boolean? = false
) : BaseRemoteModel() {
}
