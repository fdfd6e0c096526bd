/*
 * Describes the meta object of checklist responses. It holds pagination, the parent checklist node
 * and that node's permissions bundle. Gson fills each property from its JSON key and leaves it
 * null when that key is missing.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNode
import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNodePermissionsBundle

/**
 * Every parameter has a default, so Kotlin on the JVM also generates a no-argument constructor.
 */
data class RemoteChecklistsMeta(

	@field:SerializedName("pagination")
	@Expose val pagination: RemotePagination? = null,

	@field:SerializedName("checklist")
	@Expose val checklist: RemoteParentChecklistNode? = null,

	@field:SerializedName("permissionsBundle")
	@Expose val permissionsBundle: RemoteParentChecklistNodePermissionsBundle? = null,

) : RemoteBaseMeta()
