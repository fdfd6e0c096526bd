/*
 * Models one checklist item's full details as a data class whose counts, costs, dates, people,
 * images and permissions all arrive through the constructor. Only permissionsBundle is a var, so
 * it can be replaced on an existing instance while every other field stays fixed. The derived hour
 * properties read hoursPlanned and hoursSpent on each access and treat null as zero, so
 * hasHoursPlanned and hasNoHoursPlanned are always opposites, as are the two spent properties.
 * Because they are body properties, they take no part in the generated equals, hashCode, toString
 * or copy.
 */
package no.sylador.domain.repository.checklists.model

import java.math.BigDecimal

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser

import org.joda.time.DateTime

/**
 * Hour comparisons use BigDecimal.compareTo through the > and <= operators, so scale is ignored:
 * 0.00 counts as zero, giving hasHoursPlanned false and hasNoHoursPlanned true, while 1.5 gives
 * the reverse. The string getters use toPlainString to avoid exponent form, so a value of 1E+2
 * renders as "100" and a null renders as "0".
 */
data class ChecklistItemDetails(val id: String?,
                                val name: String?,
                                val positionName: String?,
                                val sfi: String?,
                                val position: Int?,
                                val imagesCount: Int?,
                                val relatedIssuesCount: Int?,
                                val relatedTasksCount: Int?,
                                val openItemsCount: Int?,
                                val completeItemsCount: Int?,
                                val verifiedItemsCount: Int?,
                                val relatedDocumentsCount: Int?,
                                val progress: Int?,
                                val plannedCost: Double?,
                                val actualCost: Double?,
                                val relatedDocumentsFolder: RelatedDocumentsFolder?,
                                val comment: String?,
                                val description: String?,
                                val relevantUrl: String?,
                                val status: ChecklistStatus?,
                                val lastStatusUpdateAt: DateTime?,
                                val plannedStartDate: DateTime?,
                                val dueDate: DateTime?,
                                val assignee: SimpleUser?,
                                val completedBy: SimpleUser?,
                                val completedAt: DateTime?,
                                val verifiedBy: SimpleUser?,
                                val verifiedAt: DateTime?,
                                val startedBy: SimpleUser?,
                                val updatedBy: SimpleUser?,
                                val updatedAt: DateTime?,
                                val images: List<FileImage>?,
                                var permissionsBundle: ChecklistItemDetailsPermissionsBundle?,
                                val hoursPlanned: BigDecimal?,
                                val hoursSpent: BigDecimal?,
                                val isOverdue: Boolean?,
                                val isFavorite: Boolean?) : BaseModel() {

    // Check if hours planned is gt zero
    val hasHoursPlanned: Boolean get() = hoursPlanned?.let { it > BigDecimal.ZERO } ?: false

    // Check if hours spent is gt zero
    val hasHoursSpent: Boolean get() = hoursSpent?.let { it > BigDecimal.ZERO } ?: false

    // Check if hours planned is missing or not more than zero
    val hasNoHoursPlanned: Boolean get() = hoursPlanned?.let { it <= BigDecimal.ZERO } ?: true

    // Check if hours spent is missing or not more than zero
    val hasNoHoursSpent: Boolean get() = hoursSpent?.let { it <= BigDecimal.ZERO } ?: true

    // Get hours planned as string
    val hoursPlannedAsString: String get() = (hoursPlanned ?: BigDecimal.ZERO).toPlainString()

    // Get hours spent as string
    val hoursSpentAsString: String get() = (hoursSpent ?: BigDecimal.ZERO).toPlainString()

}
