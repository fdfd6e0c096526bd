package no.sylador.domain.repository.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import no.sylador.R
import no.sylador.domain.repository.milestones.model.MilestoneStatus

/**
 * Colours of the milestone details screen for one status: the app bar colour, the badge text colour
 * and background, and the colour and icon of the status button.
 */
enum class MilestoneStatusStyle(
    @ColorRes val appBarColor: Int,
    @ColorRes val badgeTextColor: Int,
    @DrawableRes val badgeBackground: Int,
    @ColorRes val fabColor: Int,
    @DrawableRes val fabIcon: Int
) {
    COMPLETE(R.color.issues_milestone_complete, R.color.issues_on_chip, R.drawable.issues_milestone_complete_background,
        R.color.issues_milestone_incomplete, R.drawable.issues_ic_refresh),
    INCOMPLETE(R.color.issues_milestone_incomplete, R.color.issues_on_chip, R.drawable.issues_milestone_incomplete_background,
        R.color.issues_milestone_complete, R.drawable.issues_ic_done),
    IGNORED(R.color.issues_milestone_ignored, R.color.issues_on_chip, R.drawable.issues_milestone_ignored_background,
        R.color.issues_milestone_ignored, R.drawable.issues_ic_close)
}

fun MilestoneStatus.fromMilestoneStatus(): MilestoneStatusStyle = when (this) {
    MilestoneStatus.COMPLETE -> MilestoneStatusStyle.COMPLETE
    MilestoneStatus.IGNORED -> MilestoneStatusStyle.IGNORED
    MilestoneStatus.INCOMPLETE, MilestoneStatus.UNKNOWN -> MilestoneStatusStyle.INCOMPLETE
}

/**
 * Colours and icon of the status button: undo for a complete milestone, complete otherwise.
 */
fun FloatingActionButton.applyFabStyle(style: MilestoneStatusStyle) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, style.fabColor))
    setImageResource(style.fabIcon)
}

/**
 * Hands the app bar colour, the badge text colour and the badge background to apply.
 */
fun MilestoneStatusStyle.applyAppBarStyle(
    context: Context,
    apply: (color: Int, statusTextRes: Int, statusBackgroundDrawable: Drawable?) -> Unit
) = apply(appBarColor, badgeTextColor, ContextCompat.getDrawable(context, badgeBackground))
