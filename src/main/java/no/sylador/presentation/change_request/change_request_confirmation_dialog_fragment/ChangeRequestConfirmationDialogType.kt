package no.sylador.presentation.change_request.change_request_confirmation_dialog_fragment

import java.io.Serializable

/**
 * Every field is an Android resource id: title and button strings, then background and status bar
 * colors. Both types share one negative-action string.
 */
enum class ChangeRequestConfirmationDialogType(
    val title: Int,
    val positiveAction: Int,
    val negativeAction: Int,
    val backgroundColor: Int,
    val statusBarColor: Int
) : Serializable {
    ACCEPT(
        2131886319,
        2131886318,
        2131886320,
        2131099777,
        2131099779
    ),
    REJECT(
        2131886322,
        2131886321,
        2131886320,
        2131099776,
        2131099778
    )
}
