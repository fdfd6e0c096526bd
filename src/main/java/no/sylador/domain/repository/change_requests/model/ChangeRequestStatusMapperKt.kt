/*
 * Maps change request statuses from the remote enum to the local one, and from local statuses to
 * Android resources: color pairs, short and descriptive strings, and avatar styling. Remote values
 * enter through the nullable toLocal, where null or unlisted values collapse to UNKNOWN. The
 * resulting local status then picks the colors that resolveChangeRequestAvatar applies to an
 * ImageView, and the two text lookups, which need a Context to read string resources.
 */
package no.sylador.domain.repository.change_requests.model

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequestStatus

// First: icon tint color resource, second: avatar background color resource
fun ChangeRequestStatus.colors(): Pair<Int, Int> {
    // The when has no else branch and is exhaustive over the enum, so adding a status will not
    // compile until it gets a color pair here.
    return when (this) {
        ChangeRequestStatus.PENDING -> Pair(R.color.services_cr_icon_pending, R.color.services_cr_bg_pending)
        ChangeRequestStatus.RESOLVED -> Pair(R.color.services_cr_icon_resolved, R.color.services_cr_bg_resolved)
        ChangeRequestStatus.ACCEPTED -> Pair(R.color.services_cr_icon_accepted, R.color.services_cr_bg_accepted)
        ChangeRequestStatus.REJECTED -> Pair(R.color.services_cr_icon_rejected, R.color.services_cr_bg_rejected)
        ChangeRequestStatus.DELETED -> Pair(R.color.services_cr_icon_deleted, R.color.services_cr_bg_deleted)
        ChangeRequestStatus.UNKNOWN -> Pair(R.color.services_cr_icon_unknown, R.color.services_cr_bg_unknown)
    }
}

fun ChangeRequestStatus.localized(context: Context): String {
    // Short label for each status; like colors, it is exhaustive without an else branch.
    return when (this) {
        ChangeRequestStatus.PENDING -> context.getString(R.string.services_change_request_status_pending)
        ChangeRequestStatus.RESOLVED -> context.getString(R.string.services_change_request_status_resolved)
        ChangeRequestStatus.ACCEPTED -> context.getString(R.string.services_change_request_status_accepted)
        ChangeRequestStatus.REJECTED -> context.getString(R.string.services_change_request_status_rejected)
        ChangeRequestStatus.DELETED -> context.getString(R.string.services_change_request_status_deleted)
        ChangeRequestStatus.UNKNOWN -> context.getString(R.string.services_change_request_status_unknown)
    }
}

fun ChangeRequestStatus.localizedDescriptive(context: Context): String {
    return when (this) {
        ChangeRequestStatus.PENDING -> context.getString(R.string.services_change_request_status_description_pending)
        ChangeRequestStatus.ACCEPTED -> context.getString(R.string.services_change_request_status_description_accepted)
        ChangeRequestStatus.REJECTED -> context.getString(R.string.services_change_request_status_description_rejected)
        ChangeRequestStatus.DELETED -> context.getString(R.string.services_change_request_status_description_deleted)
        // RESOLVED and UNKNOWN have no description strings and reuse their short label resources,
        // so for them the descriptive text equals the localized text.
        ChangeRequestStatus.RESOLVED -> context.getString(R.string.services_change_request_status_resolved)
        ChangeRequestStatus.UNKNOWN -> context.getString(R.string.services_change_request_status_unknown)
    }
}

fun ImageView.resolveChangeRequestAvatar(status: ChangeRequestStatus) {
    val (color, background) = status.colors()
    // The second value of the pair tints the shared avatar background drawable.
    setBackground(context.getTintedDrawable(R.drawable.services_bg_status_avatar, background))
    // The first value is resolved to an actual color before it is applied as a filter on the image
    // content, because colors holds resource ids, not color values.
    setColorFilter(ContextCompat.getColor(context, color))
}

/**
 * The receiver is nullable: null and any remote value not listed above fall to else, so a null
 * status yields UNKNOWN.
 */
fun RemoteChangeRequestStatus?.toLocal(): ChangeRequestStatus {
    return when (this) {
        RemoteChangeRequestStatus.PENDING -> ChangeRequestStatus.PENDING
        RemoteChangeRequestStatus.RESOLVED -> ChangeRequestStatus.RESOLVED
        RemoteChangeRequestStatus.ACCEPTED -> ChangeRequestStatus.ACCEPTED
        RemoteChangeRequestStatus.REJECTED -> ChangeRequestStatus.REJECTED
        RemoteChangeRequestStatus.DELETED -> ChangeRequestStatus.DELETED
        else -> ChangeRequestStatus.UNKNOWN
    }
}
