/*
 * Holds the display data for one member row in the check-in list. The check-in time and latest
 * check-in id may be null, and the class is Serializable.
 */
package no.sylador.presentation.project_check_in_out.member_check_ins

import java.io.Serializable

data class MemberCheckInListItemModel(
    val id: String,
    val memberType: MemberType,
    val memberName: String,
    val memberNameInitials: String,
    val memberUsername: String,
    val memberRole: String,
    val memberCheckInTime: String?,
    val isActive: Boolean,
    val latestCheckinId: String?,
    val isSelectable: Boolean
) : Serializable
