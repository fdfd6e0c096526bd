/*
 * A checklist item update that carries the description wrapped in GsonForceNull rather than as a
 * plain nullable String.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.util.serialization.GsonForceNull

data class RemoteChecklistItemDescriptionUpdate(
    @SerializedName("description")
    @Expose
    val description: GsonForceNull<String>,
) : RemoteChecklistItemUpdate()
