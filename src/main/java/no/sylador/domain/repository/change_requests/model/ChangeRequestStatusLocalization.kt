package no.sylador.domain.repository.change_requests.model

import android.content.Context

import no.sylador.R

/**
 * Text colour first, background tint second, as colour resources.
 */
fun ChangeRequestStatus.toColorPair(): Pair<Int, Int> = when (this) {
    ChangeRequestStatus.PENDING -> R.color.issues_change_request_pending_text to R.color.issues_change_request_pending_background
    ChangeRequestStatus.ACCEPTED, ChangeRequestStatus.RESOLVED ->
        R.color.issues_change_request_accepted_text to R.color.issues_change_request_accepted_background
    ChangeRequestStatus.REJECTED -> R.color.issues_change_request_rejected_text to R.color.issues_change_request_rejected_background
    ChangeRequestStatus.DELETED, ChangeRequestStatus.UNKNOWN ->
        R.color.issues_change_request_other_text to R.color.issues_change_request_other_background
}

/**
 * The status as a short label, e.g. "accepted".
 */
fun ChangeRequestStatus.toLocalizedString(context: Context): String = context.getString(
    when (this) {
        ChangeRequestStatus.PENDING -> R.string.issues_change_request_status_pending
        ChangeRequestStatus.RESOLVED -> R.string.issues_change_request_status_resolved
        ChangeRequestStatus.ACCEPTED -> R.string.issues_change_request_status_accepted
        ChangeRequestStatus.REJECTED -> R.string.issues_change_request_status_rejected
        ChangeRequestStatus.DELETED -> R.string.issues_change_request_status_deleted
        ChangeRequestStatus.UNKNOWN -> R.string.issues_change_request_status_unknown
    }
)

/**
 * The status as the sentence a chat entry shows, e.g. "The change request was accepted".
 */
fun ChangeRequestStatus.toLocalizedDescription(context: Context): String = context.getString(
    when (this) {
        ChangeRequestStatus.PENDING -> R.string.issues_change_request_description_pending
        ChangeRequestStatus.RESOLVED -> R.string.issues_change_request_description_resolved
        ChangeRequestStatus.ACCEPTED -> R.string.issues_change_request_description_accepted
        ChangeRequestStatus.REJECTED -> R.string.issues_change_request_description_rejected
        ChangeRequestStatus.DELETED -> R.string.issues_change_request_description_deleted
        ChangeRequestStatus.UNKNOWN -> R.string.issues_change_request_status_unknown
    }
)

/**
 * The status as the subtitle of the change-request header of the issue chat.
 */
fun ChangeRequestStatus.forChangeRequests(context: Context): String = toLocalizedString(context)
