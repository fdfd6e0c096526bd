package no.sylador.domain.repository.change_requests.model

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequestStatus

// First: icon tint color resource, second: avatar background color resource
fun ChangeRequestStatus.colors(): Pair<Int, Int> {
    // With no else branch, adding a status fails to compile until it gets colors here and strings
    // below.
    return when (this) {
        ChangeRequestStatus.PENDING -> Pair(2131099747, 2131099806)
        ChangeRequestStatus.RESOLVED -> Pair(2131099745, 2131099804)
        ChangeRequestStatus.ACCEPTED -> Pair(2131099748, 2131099807)
        ChangeRequestStatus.REJECTED -> Pair(2131099746, 2131099805)
        ChangeRequestStatus.DELETED -> Pair(2131099749, 2131099808)
        ChangeRequestStatus.UNKNOWN -> Pair(2131099750, 2131099809)
    }
}

fun ChangeRequestStatus.localized(context: Context): String {
    return when (this) {
        ChangeRequestStatus.PENDING -> context.getString(2131886340)
        ChangeRequestStatus.RESOLVED -> context.getString(2131886342)
        ChangeRequestStatus.ACCEPTED -> context.getString(2131886338)
        ChangeRequestStatus.REJECTED -> context.getString(2131886341)
        ChangeRequestStatus.DELETED -> context.getString(2131886339)
        ChangeRequestStatus.UNKNOWN -> context.getString(2131886343)
    }
}

fun ChangeRequestStatus.localizedDescriptive(context: Context): String {
    return when (this) {
        ChangeRequestStatus.PENDING -> context.getString(2131887226)
        ChangeRequestStatus.ACCEPTED -> context.getString(2131887224)
        ChangeRequestStatus.REJECTED -> context.getString(2131887227)
        ChangeRequestStatus.DELETED -> context.getString(2131887225)
        // Unlike the other statuses, RESOLVED and UNKNOWN reuse the same strings as localized().
        ChangeRequestStatus.RESOLVED -> context.getString(2131886342)
        ChangeRequestStatus.UNKNOWN -> context.getString(2131886343)
    }
}

fun ImageView.resolveChangeRequestAvatar(status: ChangeRequestStatus) {
    // The first color tints the icon and the second tints the avatar background.
    val (color, background) = status.colors()
    setBackground(context.getTintedDrawable(2131230855, background))
    setColorFilter(ContextCompat.getColor(context, color))
}

/**
 * The receiver is nullable: null and any remote status not listed here map to UNKNOWN.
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
