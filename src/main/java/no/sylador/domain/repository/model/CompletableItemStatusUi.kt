package no.sylador.domain.repository.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.zhanghai.android.materialprogressbar.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.getThemeColorResourceId
import no.sylador.core.extensions.resolveTintedAttrDrawable
import no.sylador.domain.repository.milestones.model.MilestoneStatus

/**
 * Returns the tinted avatar background drawable for this status.
 */
fun CompletableItemStatus.avatarBackground(context: Context) = when (this) {
    // Every status uses the same background drawable; only the tint colour tells them apart.
    CompletableItemStatus.INCOMPLETE ->
        context.getTintedDrawable(2131230855, 2131099755)
    CompletableItemStatus.IN_PROGRESS ->
        context.getTintedDrawable(2131230855, 2131099754)
    CompletableItemStatus.COMPLETE ->
        context.getTintedDrawable(2131230855, 2131099751)
    CompletableItemStatus.IRRELEVANT ->
        context.getTintedDrawable(2131230855, 2131099756)
    CompletableItemStatus.IGNORED ->
        context.getTintedDrawable(2131230855, 2131099753)
    CompletableItemStatus.DEVIATION ->
        context.getTintedDrawable(2131230855, 2131099752)
    CompletableItemStatus.UNKNOWN ->
        context.getTintedDrawable(2131230855, 2131099757)
}

/**
 * Returns the tinted avatar icon drawable for this status.
 */
@SuppressLint("ResourceType")
fun CompletableItemStatus.avatarImageSource(context: Context) = when (this) {
    // Icons come from theme attributes, hence the ResourceType suppression. IRRELEVANT and IGNORED
    // share an attribute, as do DEVIATION and UNKNOWN, so only the tint distinguishes each pair.
    CompletableItemStatus.INCOMPLETE ->
        context.resolveTintedAttrDrawable(2130970168, 2131099814)
    CompletableItemStatus.IN_PROGRESS ->
        context.resolveTintedAttrDrawable(2130970223, 2131099813)
    CompletableItemStatus.COMPLETE ->
        context.resolveTintedAttrDrawable(2130970203, 2131099810)
    CompletableItemStatus.IRRELEVANT ->
        context.resolveTintedAttrDrawable(2130970327, 2131099815)
    CompletableItemStatus.IGNORED ->
        context.resolveTintedAttrDrawable(2130970327, 2131099812)
    CompletableItemStatus.DEVIATION ->
        context.resolveTintedAttrDrawable(2130970328, 2131099811)
    CompletableItemStatus.UNKNOWN ->
        context.resolveTintedAttrDrawable(2130970328, 2131099816)
}

/**
 * Updates the FloatingActionButton's styling to match the given status.
 */
fun FloatingActionButton.fabStyle(status: CompletableItemStatus) {
    // IRRELEVANT, IGNORED, DEVIATION and UNKNOWN share one background colour and icon, so the FAB
    // looks identical for all four.
    val (bgColorRes, iconRes) = when (status) {
        CompletableItemStatus.INCOMPLETE -> 2131099837 to 2131231031
        CompletableItemStatus.IN_PROGRESS -> 2131099897 to 2131231258
        // COMPLETE resolves its background from the current theme's accent attribute at call time
        // instead of a fixed colour.
        CompletableItemStatus.COMPLETE -> context.getThemeColorResourceId(R.attr.colorAccent) to 2131231287
        CompletableItemStatus.IRRELEVANT -> 2131099831 to 2131231088
        CompletableItemStatus.IGNORED -> 2131099831 to 2131231088
        CompletableItemStatus.DEVIATION -> 2131099831 to 2131231088
        CompletableItemStatus.UNKNOWN -> 2131099831 to 2131231088
    }
    val background = ContextCompat.getColor(context, bgColorRes)
    val drawable = ContextCompat.getDrawable(context, iconRes)
    // The icon tint is the same colour for every status.
    val icon = ContextCompat.getColor(context, 2131099898)
    backgroundTintList = ColorStateList.valueOf(background)
    setImageDrawable(drawable)
    imageTintList = ColorStateList.valueOf(icon)
}

/**
 * The human-readable label for this status.
 */
fun CompletableItemStatus.localized(context: Context): String =
    when (this) {
        // There is no else branch, so adding a status fails compilation until it gets a label
        // here.
        CompletableItemStatus.INCOMPLETE -> context.getString(2131886562)
        CompletableItemStatus.IN_PROGRESS -> context.getString(2131886561)
        CompletableItemStatus.COMPLETE -> context.getString(2131886558)
        CompletableItemStatus.IRRELEVANT -> context.getString(2131886563)
        CompletableItemStatus.IGNORED -> context.getString(2131886560)
        CompletableItemStatus.DEVIATION -> context.getString(2131886559)
        CompletableItemStatus.UNKNOWN -> context.getString(2131886564)
    }

/**
 * There is no else branch, so a new MilestoneStatus constant must be mapped here before this
 * compiles. IN_PROGRESS, IRRELEVANT and DEVIATION are never produced.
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
    // Primary and secondary are handed to the block as raw resource ids for the caller to resolve;
    // only the third tints the shape here.
    val (primaryColorRes, secondaryColorRes, shapeColorRes) = when (this) {
        CompletableItemStatus.INCOMPLETE -> Triple(
            2131099741,
            2131099880,
            2131099867
        )
        CompletableItemStatus.IN_PROGRESS -> Triple(
            2131099740,
            2131099879,
            2131099866
        )
        CompletableItemStatus.COMPLETE -> Triple(
            2131099737,
            2131099876,
            2131099863
        )
        CompletableItemStatus.IRRELEVANT -> Triple(
            2131099742,
            2131099881,
            2131099868
        )
        CompletableItemStatus.IGNORED -> Triple(
            2131099739,
            2131099878,
            2131099865
        )
        CompletableItemStatus.DEVIATION -> Triple(
            2131099738,
            2131099877,
            2131099864
        )
        CompletableItemStatus.UNKNOWN -> Triple(
            2131099743,
            2131099882,
            2131099869
        )
    }

    // If tinting yields null, the untinted shape is used instead. The fallback is loaded on every
    // call, and the block may still receive null.
    val drawable = context.getTintedDrawable(2131230853, shapeColorRes)
    val fallback = context.getDrawable(2131230853)

    block(primaryColorRes, secondaryColorRes, drawable ?: fallback)
}
