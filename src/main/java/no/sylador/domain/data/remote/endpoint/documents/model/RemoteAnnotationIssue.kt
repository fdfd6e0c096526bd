/*
 * Deserializes an issue with its identifiers and title, a nested checklist node and a nested
 * permission bundle, each read as its own remote model. Every field defaults to null, so a missing
 * JSON key leaves it null.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteAnnotationIssue(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("uniqueId")
    val uniqueId: String? = null,

    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("checklistNode")
    val checklistNode: RemoteAnnotationChecklist? = null,

    @Expose
    @SerializedName("permissionsBundle")
    val permissionsBundle: RemoteAnnotationResourcePermissionBundle? = null
) : BaseRemoteModel()
