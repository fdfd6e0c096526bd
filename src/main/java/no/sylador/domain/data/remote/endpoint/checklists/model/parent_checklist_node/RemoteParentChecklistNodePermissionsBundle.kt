/*
 * Holds the permission flags for a checklist node, each a Boolean? that defaults to false. It is a
 * plain class with val fields, so callers cannot reassign its flags and it lacks the equals, copy
 * and toString a data class would get.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson can
 * call, so a flag whose key is absent from the JSON stays false, while a key sent as null
 * overwrites it with null; reading a flag with == true treats both cases alike.
 */
class RemoteParentChecklistNodePermissionsBundle(

    @Expose
    @SerializedName("canArchive")
    val canArchive: Boolean? = false,

    @Expose
    @SerializedName("canViewFilters")
    val canViewFilters: Boolean? = false,

    @Expose
    @SerializedName("canAddGroups")
    val canAddGroups: Boolean? = false,

    @Expose
    @SerializedName("canViewVerifiedStatus")
    val canViewVerifiedStatus: Boolean? = false,

    @Expose
    @SerializedName("canViewInProgressStatus")
    val canViewInProgressStatus: Boolean? = false,

    @Expose
    @SerializedName("canViewProgress")
    val canViewProgress: Boolean? = false,

    @Expose
    @SerializedName("canViewAssigneeFilter")
    val canViewAssigneeFilter: Boolean? = false,

    @Expose
    @SerializedName("canViewOverdueFilter")
    val canViewOverdueFilter: Boolean? = false,

    @Expose
    @SerializedName("canEditName")
    val canEditName: Boolean? = false,

    @Expose
    @SerializedName("canEditSfi")
    val canEditSfi: Boolean? = false,

    @Expose
    @SerializedName("canAddNode")
    val canAddNode: Boolean? = false,

    @Expose
    @SerializedName("canAddChecklistItem")
    val canAddChecklistItem: Boolean? = false,

    @Expose
    @SerializedName("canAddChecklist")
    val canAddChecklist: Boolean? = false,

    @Expose
    @SerializedName("canEnterEditMode")
    val canEnterEditMode: Boolean? = false,

    @Expose
    @SerializedName("canComplete")
    val canComplete: Boolean? = false,

    @Expose
    @SerializedName("canVerify")
    val canVerify: Boolean? = false,

    @Expose
    @SerializedName("canEditParent")
    val canEditParent: Boolean? = false


) : BaseRemoteModel()
