/*
 * Request body that moves a checklist node under parentId at the given position, with an sfi
 * value.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every field is nullable and private, so only serialization reads them, and Gson by default omits
 * the nulls.
 */
data class RemoteMoveChecklistNode(
    @SerializedName("parentId") @Expose
    private val parentId: String?,
    @SerializedName("position") @Expose
    private val position: Int?,
    @SerializedName("sfi") @Expose
    private val sfi: String?
) : BaseRemoteModel()
