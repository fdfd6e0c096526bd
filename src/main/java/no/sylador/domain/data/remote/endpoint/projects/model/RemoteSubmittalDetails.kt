/*
 * Holds whether submittals are enabled for a project, plus an optional nested permissions bundle,
 * both read by Gson; a missing "enabled" key leaves false.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteSubmittalDetails (
        @SerializedName("enabled")
        @Expose
        var enabled: Boolean = false,

        @SerializedName("permissionsBundle")
        @Expose
        var permissionsBundle: RemoteSubmittalsDetailsPermissionsBundle? = null
) : BaseRemoteModel()
