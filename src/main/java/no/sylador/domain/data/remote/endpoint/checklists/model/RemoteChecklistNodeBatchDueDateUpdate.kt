/*
 * Carries a due date, a Joda DateTime wrapped in GsonForceNull, under JSON key "deadline" although
 * the property is named dueDate.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

import org.joda.time.DateTime

data class RemoteChecklistNodeBatchDueDateUpdate(
    @Expose @SerializedName("deadline")
    private val dueDate: GsonForceNull<DateTime>,
) : RemoteChecklistItemUpdate()
