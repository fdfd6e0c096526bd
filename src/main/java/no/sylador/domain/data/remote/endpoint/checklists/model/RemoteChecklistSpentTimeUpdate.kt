/*
 * Request body that sends a checklist node's spent hours as the single JSON field "hoursSpent".
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.util.serialization.GsonForceNull

/**
 * Like the planned-time update, the value is a private GsonForceNull<Double> that only
 * serialization reads.
 */
data class RemoteChecklistSpentTimeUpdate(
    @SerializedName("hoursSpent") @Expose
    private val hoursSpent: GsonForceNull<Double>
) : BaseRemoteModel()
