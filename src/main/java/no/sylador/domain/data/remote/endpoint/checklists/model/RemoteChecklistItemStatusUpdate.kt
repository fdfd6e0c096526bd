/*
 * Pairs an optional status and comment, both null by default; it extends BaseRemoteModel directly,
 * outside the sealed RemoteChecklistItemUpdate hierarchy.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteChecklistItemStatusUpdate(
    @Expose @SerializedName("status")
    private val status: RemoteChecklistStatus? = null,
    @Expose @SerializedName("comment")
    private val comment: String? = null,
) : BaseRemoteModel()
