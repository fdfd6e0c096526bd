/*
 * Describes one node of a checklist tree as Gson reads it, where parentId refers to another node
 * by id and the item counts and progress are taken as sent, since nothing here derives them from
 * items. Every field is nullable, so an absent key gives null rather than zero.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * inProgressItemsCount, verifiedItemsCount and progress are typed Any?, so Gson gives a JSON
 * number as a Double (3 becomes 3.0), an object as a map and null as null, and callers must cast;
 * the other counts are Int?.
 */
data class RemoteParentChecklistNode(

    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("parentId")
    var parentId: String?,

    @Expose
    @SerializedName("name")
    var name: String?,

    @Expose
    @SerializedName("position")
    var position: Int?,

    @Expose
    @SerializedName("positionName")
    var positionName: String?,

    @Expose
    @SerializedName("isParentOfChecklistItems")
    var isParentOfChecklistItems: Boolean?,

    @Expose
    @SerializedName("openItemsCount")
    var openItemsCount: Int?,

    @Expose
    @SerializedName("inProgressItemsCount")
    var inProgressItemsCount: Any?,

    @Expose
    @SerializedName("completeItemsCount")
    var completeItemsCount: Int?,

    @Expose
    @SerializedName("verifiedItemsCount")
    var verifiedItemsCount: Any?,

    @Expose
    @SerializedName("totalItemsCount")
    var totalItemsCount: Int?,

    @Expose
    @SerializedName("progress")
    var progress: Any?,

    @Expose
    @SerializedName("relatedDocumentsFolder")
    var relatedDocumentsFolder: RemoteParentChecklistNodeRelatedDocumentsFolder?,

    @Expose
    @SerializedName("isNameTranslated")
    var isNameTranslated: Boolean?,

    @Expose
    @SerializedName("relatedDocumentsCount")
    var relatedDocumentsCount: Int?

) : BaseRemoteModel()
