/*
 * Holds one milestone in local form, built from the remote model by the toLocal mapper, with every
 * field optional and status defaulting to UNKNOWN. Equality and hashing cover all eight
 * constructor fields, so two milestones match only when each field matches, the image list element
 * by element in order.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser
import org.joda.time.DateTime

class Milestone(
        val id: String? = null,
        val name: String? = null,
        val status: MilestoneStatus = MilestoneStatus.UNKNOWN,
        val message: String? = null,
        val completedBy: SimpleUser? = null,
        val completedAt: DateTime? = null,
        val images: List<FileImage>? = null,
        var permissionsBundle: MilestoneDetailsPermissionsBundle? = null
) : BaseModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Milestone) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (completedBy != other.completedBy) return false
        if (completedAt != other.completedAt) return false
        if (images != other.images) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    /**
     * Folds the fields as result = 31 * result + hash, with null counting as 0. Status uses the
     * enum's identity hash, so results differ between runs. Reassigning permissionsBundle changes
     * the result, so do it before storing a milestone in a hash set or as a map key.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (completedBy?.hashCode() ?: 0)
        result = 31 * result + (completedAt?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Milestone(id=$id, name=$name, status=$status, message=$message, completedBy=$completedBy, completedAt=$completedAt, images=$images, permissionsBundle=$permissionsBundle)"
    }
}
