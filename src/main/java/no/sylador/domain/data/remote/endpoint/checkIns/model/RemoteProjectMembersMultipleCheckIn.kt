/*
 * Request body for checking several members in at once, with one shared start time and the user
 * IDs sent under usersIds.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class RemoteProjectMembersMultipleCheckIn(
    @SerializedName("startDate")
    val checkInTime: DateTime,
    @SerializedName("usersIds")
    val membersCheckinsIds: List<String>,
)
