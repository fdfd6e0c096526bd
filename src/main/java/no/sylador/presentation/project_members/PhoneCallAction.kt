/*
 * Pairs a project member's item model with whether the phone-call permission was granted, as a
 * Serializable value whose equality, hash and text use both fields.
 */
package no.sylador.presentation.project_members

import java.io.Serializable

import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel

class PhoneCallAction(
    val model: ProjectMemberItemModel,
    phoneCallPermissionGranted : Boolean
) : Serializable {

    /**
     * Stored under a shorter name than the constructor parameter, but toString still labels it
     * phoneCallPermissionGranted.
     */
    val permissionGranted = phoneCallPermissionGranted

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneCallAction) return false

        if (model != other.model) return false
        if (permissionGranted != other.permissionGranted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        // Standard 31-multiplier hash where the flag adds 1 when granted and 0 otherwise.
        result = 31 * result + if (permissionGranted) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PhoneCallAction(model=$model, phoneCallPermissionGranted=$permissionGranted)"
    }
}
