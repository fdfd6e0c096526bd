/*
 * Lists the kinds of info screen. Each kind holds the string resource IDs for the title, the
 * subtitle, the positive button and an optional neutral button, where null means no neutral button
 * is shown. Only UPDATE_RECOMMENDED has one. The enum is Serializable so it can travel inside
 * InfoBundle as an Intent extra.
 */
package no.sylador.presentation.info

import androidx.annotation.StringRes
import java.io.Serializable
import no.sylador.R

enum class InfoType(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val positiveButton: Int,
    @StringRes val neutralButton: Int?
) : Serializable {
    UPDATE_RECOMMENDED(
            R.string.info_update_title,
            R.string.info_update_body,
            R.string.info_update_button,
            R.string.info_later_button
    ),
    UPDATE_REQUIRED(
            R.string.info_update_required_title,
            R.string.info_update_required_body,
            R.string.info_update_required_button,
            null
    ),
    OFFLINE(
            R.string.info_offline_title,
            R.string.info_offline_body,
            R.string.info_try_again_button,
            null
    ),
    MAINTENANCE(
            R.string.info_maintenance_title,
            R.string.info_maintenance_body,
            R.string.info_check_again_button,
            null
    )
}
