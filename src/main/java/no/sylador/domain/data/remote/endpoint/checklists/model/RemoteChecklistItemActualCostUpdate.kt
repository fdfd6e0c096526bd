/*
 * A checklist item update that carries actualCost wrapped in GsonForceNull rather than as a plain
 * nullable Double.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.util.serialization.GsonForceNull

data class RemoteChecklistItemActualCostUpdate(
    @SerializedName("actualCost")
    @Expose
    val actualCost: GsonForceNull<Double>,
) : RemoteChecklistItemUpdate()
