/*
 * Per-member check-in and checkout permissions; every parameter has a default, so Kotlin emits a
 * no-arg constructor and a missing key reads as false rather than null.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteProjectMemberCheckinPermissionBundle(
    @SerializedName("canCheckin")
    val canCheckin: Boolean = false,

    @SerializedName("canCheckout")
    val canCheckout: Boolean = false
) : BaseRemoteModel()
