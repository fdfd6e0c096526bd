/*
 * Carries a planned cost as a GsonForceNull<Double> under JSON key "plannedCost", as one
 * RemoteChecklistItemUpdate subtype.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

data class RemoteChecklistItemPlannedCostUpdate(
    @Expose @SerializedName("plannedCost")
    private val plannedCost: GsonForceNull<Double>,
) : RemoteChecklistItemUpdate()
