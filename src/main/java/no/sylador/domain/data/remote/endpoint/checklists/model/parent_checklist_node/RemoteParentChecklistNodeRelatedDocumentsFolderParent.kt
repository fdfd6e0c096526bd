/*
 * Carries the folder's parent reference as Gson reads it from the "parent" JSON object: its id,
 * its checklist type and whether it has a parent of its own.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistType
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteParentChecklistNodeRelatedDocumentsFolderParent(
    @SerializedName("id")
    @Expose
    val id: String?,
    @SerializedName("type")
    @Expose
    val type: RemoteChecklistType?,
    @SerializedName("hasParent")
    @Expose
    val hasParent: Boolean?
): BaseRemoteModel()
