package no.sylador.presentation.project_milestones.milestone_details

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.milestones.model.MilestoneStatus

/**
 * What the details screen shows of one milestone, with the permissions of the user. The derived
 * flags decide which controls are shown.
 */
data class MilestoneDetails(
    val id: String? = null,
    val title: String = "",
    val description: String = "",
    val message: String = "",
    val status: MilestoneStatus = MilestoneStatus.UNKNOWN,
    val images: List<FileImage> = emptyList(),
    val canCompleteMilestone: Boolean = false,
    val canUndoMilestone: Boolean = false,
    val canAddImage: Boolean = false,
    val canDisableOrEnableMilestone: Boolean = false
) {
    val canEditImages: Boolean
        get() = canAddImage

    /**
     * The status button is shown when its action is allowed: completing an incomplete milestone or
     * undoing a complete one.
     */
    val photoEnabled: Boolean
        get() = (status == MilestoneStatus.INCOMPLETE && canCompleteMilestone) ||
            (status == MilestoneStatus.COMPLETE && canUndoMilestone)

    val statusButtonsEnabled: Boolean
        get() = canDisableOrEnableMilestone

    val optionsVisible: Boolean
        get() = canDisableOrEnableMilestone

    val completed: Boolean
        get() = status == MilestoneStatus.COMPLETE

    val deleteVisible: Boolean
        get() = status == MilestoneStatus.COMPLETE
}
