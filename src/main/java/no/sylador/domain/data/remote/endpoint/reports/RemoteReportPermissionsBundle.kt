/*
 * Nested flags saying which actions a report allows. Each flag is a nullable Boolean, so a missing
 * key stays null rather than false, and callers must decide how to treat null.
 */
package no.sylador.domain.data.remote.endpoint.reports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteReportPermissionsBundle(
    @Expose @SerializedName("canDownload") val canDownload: Boolean? = null,
    @Expose @SerializedName("canRemove") val canRemove: Boolean? = null,
    @Expose @SerializedName("canSendToEmail") val canSendToEmail: Boolean? = null,
    @Expose @SerializedName("canAddToDocuments") val canAddToDocuments: Boolean? = null
) : BaseRemoteModel()
