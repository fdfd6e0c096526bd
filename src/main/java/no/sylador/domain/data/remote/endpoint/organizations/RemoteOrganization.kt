/*
 * Gson model of an organization holding its id and offline flag.
 */
package no.sylador.domain.data.remote.endpoint.organizations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Both properties are private, so other classes cannot read them through this type.
 */
data class RemoteOrganization(
    @SerializedName("id") @Expose private var id: String? = null,
    @SerializedName("offlineEnabled") @Expose private var offlineEnabled: Boolean? = null,
) : BaseRemoteModel()
