/*
 * Carries a checklist item's new name, wrapped in GsonForceNull, under JSON key "name" as one item
 * update.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

data class RemoteChecklistItemNameUpdate(
    @Expose @SerializedName("name")
    private val name: GsonForceNull<String>,
) : RemoteChecklistItemUpdate()
