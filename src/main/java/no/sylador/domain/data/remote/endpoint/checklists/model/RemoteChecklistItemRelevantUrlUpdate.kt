/*
 * Carries a relevant URL string under JSON key "relevantURL", whose capitalised URL differs from
 * the property name relevantUrl.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

data class RemoteChecklistItemRelevantUrlUpdate(
    @Expose @SerializedName("relevantURL")
    private val relevantUrl: GsonForceNull<String>,
) : RemoteChecklistItemUpdate()
