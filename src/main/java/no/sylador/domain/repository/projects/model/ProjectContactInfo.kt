/*
 * Holds a project contact's name, role and phone number, all nullable. Equality and hashing
 * compare these four fields by value.
 */
package no.sylador.domain.repository.projects.model

class ProjectContactInfo(val firstName: String?,
                         val lastName: String?,
                         val role: String?,
                         val phoneNumber: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectContactInfo) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (role != other.role) return false
        return phoneNumber == other.phoneNumber
    }

    /**
     * Folds the fields in the same order that equals compares them, with 31 as the multiplier and
     * 0 for null, so equal objects get the same hash.
     */
    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProjectContactInfoModel(firstName=$firstName, lastName=$lastName, role=$role, phoneNumber=$phoneNumber)"
    }
}
