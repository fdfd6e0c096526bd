/*
 * Runs as a background WorkManager job that refreshes offline project documents while a minimal
 * notification is shown. doWork first injects its dependencies and posts the notification. It then
 * blocks on nested RxJava streams: a false sync state leads to a metadata refresh, and each false
 * metadata result leads to the file download and removal steps. The notification is cancelled on
 * both success and error, and an exception becomes a retry or a failure through shouldRetry.
 */
package no.sylador.domain.service.offline_projects_update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import timber.log.Timber
import javax.inject.Inject
import no.sylador.App
import no.sylador.R
import no.sylador.core.component.AppComponent
import no.sylador.core.extensions.logDebug
import no.sylador.documents.DocumentService
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.util.BaseWorker
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class OfflineProjectsUpdateWorker(context: Context, private val workerParams: WorkerParameters) : BaseWorker(context, workerParams) {

    /**
     * Filled by inject(); reading any of these four fields before doWork calls inject throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var projectsService: ProjectsService
    @Inject
    lateinit var documentsRepository: DocumentService
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Resolved on first use, so the system service is looked up at most once per worker instance.
     */
    private val notificationManagerLazy = lazy { applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value
    /**
     * Shared by showNotification and cancelNotification, so a cancel removes exactly the
     * notification this worker posted.
     */
    private val notificationId = 2

    override fun doWork(): Result {
        // Must run first, because the next line already reads stringProvider.
        inject(App.appComponent)
        return try {
            val title = stringProvider.getString(R.string.offline_projects_channel_name)
            showNotification(title,
                    stringProvider.getString(R.string.updating_offline_resources))

            // blockingForEach holds the worker thread until the stream completes. An error from
            // this stream or any nested one is rethrown here and reaches the catch block.
            projectsService.isSyncing()
                    .subscribeOn(schedulerProvider.io())
                    .blockingForEach { notSyncing ->
                        if (notSyncing == false) {
                            documentsRepository.refreshOfflineDocumentsMetaData(null)
                                    .subscribeOn(schedulerProvider.io())
                                    .blockingForEach { result ->
                                        if (result == false) {
                                            logDebug("Offline docs loaded to download binary files, count: ${documentsRepository.getOfflineDocumentCount().blockingGet()}")
                                            logDebug(
                                                    documentsRepository.refreshOfflineDocumentsFiles(null).subscribeOn(schedulerProvider.io()).blockingGet())
                                            logDebug(
                                                    documentsRepository.removeOfflineDocumentsFiles(null).subscribeOn(schedulerProvider.io()).blockingGet())
                                        }
                                    }
                        }
                    }

            cancelNotification()
            if (Timber.treeCount() > 0) {
                Timber.d("Updating offline resources finished")
            }
            Result.success()
        } catch (e: Exception) {
            cancelNotification()
            // Whether to retry is decided by shouldRetry from the exception and the attempt count
            // WorkManager supplies.
            if (shouldRetry(e, workerParams.runAttemptCount)) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    private fun showNotification(title: String, message: String): NotificationCompat.Builder {
        // Channels exist only from API 26. The lookup avoids re-creating the channel once an
        // earlier run has registered it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationManager.getNotificationChannel("no.sylador") == null) {
            val notificationChannel = NotificationChannel(
                    "no.sylador",
                    applicationContext.getString(R.string.offline_projects_channel_name),
                    NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(applicationContext, "no.sylador").apply {
            setContentTitle(title)
            val bigText = NotificationCompat.BigTextStyle()
            bigText.bigText(message)
            setStyle(bigText)
            setSmallIcon(R.drawable.ic_attach_file_24px)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setChannelId("no.sylador")
            // A zero max and zero progress with indeterminate set to true show an animated bar
            // instead of a percentage.
            setProgress(0, 0, true)
            setOnlyAlertOnce(true)
            setWhen(System.currentTimeMillis())
            // Not ongoing, so the user can swipe it away before cancelNotification runs.
            setOngoing(false)
        }
        notificationManager.notify(notificationId, builder.build())
        return builder
    }

    private fun cancelNotification() = notificationManager.cancel(notificationId)

    fun inject(applicationComponent: AppComponent) {
        // The component's members injector fills the @Inject fields of this instance.
        applicationComponent.offlineProjectsUpdate
                .injectMembers(this)
    }

}
