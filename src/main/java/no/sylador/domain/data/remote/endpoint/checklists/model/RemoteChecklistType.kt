/*
 * Enum of the two checklist node kinds, written to JSON as "checklistItem" or "checklist".
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No getter exposes value, so only the SerializedName strings decide the wire form.
 */
enum class RemoteChecklistType(
    private val value: String
) {

    @SerializedName("checklistItem") @Expose
    CHECKLIST_ITEM("checklistItem"),

    @SerializedName("checklist") @Expose
    CHECKLIST("checklist")
}
