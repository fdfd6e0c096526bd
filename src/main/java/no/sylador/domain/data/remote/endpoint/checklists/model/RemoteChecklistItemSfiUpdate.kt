/*
 * Carries the sfi value, a GsonForceNull<String>, under JSON key "sfi" as one
 * RemoteChecklistItemUpdate subtype.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

data class RemoteChecklistItemSfiUpdate(
    @Expose @SerializedName("sfi")
    private val sfi: GsonForceNull<String>,
) : RemoteChecklistItemUpdate()
