/*
 * Pairs an issue id with a checklist node id for JSON; the property checklistId is written and
 * read under the key checklistNodeId.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteAnnotationResourceId(
    @Expose
    @SerializedName("issueId")
    private val issueId: String? = null,

    @Expose
    @SerializedName("checklistNodeId")
    private val checklistId: String? = null
) : BaseRemoteModel()
