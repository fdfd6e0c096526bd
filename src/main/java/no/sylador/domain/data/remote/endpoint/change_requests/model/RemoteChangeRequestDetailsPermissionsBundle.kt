/*
 * Holds four optional flags from JSON on whether a change request may be accepted, removed,
 * highlighted or have its cost viewed. All parameters have defaults, so Kotlin adds a no-argument
 * constructor: an absent key stays false, while an explicit JSON null becomes null.
 */
package no.sylador.domain.data.remote.endpoint.change_requests.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteChangeRequestDetailsPermissionsBundle(
	@Expose
	@SerializedName("canAcceptChangeRequest")
	val canAcceptChangeRequest: Boolean? = false,
	@Expose
	@SerializedName("canRemoveChangeRequest")
	val canRemoveChangeRequest: Boolean? = false,
	@Expose
	@SerializedName("canViewChangeRequestCost")
	val canViewChangeRequestCost: Boolean? = false,
	@Expose
	@SerializedName("canHighlightChangeRequest")
	val canHighlightChangeRequest: Boolean? = false
) : BaseRemoteModel() {
}
