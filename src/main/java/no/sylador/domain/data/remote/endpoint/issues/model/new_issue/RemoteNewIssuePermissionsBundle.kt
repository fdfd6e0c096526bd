/*
 * Holds two permission flags. Every parameter has a default, so Gson builds this class through the
 * no-argument constructor; a missing key then leaves false, while a JSON null sets null.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.new_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteNewIssuePermissionsBundle(
    @Expose
    @SerializedName("canAddChangeRequest")
    private val canAddChangeRequest: Boolean? = false,

    @Expose
    @SerializedName("canEditMembers")
    private val canEditMembers: Boolean? = false
) : BaseRemoteModel()
