/*
 * Request body that logs an amount of time against one checklist node, identified by
 * checklistNodeId.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Both fields are nullable, and under Gson's default settings a null field is left out of the
 * JSON.
 */
data class RemoteChecklistTimeTrackRequest(
    @SerializedName("time") @Expose
    private val time: Double?,
    @SerializedName("checklistNodeId") @Expose
    private val checklistNodeId: String?
) : BaseRemoteModel()
