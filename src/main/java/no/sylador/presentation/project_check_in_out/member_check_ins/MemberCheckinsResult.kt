package no.sylador.presentation.project_check_in_out.member_check_ins

import java.io.Serializable

/**
 * Handed back under "MEMBER_CHECKINS_RESULT"; true when check-ins changed on the screen.
 */
data class MemberCheckinsResult(val hasChangedCurrentUserCheckin: Boolean) : Serializable
