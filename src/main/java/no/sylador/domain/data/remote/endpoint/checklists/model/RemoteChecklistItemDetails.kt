/*
 * Describes one checklist item's details as the server sends them, for Gson to fill from a JSON
 * response. Each constructor property is bound to a JSON key by @SerializedName, and the key can
 * differ from the property name: "deadline" fills dueDate and "relevantURL" fills relevantUrl.
 * @Expose marks every property for inclusion when Gson is set to skip unexposed fields. Nearly
 * every property is nullable, so a key that is missing or null in the response becomes null rather
 * than failing, and callers must handle that for counts, costs, dates, users, images and
 * permissions. The type holds no logic of its own and only carries values to whatever code maps it
 * further.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import org.joda.time.DateTime

/**
 * As a data class, equals, hashCode, toString and copy use only these constructor properties, so
 * any state inherited from BaseRemoteModel is left out of comparisons and copies. This class has
 * no no-argument constructor, so Gson can create an instance without running the constructor. In
 * that case a missing "isOverdue" or "isFavorite" key leaves the field false, the JVM default, and
 * a missing key for a nullable property leaves it null.
 */
data class RemoteChecklistItemDetails(
        @SerializedName("id")
        @Expose
        val id: String?,

        @SerializedName("name")
        @Expose
        val name: String?,

        @SerializedName("positionName")
        @Expose
        val positionName: String?,

        @SerializedName("sfi")
        @Expose
        val sfi: String?,

        @SerializedName("position")
        @Expose
        val position: Int?,

        @SerializedName("imagesCount")
        @Expose
        val imagesCount: Int?,

        @SerializedName("relatedIssuesCount")
        @Expose
        val relatedIssuesCount: Int?,

        @SerializedName("relatedTasksCount")
        @Expose
        val relatedTasksCount: Int?,

        @SerializedName("openItemsCount")
        @Expose
        val openItemsCount: Int?,

        @SerializedName("completeItemsCount")
        @Expose
        val completeItemsCount: Int?,

        @SerializedName("verifiedItemsCount")
        @Expose
        val verifiedItemsCount: Int?,

        @SerializedName("relatedDocumentsCount")
        @Expose
        val relatedDocumentsCount: Int?,

        @SerializedName("progress")
        @Expose
        val progress: Int?,

        @SerializedName("plannedCost")
        @Expose
        val plannedCost: Double?,

        @SerializedName("actualCost")
        @Expose
        val actualCost: Double?,

        @SerializedName("relatedDocumentsFolder")
        @Expose
        val relatedDocumentsFolder: RemoteRelatedDocumentsFolder?,

        @SerializedName("comment")
        @Expose
        val comment: String?,

        @SerializedName("description")
        @Expose
        val description: String?,

        @SerializedName("relevantURL")
        @Expose
        val relevantUrl: String?,

        @SerializedName("status")
        @Expose
        val status: RemoteChecklistStatus?,

        @SerializedName("lastStatusUpdateAt")
        @Expose
        val lastStatusUpdateAt: DateTime?,

        @SerializedName("plannedStartDate")
        @Expose
        val plannedStartDate: DateTime?,

        @SerializedName("deadline")
        @Expose
        val dueDate: DateTime?,

        @SerializedName("assignee")
        @Expose
        val assignee: RemoteSimpleUser?,

        @SerializedName("completedBy")
        @Expose
        val completedBy: RemoteSimpleUser?,

        @SerializedName("completedAt")
        @Expose
        val completedAt: DateTime?,

        @SerializedName("verifiedBy")
        @Expose
        val verifiedBy: RemoteSimpleUser?,

        @SerializedName("verifiedAt")
        @Expose
        val verifiedAt: DateTime?,

        @SerializedName("startedBy")
        @Expose
        val startedBy: RemoteSimpleUser?,

        @SerializedName("updatedBy")
        @Expose
        val updatedBy: RemoteSimpleUser?,

        @SerializedName("updatedAt")
        @Expose
        val updatedAt: DateTime?,

        @SerializedName("images")
        @Expose
        val images: List<RemoteFileImage>?,

        @SerializedName("permissionsBundle")
        @Expose
        val permissionsBundle: RemoteChecklistItemDetailsPermissionsBundle?,

        @SerializedName("hoursPlanned")
        @Expose
        val hoursPlanned: BigDecimal?,

        @SerializedName("hoursSpent")
        @Expose
        val hoursSpent: BigDecimal?,

        @SerializedName("isOverdue")
        @Expose
        val isOverdue: Boolean,

        @SerializedName("isFavorite")
        @Expose
        val isFavorite: Boolean
) : BaseRemoteModel()
