/*
 * Maps each project report status to the string, icon and color resources used to display it.
 */
package no.sylador.presentation.project_reports

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import no.sylador.R

/**
 * The JvmName getters keep the property accessors from clashing on the JVM with the explicit
 * annotated getStringRes, getIconRes and getColorRes functions below.
 */
enum class ProjectReportStatus(
        @get:JvmName("stringResValue") val stringRes: Int,
        @get:JvmName("iconResValue") val iconRes: Int,
        @get:JvmName("colorResValue") val colorRes: Int
) {
    GENERATED(R.string.project_report_status_generated, R.drawable.ic_cloud_done, R.color.success),
    /**
     * GENERATING uses the same color as UNKNOWN and differs only in its label and icon.
     */
    GENERATING(R.string.project_report_status_generating, R.drawable.ic_sync, R.color.unknown),
    FAILED(R.string.project_report_status_failed, R.drawable.ic_cloud_off, R.color.fatal),
    UNKNOWN(R.string.project_report_status_unknown, R.drawable.ic_help_outline, R.color.unknown);

    @StringRes
    fun getStringRes() = stringRes

    @DrawableRes
    fun getIconRes() = iconRes

    @ColorRes
    fun getColorRes() = colorRes
}
