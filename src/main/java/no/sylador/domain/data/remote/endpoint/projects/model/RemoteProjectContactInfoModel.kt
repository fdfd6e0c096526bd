/*
 * Holds a project contact's first name, last name, role and phone number as Gson reads them from
 * JSON, each null when its key is missing. Equality, hashing and printing are written by hand over
 * these four fields in one order, so a new field must be added to all three.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteProjectContactInfoModel : BaseRemoteModel() {
    @SerializedName("firstName")
    @Expose
    val firstName: String? = null

    @SerializedName("lastName")
    @Expose
    val lastName: String? = null

    @SerializedName("role")
    @Expose
    val role: String? = null

    @SerializedName("phoneNumber")
    @Expose
    val phoneNumber: String? = null


    /**
     * Two contacts are equal when all four fields match, with two nulls counting as a match.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (
                other is RemoteProjectContactInfoModel &&
                firstName == other.firstName &&
                lastName == other.lastName &&
                role == other.role &&
                phoneNumber == other.phoneNumber
                )
    }

    /**
     * Order-sensitive fold starting from 0. With firstName hash a, lastName hash b, role null and
     * phoneNumber hash d, the result is ((a*31 + b)*31 + 0)*31 + d = 29791a + 961b + d, wrapping
     * on Int overflow.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteProjectContactInfoModel(" +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "role=$role, " +
                "phoneNumber=$phoneNumber" +
                ")"
    }
}
