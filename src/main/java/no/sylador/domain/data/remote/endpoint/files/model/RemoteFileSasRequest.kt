/*
 * Request body that asks for an upload target for a new file in a project.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Unless Gson is set to serialize nulls, the unset id fields are left out of the JSON. extension
 * and category default to UNKNOWN, so they are sent as "unknown" when not given.
 */
data class RemoteFileSasRequest(
    @Expose @SerializedName("projectId") val projectId: String? = null,
    @Expose @SerializedName("extension") val extension: no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension? = no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension.UNKNOWN,
    @Expose @SerializedName("category") val category: no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSasCategory? = no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSasCategory.UNKNOWN,
    @Expose @SerializedName("milestoneInProjectId") val milestoneInProjectId: String? = null,
    @Expose @SerializedName("checklistItemInProjectId") val checklistItemInProjectId: String? = null,
    @Expose @SerializedName("resourceId") val resourceId: String? = null,
) : BaseRemoteModel()
