/*
 * Gson model of the per-node permission flags the server returns for a checklist node, with one
 * nullable Boolean for each action that may be allowed. Each JSON key matches its property name
 * except "canInProgress", which is read into canSetInProgressStatus.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves false
 * for any key missing from the JSON. A key sent as explicit null still yields null, so a caller
 * has to handle null as well as true and false.
 */
data class RemoteChecklistNodePermissionsBundle(
    @SerializedName("canArchive") @Expose
    val canArchive: Boolean? = false,
    @SerializedName("canEditName") @Expose
    val canEditName: Boolean? = false,
    @SerializedName("canEditSfi") @Expose
    val canEditSfi: Boolean? = false,
    @SerializedName("canAddNode") @Expose
    val canAddNode: Boolean? = false,
    @SerializedName("canAddChecklistItem") @Expose
    val canAddChecklistItem: Boolean? = false,
    @SerializedName("canAddChecklist") @Expose
    val canAddChecklist: Boolean? = false,
    @SerializedName("canInsertBefore") @Expose
    val canInsertBefore: Boolean? = false,
    @SerializedName("canInsertAfter") @Expose
    val canInsertAfter: Boolean? = false,
    @SerializedName("canComplete") @Expose
    val canComplete: Boolean? = false,
    @SerializedName("canVerify") @Expose
    val canVerify: Boolean? = false,
    @SerializedName("canEnable") @Expose
    val canEnable: Boolean? = false,
    @SerializedName("canDisable") @Expose
    val canDisable: Boolean? = false,
    @SerializedName("canInProgress") @Expose
    val canSetInProgressStatus: Boolean? = false,
    @SerializedName("canUnverify") @Expose
    val canUnverify: Boolean? = false,
    @SerializedName("canReject") @Expose
    val canReject: Boolean? = false,
    @SerializedName("canOpen") @Expose
    val canOpen: Boolean? = false,
    @SerializedName("canBatchEditDueDate") @Expose
    val canBatchEditDueDate: Boolean? = false,
    @SerializedName("canBatchEditPlannedStartDate") @Expose
    val canBatchEditPlannedStartDate: Boolean? = false,
    @SerializedName("canBatchEditAssignee") @Expose
    val canBatchEditAssignee: Boolean? = false
) : BaseRemoteModel()
