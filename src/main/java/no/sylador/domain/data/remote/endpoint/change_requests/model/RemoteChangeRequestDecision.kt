/*
 * Wraps one status slug under the JSON key statusSlug; with no default value, every constructor
 * call must supply it.
 */
package no.sylador.domain.data.remote.endpoint.change_requests.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteChangeRequestDecision(
	@Expose
	@SerializedName("statusSlug")
	val statusSlug: String?
) : BaseRemoteModel() {
}
