/*
 * Groups a list of simple milestones with separate complete and active counts. Equality and
 * hashing compare the counts and the list independently, and nothing here ties the counts to the
 * list's size.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.repository.model.BaseModel

class Milestones(
        val completeMilestones: Int? = null,
        val activeMilestones: Int? = null,
        val simpleMilestones: List<SimpleMilestone>? = null
) : BaseModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Milestones) return false

        if (completeMilestones != other.completeMilestones) return false
        if (activeMilestones != other.activeMilestones) return false
        if (simpleMilestones != other.simpleMilestones) return false

        return true
    }

    /**
     * An Int hashes to itself, so counts 2 and 3 with a null list give (2 * 31 + 3) * 31 = 2015.
     */
    override fun hashCode(): Int {
        var result = completeMilestones?.hashCode() ?: 0
        result = 31 * result + (activeMilestones?.hashCode() ?: 0)
        result = 31 * result + (simpleMilestones?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Milestones(completeMilestones=$completeMilestones, activeMilestones=$activeMilestones, simpleMilestones=$simpleMilestones)"
    }
}
