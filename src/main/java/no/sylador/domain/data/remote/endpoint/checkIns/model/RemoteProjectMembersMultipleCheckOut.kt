/*
 * Request body for checking several people out with one shared end time. The user IDs, guest IDs
 * and comment are all nullable, so one call can target only users or only guests.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class RemoteProjectMembersMultipleCheckOut(
    @SerializedName("endDate")
    val checkOutTime: DateTime,
    @SerializedName("usersIds")
    val membersCheckinsIds: List<String>?,
    @SerializedName("guestsIds")
    val guestsCheckinsIds: List<String>?,
    @SerializedName("comment")
    val checkOutComment: String?,
)
