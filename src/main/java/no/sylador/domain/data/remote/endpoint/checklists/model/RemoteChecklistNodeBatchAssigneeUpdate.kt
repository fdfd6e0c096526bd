/*
 * Carries an assignee id, a GsonForceNull<String>, under JSON key "assigneeId" as one
 * RemoteChecklistItemUpdate subtype.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

data class RemoteChecklistNodeBatchAssigneeUpdate(
    @Expose @SerializedName("assigneeId")
    private val assigneeId: GsonForceNull<String>,
) : RemoteChecklistItemUpdate()
