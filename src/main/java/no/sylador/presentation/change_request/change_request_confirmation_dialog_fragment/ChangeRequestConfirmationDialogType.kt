/*
 * Pairs each confirmation kind, ACCEPT or REJECT, with the string and colour resources the dialog
 * shows: title, positive and negative button labels, root background and status bar colour. Both
 * share the same negative label. It is Serializable so it can travel in the dialog's argument
 * Bundle.
 */
package no.sylador.presentation.change_request.change_request_confirmation_dialog_fragment

import java.io.Serializable
import no.sylador.R

enum class ChangeRequestConfirmationDialogType(
    val title: Int,
    val positiveAction: Int,
    val negativeAction: Int,
    val backgroundColor: Int,
    val statusBarColor: Int
) : Serializable {
    ACCEPT(
        R.string.issues_change_request_accept_title,
        R.string.issues_change_request_accept_positive,
        R.string.issues_change_request_confirmation_negative,
        R.color.issues_change_request_accept_background,
        R.color.issues_change_request_accept_status_bar
    ),
    REJECT(
        R.string.issues_change_request_reject_title,
        R.string.issues_change_request_reject_positive,
        R.string.issues_change_request_confirmation_negative,
        R.color.issues_change_request_reject_background,
        R.color.issues_change_request_reject_status_bar
    )
}
