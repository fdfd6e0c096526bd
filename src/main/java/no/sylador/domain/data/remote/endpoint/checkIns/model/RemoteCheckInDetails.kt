/*
 * Gson model of check-in settings, holding an enabled flag and a nested permission bundle; both
 * are nullable and stay null when their JSON key is absent.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteCheckInDetails(
    @Expose
    @SerializedName("enabled")
    var enabled: Boolean? = null,

    @Expose
    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteCheckInPermissionsBundle? = null
) : BaseRemoteModel()
