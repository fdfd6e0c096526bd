/*
 * Wraps one submittal permission flag; because canView is a nullable Boolean, an absent key gives
 * null rather than false.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteSubmittalsDetailsPermissionsBundle (
        @SerializedName("canView")
        @Expose
        var canView: Boolean? = null
) : BaseRemoteModel()
