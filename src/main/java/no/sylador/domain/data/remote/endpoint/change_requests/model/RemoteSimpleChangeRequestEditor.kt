/*
 * Nests the simple permissions bundle under one JSON key, permissionsBundle, which stays null when
 * absent.
 */
package no.sylador.domain.data.remote.endpoint.change_requests.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoteSimpleChangeRequestEditor(
	@Expose
	@SerializedName("permissionsBundle")
	val permissionsBundle: RemoteSimpleChangeRequestPermissionsBundle? = null
) {
}
