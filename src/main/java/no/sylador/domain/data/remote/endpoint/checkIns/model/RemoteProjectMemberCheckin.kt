/*
 * Gson-mapped record of one project member as returned with check-in data, combining profile
 * fields, roles, the latest check-in and a permissions bundle.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.SerializedName
import java.util.UUID
import no.sylador.domain.data.remote.endpoint.model.RemoteRole

/**
 * Every property is nullable, so a key that is missing or null in the JSON leaves its property
 * null. For example, a missing roles key gives a null list, not an empty one.
 */
data class RemoteProjectMemberCheckin(
    @SerializedName("id")
    var id: UUID?,
    @SerializedName("firstName")
    var firstName: String?,
    @SerializedName("lastName")
    var lastName: String?,
    @SerializedName("username")
    var username: String?,
    @SerializedName("archived")
    var archived: String?,
    @SerializedName("companyName")
    var companyName: String?,
    @SerializedName("occupation")
    var occupation: String?,
    @SerializedName("isGuest")
    var isGuest: Boolean?,
    @SerializedName("roles")
    var roles: List<RemoteRole>?,
    @SerializedName("latestCheckin")
    var latestCheckin: RemoteSimpleCheckIn?,
    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteProjectMemberCheckinPermissionBundle?,
)
