/*
 * Request body that names one issue to link to a checklist item. It extends BaseRemoteModel
 * directly, and issueId defaults to null.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteChecklistItemAddRelatedIssue(
    @SerializedName("issueId")
    @Expose
    val issueId: String? = null,
) : BaseRemoteModel()
