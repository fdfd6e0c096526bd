/*
 * Carries an Int progress value under JSON key "progress"; the property is named comment, but Gson
 * writes the serialized name.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.util.serialization.GsonForceNull

data class RemoteChecklistItemProgressUpdate(
    @Expose @SerializedName("progress")
    private val comment: GsonForceNull<Int>,
) : RemoteChecklistItemUpdate()
