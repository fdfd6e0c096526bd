/*
 * Converts remote submittal statuses to the domain enum and picks the background colour, icon and
 * text colour used to show each status. The three display functions cover the same seven statuses
 * and agree on which ones are styled. ACCEPTED, ACCEPTED_WITH_COMMENT and APPROVAL_NOT_REQUIRED
 * share the accepted look, and EMPTY and NEW give null from every one, so callers must handle an
 * unstyled status.
 */
package no.sylador.domain.repository.documents.model

import android.graphics.Color
import no.sylador.R
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSubmittalStatus

// Color resource ids
fun SubmittalStatus.getBackgroundColor() = when (this) {
    // The result is a colour resource id and not a colour value, so it has to be resolved before
    // use. It is a nullable Int because EMPTY and NEW have no background.
    SubmittalStatus.PENDING -> R.color.services_submittal_bg_pending
    SubmittalStatus.ACCEPTED -> R.color.services_submittal_bg_accepted
    SubmittalStatus.ACCEPTED_WITH_COMMENT -> R.color.services_submittal_bg_accepted
    SubmittalStatus.REJECTED -> R.color.services_submittal_bg_rejected
    SubmittalStatus.APPROVAL_NOT_REQUIRED -> R.color.services_submittal_bg_accepted
    SubmittalStatus.EMPTY -> null
    SubmittalStatus.NEW -> null
}

// Resource ids
fun SubmittalStatus.getDrawable() = when (this) {
    // These are R.attr theme attribute ids, not drawable ids, so callers have to resolve them
    // against the current theme to get the actual drawable.
    SubmittalStatus.PENDING -> R.attr.services_submittalIconPending
    SubmittalStatus.ACCEPTED -> R.attr.services_submittalIconAccepted
    SubmittalStatus.ACCEPTED_WITH_COMMENT -> R.attr.services_submittalIconAccepted
    SubmittalStatus.REJECTED -> R.attr.services_submittalIconRejected
    SubmittalStatus.APPROVAL_NOT_REQUIRED -> R.attr.services_submittalIconAccepted
    SubmittalStatus.EMPTY -> null
    SubmittalStatus.NEW -> null
}

fun SubmittalStatus.getTextColor() = when(this) {
    // Unlike getBackgroundColor, these are ready-made ARGB colour ints from android.graphics.Color
    // and must not be resolved as resource ids. PENDING pairs black text with its background,
    // while the other styled statuses use white.
    SubmittalStatus.PENDING -> Color.BLACK
    SubmittalStatus.ACCEPTED -> Color.WHITE
    SubmittalStatus.ACCEPTED_WITH_COMMENT -> Color.WHITE
    SubmittalStatus.REJECTED -> Color.WHITE
    SubmittalStatus.APPROVAL_NOT_REQUIRED -> Color.WHITE
    SubmittalStatus.EMPTY -> null
    SubmittalStatus.NEW -> null
}

fun RemoteSubmittalStatus.toSubmittalStatus() : SubmittalStatus {
    // The when maps one to one with no else branch, so a new remote constant must be given a
    // domain counterpart here before this compiles.
    return when (this) {
        RemoteSubmittalStatus.PENDING -> SubmittalStatus.PENDING
        RemoteSubmittalStatus.ACCEPTED -> SubmittalStatus.ACCEPTED
        RemoteSubmittalStatus.ACCEPTED_WITH_COMMENT -> SubmittalStatus.ACCEPTED_WITH_COMMENT
        RemoteSubmittalStatus.REJECTED -> SubmittalStatus.REJECTED
        RemoteSubmittalStatus.APPROVAL_NOT_REQUIRED -> SubmittalStatus.APPROVAL_NOT_REQUIRED
        RemoteSubmittalStatus.EMPTY -> SubmittalStatus.EMPTY
        RemoteSubmittalStatus.NEW -> SubmittalStatus.NEW
    }
}
