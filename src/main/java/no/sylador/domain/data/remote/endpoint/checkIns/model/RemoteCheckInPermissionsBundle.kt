/*
 * Nested permission bundle read from the JSON key canView, where null means the key was missing,
 * which is not the same as false.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteCheckInPermissionsBundle(
    @Expose
    @SerializedName("canView")
    val canView: Boolean? = null
) : BaseRemoteModel()
