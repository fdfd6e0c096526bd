/*
 * Response model for a newly created related folder, which carries only its id.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * The JSON key "id" is read into createdFolderId, which is null if the key is absent.
 */
data class RemoteNewRelatedFolderCreated(
    @SerializedName("id") @Expose
    val createdFolderId: String?
) : BaseRemoteModel()
