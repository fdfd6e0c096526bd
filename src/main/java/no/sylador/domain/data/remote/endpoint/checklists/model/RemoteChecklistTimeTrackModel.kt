/*
 * Gson model of one checklist item's time figures: its id plus the spent and planned hours.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * The JSON key "id" is read into itemId, and both hour values are BigDecimal, so decimal amounts
 * are parsed without binary floating-point rounding.
 */
data class RemoteChecklistTimeTrackModel(
    @SerializedName("id") @Expose
    val itemId: String?,
    @SerializedName("hoursSpent") @Expose
    val hoursSpent: BigDecimal?,
    @SerializedName("hoursPlanned") @Expose
    val hoursPlanned: BigDecimal?
) : BaseRemoteModel()
