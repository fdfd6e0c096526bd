/*
 * Turns failures and results into on-screen messages for one activity. handleError takes a
 * throwable, records it with Crashlytics, turns it into a StatusCode through httpCode, and maps
 * that code to a snackbar, a listener call on the activity, or the maintenance info screen. Each
 * message is a string resource passed to showSnackbar, which anchors it to the root_view in the
 * activity's layout. An activity can take over the auth-token, unauthorized and no-connection
 * cases by implementing the nested listener interfaces. These are checked by a cast on every call,
 * so no registration is needed.
 */
package no.sylador.core.mvp

import android.app.Activity
import android.view.View
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

import no.sylador.core.extensions.StatusCode
import no.sylador.R
import no.sylador.core.extensions.httpCode
import no.sylador.core.extensions.snack
import no.sylador.presentation.info.InfoBundle
import no.sylador.presentation.info.InfoType

class Alerts(val activity: Activity) {
    val disposables = CompositeDisposable()

    /**
     * If the activity implements this, a missing auth token goes only to it. Otherwise it falls
     * back to the session-expired path.
     */
    interface AuthTokenNotGeneratedExceptionListener {
        fun onAuthTokenNotGeneratedException()
    }

    /**
     * Called in addition to the session-expired snackbar, not in place of it.
     */
    interface UnauthorizedExceptionListener {
        fun onUnauthorizedException()
    }

    /**
     * Implementing this replaces the no-connection snackbar entirely.
     */
    interface NoInternetConnectionExceptionListener {
        fun onNoInternetConnectionException()
    }

    /**
     * Without the listener, AUTH_TOKEN_NOT_GENERATED is handled like UNAUTHORIZED, and the
     * activity may still be notified through UnauthorizedExceptionListener.
     */
    private fun showAuthTokenNotGenerated() {
        val listener = (activity as? AuthTokenNotGeneratedExceptionListener)
        if (listener != null) {
            listener.onAuthTokenNotGeneratedException()
        } else {
            showSessionExpired()
        }
    }

    private fun showForbidden() = showSnackbar(activity.getString(R.string.error_access_denied))

    private fun showOperationIsNotAvailable() = showSnackbar(activity.getString(R.string.error_operation_is_not_allowed))

    private fun showPaymentRequired() = showSnackbar(activity.getString(R.string.error_payment_required))

    private fun showRequestTimeout() = showSnackbar(activity.getString(R.string.error_request_timeout))

    private fun showResourceAlreadyExists() = showSnackbar(activity.getString(R.string.error_conflict))

    private fun showResourceDoesNotExistAnymore() = showSnackbar(activity.getString(R.string.error_resource_does_not_exist_anymore))

    fun showResourceNotFound() = showSnackbar(activity.getString(R.string.error_resource_not_found))

    /**
     * The listener, when present, runs first. The snackbar is shown in both cases.
     */
    private fun showSessionExpired() {
        (activity as? UnauthorizedExceptionListener)?.onUnauthorizedException()
        showSnackbar(activity.getString(R.string.error_session_expired))
    }

    fun showSomethingWentWrong() = showSnackbar(activity.getString(R.string.error_something_went_wrong))

    private fun showUnavailableForLegalReasons() =
        showSnackbar(activity.getString(R.string.error_unavailable_for_legal_reasons))

    private fun showUnsupportedMediaType() = showSnackbar(activity.getString(R.string.error_unsupported_media_type))

    fun showAddedToFavoritesMessage() = showSnackbar(activity.getString(R.string.added_to_favorites))

    fun showBatchAssigneeChangeSuccess() = showSnackbar(activity.getString(R.string.core_message_batch_assignee_changed))

    fun showBatchDueDateChangeSuccess() = showSnackbar(activity.getString(R.string.core_message_batch_due_date_changed))

    fun showBatchStartDateChangeSuccess() = showSnackbar(activity.getString(R.string.core_message_batch_start_date_changed))

    fun showCannotDisplayDetailsError() = showSnackbar(activity.getString(R.string.error_cannot_display_details))

    fun showCheckInConflictError() = showSnackbar(activity.getString(R.string.error_check_in_start_date))

    fun showCheckInStartDateInFutureError() = showSnackbar(activity.getString(R.string.error_check_in_start_date_in_future))

    fun showCheckInStartDateInPastError() = showSnackbar(activity.getString(R.string.error_check_in_start_date_in_past))

    fun showCheckInWrongEndDateError() = showSnackbar(activity.getString(R.string.error_check_in_wrong_end_date))

    fun showCheckInWrongPreviousEndDateError() = showSnackbar(activity.getString(R.string.error_check_in_wrong_previous_end_date))

    /**
     * conflictsCount fills the format argument of the string, so 3 gives the text with 3 in its
     * placeholder.
     */
    fun showCheckinConflictsCountError(conflictsCount: Int) =
        showSnackbar(activity.getString(R.string.core_error_check_in_conflicts_count, conflictsCount))

    fun showCorruptedDocumentErrorMessage() = showSnackbar(activity.getString(R.string.error_document_is_corrupt))

    fun showCouldNotEditMembersMessage() = showSnackbar(activity.getString(R.string.core_error_could_not_edit_members))

    /**
     * filesCount is passed twice. The first picks the plural form for the locale, and the second
     * fills the number into the text. In English, 1 takes the singular form and 4 takes the
     * plural.
     */
    fun showDownloadingConfirmationMessage(filesCount: Int) {
        val message = activity.resources.getQuantityString(R.plurals.core_message_downloading_files, filesCount, filesCount)
        showSnackbar(message)
    }

    fun showFileIsProcessingMessage() = showSnackbar(activity.getString(R.string.error_file_is_processing))

    fun showFileWillBeAvailableOfflineMessage() =
        showSnackbar(activity.getString(R.string.message_available_offline))

    fun showFileWillNotBeAvailableOfflineMessage() =
        showSnackbar(activity.getString(R.string.message_not_available_offline))

    fun showFormatNotSupportedSnackbar(extension: String) =
        showSnackbar(activity.getString(R.string.core_error_format_not_supported, extension))

    fun showFormatsNotSupportedSnackbar(extensions: String) =
        showSnackbar(activity.getString(R.string.core_error_formats_not_supported, extensions))

    fun showImageRemovedMessage() = showSnackbar(activity.getString(R.string.message_image_has_been_removed))

    fun showImageUploadFailedMessage() = showSnackbar(activity.getString(R.string.message_image_upload_failed))

    fun showImageUploadedMessage() = showSnackbar(activity.getString(R.string.message_image_has_been_uploaded))

    fun showMembersEditedMessage() = showSnackbar(activity.getString(R.string.message_members_edited))

    fun showNoInternetConnection() {
        // The check skips building the log string when no Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("showNoInternetConnection")
        (activity as? NoInternetConnectionExceptionListener)?.onNoInternetConnectionException()
            ?: showSnackbar(activity.getString(R.string.error_no_internet_connection))
    }

    fun showNotSynchronizedDocumentErrorMessage() =
        showSnackbar(activity.getString(R.string.message_document_not_synchronized))

    fun showSoldeBexDownloadStartedMessage(fileName: String) =
        showSnackbar(activity.getString(R.string.core_message_download_started, fileName))

    fun showRemovedFromFavoritesMessage() =
        showSnackbar(activity.getString(R.string.removed_from_favorites))

    fun showTooBigVideoFileSizeSnackbar() = showSnackbar(activity.getString(R.string.error_too_big_video_file_size))

    /**
     * findViewById returns null when the current layout has no root_view. The safe call then drops
     * the message silently. length and the optional f are handed to snack unchanged.
     */
    fun showSnackbar(message: String, length: Int = Snackbar.LENGTH_LONG, f: ((Snackbar) -> Unit)? = null) {
        val view: View? = activity.findViewById(R.id.root_view)
        view?.snack(message, length, f)
    }

    /**
     * Uses a Toast, so it appears even when root_view is missing.
     */
    fun notImplemented() {
        Toast.makeText(activity, "Not implemented", Toast.LENGTH_SHORT).show()
    }

    /**
     * A null error skips Crashlytics and shows the generic message. A non-null error is recorded
     * before it is mapped, so it is reported whatever the user then sees.
     */
    fun handleError(error: Throwable?) {
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        if(error == null) {
            showSomethingWentWrong()
        } else {
            // The derived code picks the branch in the private overload. For example, a code of
            // NOT_FOUND shows the resource-not-found snackbar.
            val code = error.httpCode()
            if (Timber.treeCount() > 0) Timber.d("handle code: $code error: ${error.message}")
            handleError(code)
        }
    }

    /**
     * Maps each status code to one reaction, and some codes share a message. Any code not listed
     * falls to the generic message.
     */
    private fun handleError(code: StatusCode) {
        when (code) {
            // Both auth codes share this branch, and the inner check splits them again: only
            // AUTH_TOKEN_NOT_GENERATED can reach the auth-token listener.
            StatusCode.UNAUTHORIZED, StatusCode.AUTH_TOKEN_NOT_GENERATED -> {
                if (code == StatusCode.AUTH_TOKEN_NOT_GENERATED) {
                    showAuthTokenNotGenerated()
                } else {
                    showSessionExpired()
                }
            }
            StatusCode.PAYMENT_REQUIRED -> showPaymentRequired()
            StatusCode.FORBIDDEN -> showForbidden()
            StatusCode.NOT_FOUND -> showResourceNotFound()
            // Both a method the server refuses and one it does not implement are shown as an
            // operation that is not available.
            StatusCode.METHOD_NOT_ALLOWED, StatusCode.NOT_IMPLEMENTED -> showOperationIsNotAvailable()
            // Gateway, request and socket timeouts all show the same timeout message.
            StatusCode.GATEWAY_TIMEOUT, StatusCode.REQUEST_TIMEOUT, StatusCode.SOCKET_TIMEOUT_EXCEPTION -> showRequestTimeout()
            StatusCode.CONFLICT -> showResourceAlreadyExists()
            StatusCode.GONE -> showResourceDoesNotExistAnymore()
            StatusCode.UNSUPPORTED_MEDIA_TYPE -> showUnsupportedMediaType()
            StatusCode.UNAVAILABLE_FOR_LEGAL_REASONS -> showUnavailableForLegalReasons()
            // The server is down for maintenance: the notice screen asks it again until it answers.
            StatusCode.SERVICE_UNAVAILABLE -> (activity as? Navigator)?.goToInfo(InfoBundle(InfoType.MAINTENANCE))
            // An unknown host is taken as having no connection, so the no-connection listener or
            // snackbar applies.
            StatusCode.UNKNOWN_HOST_EXCEPTION -> showNoInternetConnection()
            else -> showSomethingWentWrong()
        }
    }
}
