/*
 * Permission flags for viewing, enabling and disabling a checklist. Because every parameter has a
 * default, Kotlin emits a no-arg constructor, so a missing key stays false while an explicit JSON
 * null gives null.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteChecklistDetailsPermissionsBundle(
    @SerializedName("canView")
    @Expose
    val canView: Boolean? = false,

    @SerializedName("canEnable")
    @Expose
    val canEnable: Boolean? = false,

    @SerializedName("canDisable")
    @Expose
    val canDisable: Boolean? = false,
) : BaseRemoteModel()
