/*
 * Turns a CompletableItemStatus into what the UI shows for it: the avatar background, the avatar
 * icon, the floating action button colours, a localized label and the app bar colours. Each
 * mapping is a `when` over the enum with no `else`, so adding a status breaks compilation until
 * every function here handles it. One function also converts MilestoneStatus into
 * CompletableItemStatus, so milestones can reuse these helpers. The functions share no state and
 * can be called in any order.
 */
package no.sylador.domain.repository.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.getThemeColorResourceId
import no.sylador.core.extensions.resolveTintedAttrDrawable
import no.sylador.domain.repository.milestones.model.MilestoneStatus

/**
 * Returns the tinted avatar background drawable for this status.
 */
fun CompletableItemStatus.avatarBackground(context: Context) = when (this) {
    // Every status uses the same avatar shape and differs only in its tint colour.
    CompletableItemStatus.INCOMPLETE ->
        context.getTintedDrawable(R.drawable.services_bg_status_avatar, R.color.services_status_avatar_incomplete)
    CompletableItemStatus.IN_PROGRESS ->
        context.getTintedDrawable(R.drawable.services_bg_status_avatar, R.color.services_status_avatar_in_progress)
    CompletableItemStatus.COMPLETE ->
        context.getTintedDrawable(R.drawable.services_bg_status_avatar, R.color.services_status_avatar_complete)
    CompletableItemStatus.IRRELEVANT ->
        context.getTintedDrawable(R.drawable.services_bg_status_avatar, R.color.services_status_avatar_irrelevant)
    CompletableItemStatus.IGNORED ->
        context.getTintedDrawable(R.drawable.services_bg_status_avatar, R.color.services_status_avatar_ignored)
    CompletableItemStatus.DEVIATION ->
        context.getTintedDrawable(R.drawable.services_bg_status_avatar, R.color.services_status_avatar_deviation)
    CompletableItemStatus.UNKNOWN ->
        context.getTintedDrawable(R.drawable.services_bg_status_avatar, R.color.services_status_avatar_unknown)
}

/**
 * Returns the tinted avatar icon drawable for this status.
 */
@SuppressLint("ResourceType")
fun CompletableItemStatus.avatarImageSource(context: Context) = when (this) {
    // The icon comes from a theme attribute rather than a fixed drawable, so the current theme
    // decides the image and this code supplies only the tint.
    CompletableItemStatus.INCOMPLETE ->
        context.resolveTintedAttrDrawable(R.attr.services_statusIconIncomplete, R.color.services_status_icon_incomplete)
    CompletableItemStatus.IN_PROGRESS ->
        context.resolveTintedAttrDrawable(R.attr.services_statusIconInProgress, R.color.services_status_icon_in_progress)
    CompletableItemStatus.COMPLETE ->
        context.resolveTintedAttrDrawable(R.attr.services_statusIconComplete, R.color.services_status_icon_complete)
    // IRRELEVANT and IGNORED resolve the same inactive icon attribute and differ only in their
    // tint.
    CompletableItemStatus.IRRELEVANT ->
        context.resolveTintedAttrDrawable(R.attr.services_statusIconInactive, R.color.services_status_icon_irrelevant)
    CompletableItemStatus.IGNORED ->
        context.resolveTintedAttrDrawable(R.attr.services_statusIconInactive, R.color.services_status_icon_ignored)
    // DEVIATION shares the unknown-status icon attribute with UNKNOWN and is told apart only by
    // its tint colour.
    CompletableItemStatus.DEVIATION ->
        context.resolveTintedAttrDrawable(R.attr.services_statusIconUnknown, R.color.services_status_icon_deviation)
    CompletableItemStatus.UNKNOWN ->
        context.resolveTintedAttrDrawable(R.attr.services_statusIconUnknown, R.color.services_status_icon_unknown)
}

/**
 * Updates the FloatingActionButton's styling to match the given status.
 */
fun FloatingActionButton.fabStyle(status: CompletableItemStatus) {
    // Each status is destructured into a pair of colour resource and icon drawable resource.
    val (bgColorRes, iconRes) = when (status) {
        CompletableItemStatus.INCOMPLETE -> R.color.services_status_fab_incomplete to R.drawable.services_ic_fab_incomplete
        CompletableItemStatus.IN_PROGRESS -> R.color.services_status_fab_in_progress to R.drawable.services_ic_fab_in_progress
        // COMPLETE takes the theme's colorAccent, resolved to a resource id, so its FAB colour
        // follows the active theme instead of a fixed colour.
        CompletableItemStatus.COMPLETE -> context.getThemeColorResourceId(R.attr.colorAccent) to R.drawable.services_ic_fab_complete
        // The four inactive-like states share one background colour and one icon, so the FAB does
        // not tell them apart.
        CompletableItemStatus.IRRELEVANT -> R.color.services_status_fab_inactive to R.drawable.services_ic_fab_inactive
        CompletableItemStatus.IGNORED -> R.color.services_status_fab_inactive to R.drawable.services_ic_fab_inactive
        CompletableItemStatus.DEVIATION -> R.color.services_status_fab_inactive to R.drawable.services_ic_fab_inactive
        CompletableItemStatus.UNKNOWN -> R.color.services_status_fab_inactive to R.drawable.services_ic_fab_inactive
    }
    // The resource ids are resolved to actual colour and drawable values against this button's
    // context.
    val background = ContextCompat.getColor(context, bgColorRes)
    val drawable = ContextCompat.getDrawable(context, iconRes)
    // The icon tint uses the same colour for every status; only the background and the icon image
    // change.
    val icon = ContextCompat.getColor(context, R.color.available_offline_tint)
    // ColorStateList.valueOf gives one colour for all view states, so pressed and disabled states
    // keep the same background tint.
    backgroundTintList = ColorStateList.valueOf(background)
    setImageDrawable(drawable)
    imageTintList = ColorStateList.valueOf(icon)
}

/**
 * The human-readable label for this status.
 */
fun CompletableItemStatus.localized(context: Context): String =
    when (this) {
        // Each status has its own string resource, so the label follows the device locale.
        CompletableItemStatus.INCOMPLETE -> context.getString(R.string.services_completable_status_incomplete)
        CompletableItemStatus.IN_PROGRESS -> context.getString(R.string.services_completable_status_in_progress)
        CompletableItemStatus.COMPLETE -> context.getString(R.string.services_completable_status_complete)
        CompletableItemStatus.IRRELEVANT -> context.getString(R.string.services_completable_status_irrelevant)
        CompletableItemStatus.IGNORED -> context.getString(R.string.services_completable_status_ignored)
        CompletableItemStatus.DEVIATION -> context.getString(R.string.services_completable_status_deviation)
        CompletableItemStatus.UNKNOWN -> context.getString(R.string.services_completable_status_unknown)
    }

/**
 * The `when` covers the four MilestoneStatus cases one-to-one by name, so a milestone never maps
 * to IN_PROGRESS, IRRELEVANT or DEVIATION.
 */
fun MilestoneStatus.map(): CompletableItemStatus =
    when (this) {
        MilestoneStatus.INCOMPLETE -> CompletableItemStatus.INCOMPLETE
        MilestoneStatus.COMPLETE -> CompletableItemStatus.COMPLETE
        MilestoneStatus.IGNORED -> CompletableItemStatus.IGNORED
        MilestoneStatus.UNKNOWN -> CompletableItemStatus.UNKNOWN
    }

/**
 * Resolves the app bar colours and the tinted background drawable for this status
 * and passes them to [block].
 */
fun CompletableItemStatus.resolveAppBarStyle(
    context: Context,
    block: (primaryColorRes: Int, secondaryColorRes: Int, drawable: Drawable?) -> Unit,
) {
    // The triple holds the app bar colour, its darker variant and the tint for the background
    // shape, in that order.
    val (primaryColorRes, secondaryColorRes, shapeColorRes) = when (this) {
        CompletableItemStatus.INCOMPLETE -> Triple(
            R.color.services_status_appbar_incomplete,
            R.color.services_status_appbar_dark_incomplete,
            R.color.services_status_shape_incomplete
        )
        CompletableItemStatus.IN_PROGRESS -> Triple(
            R.color.services_status_appbar_in_progress,
            R.color.services_status_appbar_dark_in_progress,
            R.color.services_status_shape_in_progress
        )
        CompletableItemStatus.COMPLETE -> Triple(
            R.color.services_status_appbar_complete,
            R.color.services_status_appbar_dark_complete,
            R.color.services_status_shape_complete
        )
        CompletableItemStatus.IRRELEVANT -> Triple(
            R.color.services_status_appbar_irrelevant,
            R.color.services_status_appbar_dark_irrelevant,
            R.color.services_status_shape_irrelevant
        )
        CompletableItemStatus.IGNORED -> Triple(
            R.color.services_status_appbar_ignored,
            R.color.services_status_appbar_dark_ignored,
            R.color.services_status_shape_ignored
        )
        CompletableItemStatus.DEVIATION -> Triple(
            R.color.services_status_appbar_deviation,
            R.color.services_status_appbar_dark_deviation,
            R.color.services_status_shape_deviation
        )
        CompletableItemStatus.UNKNOWN -> Triple(
            R.color.services_status_appbar_unknown,
            R.color.services_status_appbar_dark_unknown,
            R.color.services_status_shape_unknown
        )
    }

    // The tinted shape may be null, which is why a plain copy is loaded as a fallback.
    val drawable = context.getTintedDrawable(R.drawable.services_bg_status_shape, shapeColorRes)
    // The untinted fallback is loaded even when the tinted drawable succeeds.
    val fallback = context.getDrawable(R.drawable.services_bg_status_shape)

    // The block receives colour resource ids rather than resolved colours, so the caller must
    // resolve them, and the drawable can still be null if both lookups fail.
    block(primaryColorRes, secondaryColorRes, drawable ?: fallback)
}
