/*
 * Carries three nullable permission flags for an annotation resource. A flag absent from the JSON
 * stays null, which callers must tell apart from false.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteAnnotationResourcePermissionBundle(
    @Expose
    @SerializedName("canUnlink")
    val canUnlink: Boolean? = null,

    @Expose
    @SerializedName("canLinkIssue")
    val canLinkIssue: Boolean? = null,

    @Expose
    @SerializedName("canEditDetails")
    val canEditDetails: Boolean? = null
) : BaseRemoteModel()
