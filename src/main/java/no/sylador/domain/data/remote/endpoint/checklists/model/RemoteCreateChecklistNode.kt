/*
 * Request body for creating a checklist node under a parent, with its name, position, description
 * and sfi.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * type picks whether the new node is a checklist or a checklist item. All fields are nullable and
 * private, so only Gson reads them when it builds the body.
 */
data class RemoteCreateChecklistNode(
    @SerializedName("name") @Expose
    private val name: String?,
    @SerializedName("position") @Expose
    private val position: Int?,
    @SerializedName("type") @Expose
    private val type: RemoteChecklistType?,
    @SerializedName("description") @Expose
    private val description: String?,
    @SerializedName("sfi") @Expose
    private val sfi: String?,
    @SerializedName("parentId") @Expose
    private val parentId: String?
) : BaseRemoteModel()
