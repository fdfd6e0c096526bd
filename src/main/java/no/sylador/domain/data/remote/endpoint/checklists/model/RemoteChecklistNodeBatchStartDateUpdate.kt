/*
 * Carries a start date, a Joda DateTime wrapped in GsonForceNull, under the same
 * "plannedStartDate" key as RemoteChecklistItemStartDateUpdate.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

import org.joda.time.DateTime

data class RemoteChecklistNodeBatchStartDateUpdate(
    @Expose @SerializedName("plannedStartDate")
    private val startDate: GsonForceNull<DateTime>,
) : RemoteChecklistItemUpdate()
