/*
 * Meta of discussion comment responses, holding pagination and a comment permissions bundle. Both
 * are mutable and stay null when missing from the JSON.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.SerializedName

import no.sylador.domain.repository.comments.model.RemoteCommentPermissionsBundle

data class RemoteDiscussionCommentsMeta(

	@field:SerializedName("pagination")
	var pagination: RemotePagination? = null,

	@field:SerializedName("permissionsBundle")
	var permissionsBundle: RemoteCommentPermissionsBundle? = null,

) : RemoteBaseMeta()
