/*
 * Carries two nullable flags for a user, canCancel and canResend, which stay null when the JSON
 * omits them.
 */
package no.sylador.domain.data.remote.endpoint.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoteSimpleUserPermissionsBundle(

	@field:SerializedName("canCancel")
	@Expose var canCancel: Boolean? = null,

	@field:SerializedName("canResend")
	@Expose var canResend: Boolean? = null,

) : BaseRemoteModel()
