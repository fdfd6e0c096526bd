/*
 * Carries a checklist item's new deadline as an update body, which Gson writes under the JSON key
 * "deadline" from the wrapped GsonForceNull value.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

import org.joda.time.DateTime

class RemoteChecklistItemDueDateUpdate(dueDate: GsonForceNull<DateTime>) : RemoteChecklistItemUpdate() {
    @Expose
    @SerializedName("deadline")
    private val deadline = dueDate

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is RemoteChecklistItemDueDateUpdate) {
            false
        } else {
            // Equality and the hash both come only from the wrapped value, so whatever
            // GsonForceNull defines as equal decides it.
            this.deadline == other.deadline
        }
    }

    override fun hashCode(): Int {
        return this.deadline.hashCode()
    }

    override fun toString(): String {
        // The output label reads dueDate, but the field and JSON key are both deadline.
        return "RemoteChecklistItemDueDateUpdate(dueDate=$deadline)"
    }
}
