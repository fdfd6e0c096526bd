/*
 * Puts the simple permissions bundle into a RemoteBaseMeta subtype, sharing the cost-visibility
 * flag shape with RemoteSimpleChangeRequestEditor; an absent key leaves it null.
 */
package no.sylador.domain.data.remote.endpoint.change_requests.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta

data class RemoteSimpleChangeRequestMeta(
	@Expose
	@SerializedName("permissionsBundle")
	val permissionsBundle: RemoteSimpleChangeRequestPermissionsBundle? = null
) : RemoteBaseMeta() {
}
