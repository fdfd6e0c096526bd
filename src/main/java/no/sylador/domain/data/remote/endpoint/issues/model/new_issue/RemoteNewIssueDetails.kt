/*
 * Wraps a permissions bundle. Because its only parameter has a default, Kotlin adds a no-argument
 * constructor that Gson can use.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.new_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteNewIssueDetails(
    @Expose
    @SerializedName("permissionsBundle")
    private var permissionsBundle: RemoteNewIssuePermissionsBundle? = null
) : BaseRemoteModel()
