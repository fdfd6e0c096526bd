/*
 * Carries the per-milestone permission flags that the remote bundle mapper fills in and that
 * Milestone holds. Each flag is a nullable Boolean, so null stays distinct from false in equality.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.repository.model.BaseModel

class MilestoneDetailsPermissionsBundle(
        val canCompleteMilestone: Boolean? = null,
        val canUndoMilestone: Boolean? = null,
        val canAddImage: Boolean? = null,
        val canDisableOrEnableMilestone: Boolean? = null
) : BaseModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MilestoneDetailsPermissionsBundle) return false

        if (canCompleteMilestone != other.canCompleteMilestone) return false
        if (canUndoMilestone != other.canUndoMilestone) return false
        if (canAddImage != other.canAddImage) return false
        if (canDisableOrEnableMilestone != other.canDisableOrEnableMilestone) return false

        return true
    }

    /**
     * Boolean hashes are 1231 for true and 1237 for false, and null gives 0. With only
     * canCompleteMilestone true, the result is 1231 * 31 * 31 * 31 = 36672721.
     */
    override fun hashCode(): Int {
        var result = canCompleteMilestone?.hashCode() ?: 0
        result = 31 * result + (canUndoMilestone?.hashCode() ?: 0)
        result = 31 * result + (canAddImage?.hashCode() ?: 0)
        result = 31 * result + (canDisableOrEnableMilestone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MilestoneDetailsPermissionsBundle(canCompleteMilestone=$canCompleteMilestone, canUndoMilestone=$canUndoMilestone, canAddImage=$canAddImage, canDisableOrEnableMilestone=$canDisableOrEnableMilestone)"
    }
}
