/*
 * Holds the single nullable canCreateForms flag used by RemoteFormInstancesMeta, which stays null
 * when the JSON lacks it.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteFormInstancesPermissionsBundle(

	@field:SerializedName("canCreateForms")
	var canCreateForms: Boolean? = null,

) : BaseRemoteModel()
