/*
 * Gson model of a checklist's item counts by status, its progress and two schedule flags. Each
 * field is marked @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still reads
 * them.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * totalItemsCount and progress are taken as sent. Nothing here derives them from the per-status
 * counts, and any count may be null.
 */
data class RemoteChecklistCounters(
    @SerializedName("id")
    @Expose
    var id: String?,

    @SerializedName("openItemsCount")
    @Expose
    var openItemsCount: Int?,

    @SerializedName("completeItemsCount")
    @Expose
    var completeItemsCount: Int?,

    @SerializedName("verifiedItemsCount")
    @Expose
    var verifiedItemsCount: Int?,

    @SerializedName("inProgressItemsCount")
    @Expose
    var inProgressItemsCount: Int?,

    @SerializedName("totalItemsCount")
    @Expose
    var totalItemsCount: Int?,

    @SerializedName("progress")
    @Expose
    var progress: Int?,

    @SerializedName("hasDatesConflict")
    @Expose
    var hasDatesConflict: Boolean?,

    @SerializedName("isOffSchedule")
    @Expose
    var isOffSchedule: Boolean?,

) : BaseRemoteModel()
