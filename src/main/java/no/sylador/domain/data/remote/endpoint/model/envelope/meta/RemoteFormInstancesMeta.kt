/*
 * Meta for form instance responses, holding pagination and a permissions bundle. It extends
 * BaseRemoteModel rather than RemoteBaseMeta, so it is not a RemoteBaseMeta subtype.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteFormInstancesMeta(

	@field:SerializedName("pagination")
	var pagination: RemotePagination? = null,

	@field:SerializedName("permissionsBundle")
	var permissionsBundle: RemoteFormInstancesPermissionsBundle? = null,

) : BaseRemoteModel()
