/*
 * Meta of document responses, holding pagination, the document permissions bundle and folder
 * metadata. Each of these is optional and keeps null when the JSON omits its key.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeFolderMeta
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentPermissionsBundle

/**
 * All three properties are vars, so code can fill or replace them after Gson builds the object.
 */
data class RemoteDocumentsMeta(

	@field:SerializedName("pagination")
	@Expose var pagination: RemotePagination? = null,

	@field:SerializedName("permissionsBundle")
	@Expose var permissionsBundle: RemoteDocumentPermissionsBundle? = null,

	@field:SerializedName("folder")
	@Expose var folder: RemoteDocumentNodeFolderMeta? = null,

) : RemoteBaseMeta()
