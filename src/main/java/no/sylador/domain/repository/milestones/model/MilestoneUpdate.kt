/*
 * Describes a status change with an optional message, sent via toRemote; equality and hashing use
 * both fields.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.repository.model.BaseModel

class MilestoneUpdate (
        val status: MilestoneStatus = MilestoneStatus.UNKNOWN,
        val message: String? = null
) : BaseModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MilestoneUpdate) return false

        if (status != other.status) return false
        if (message != other.message) return false

        return true
    }

    /**
     * With a null message the result is just 31 * status.hashCode(), so it varies between runs
     * like any enum hash.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MilestoneUpdate(status=$status, message=$message)"
    }
}
