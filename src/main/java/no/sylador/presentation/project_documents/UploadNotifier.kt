/*
 * Builds the notification setup for a document upload and starts the upload queue service with it.
 * The tap intent opens the splash screen and carries a documents-upload model for the given
 * project. A notification config then gets that intent, a title, and four content variants
 * (failed, uploading, completed, queued), each with its own icon and text. The finished setup is
 * passed to the service, so callers only supply a context and a project id.
 */
package no.sylador.presentation.project_documents

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.Random
import no.sylador.R
import no.sylador.presentation.splash_screen.SplashScreenActivity
import no.sylador.service.notification.payload.NotificationType
import no.sylador.service.notification.payload.meta.GeneralNotificationMeta
import no.sylador.service.upload_queue_notification_service.NotificationConfig
import no.sylador.service.upload_queue_notification_service.UploadNotificationSetup
import no.sylador.service.upload_queue_notification_service.UploadQueueNotificationService

fun showUploadNotification(context: Context, projectId: String) {

    val intent = Intent(context, SplashScreenActivity::class.java)
    val bundle = Bundle()
    // The receiving screen must read this extra under the same "serializable" key.
    bundle.putSerializable(
        "serializable",
        CustomUploadNotificationModel(
            GeneralNotificationMeta(projectId),
            NotificationType.DOCUMENTS_UPLOAD
        )
    )

    intent.putExtras(bundle)

    // Intents that differ only in extras match each other, so a fixed request code would reuse one
    // PendingIntent and FLAG_UPDATE_CURRENT would overwrite its project id. A random code keeps
    // each call's intent apart, though two equal random values can still collide.
    val pendingIntent = PendingIntent.getActivity(
        context,
        Random().nextInt(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    // setup config
    val config = NotificationConfig("no.sylador")

    val uploadNotificationSetup = UploadNotificationSetup(
        config.apply {
            setContentIntent(pendingIntent)
            setTitle(context.getString(R.string.documents_screen_upload_notification_title))
            createFailedContent().apply {
                setSmallIcon(R.drawable.ic_notification_failed)
                setContentText(
                    context.getString(R.string.documents_screen_upload_notification_failed_content)
                )
            }
            createUploadingContent().apply {
                setSmallIcon(R.drawable.ic_notification_upload)
                setContentText(
                    context.getString(R.string.documents_screen_upload_notification_uploading_content)
                )
                // Only the uploading variant is marked ongoing, so it cannot be swiped away while
                // the upload runs.
                setOngoing(true)
            }
            createCompletedContent().apply {
                setSmallIcon(R.drawable.ic_notification_upload_completed)
                setContentText(
                    context.getString(R.string.documents_screen_upload_notification_completed_content)
                )
            }
            createQueuedContent().apply {
                setSmallIcon(R.drawable.ic_notification_queued)
                setContentText(
                    context.getString(R.string.documents_screen_upload_notification_queued_content),
                )
            }
        }
    )

    // start service
    UploadQueueNotificationService.startUpload(context, uploadNotificationSetup)
}
