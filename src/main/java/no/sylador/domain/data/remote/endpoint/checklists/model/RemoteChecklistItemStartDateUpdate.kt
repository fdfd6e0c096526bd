/*
 * Carries a planned start date, a Joda DateTime wrapped in GsonForceNull, under JSON key
 * "plannedStartDate", as one item update.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

import org.joda.time.DateTime

data class RemoteChecklistItemStartDateUpdate(
    @Expose @SerializedName("plannedStartDate")
    private val plannedStartDate: GsonForceNull<DateTime>,
) : RemoteChecklistItemUpdate()
