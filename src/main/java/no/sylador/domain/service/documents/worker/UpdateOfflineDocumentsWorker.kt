/*
 * Runs as a WorkManager job that refreshes the metadata of offline documents and then the stored
 * files for one project, showing an indeterminate progress notification while it works. toData and
 * toRequest pass the projectId through Data. doWork injects its dependencies, posts the
 * notification and blocks on the metadata stream. For each false value the stream emits, it
 * refreshes and then removes files for the project. The notification is cancelled on both success
 * and error, and errors go to shouldRetry with the run attempt count to choose between retry and
 * failure.
 */
package no.sylador.domain.service.documents.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.WorkerParameters
import no.sylador.App
import no.sylador.R
import no.sylador.core.component.AppComponent
import no.sylador.core.extensions.logDebug
import no.sylador.documents.DocumentService
import no.sylador.util.BaseWorker
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class UpdateOfflineDocumentsWorker constructor(
    context: Context,
    workerParams: WorkerParameters
) : BaseWorker(
    context,
    workerParams
) {
    @field:Transient
    lateinit var documentsRepository: DocumentService

    private val workerParameters = workerParams
    /**
     * Looked up on first use and then reused by both the show and cancel paths.
     */
    private val notificationManagerLazy: Lazy<NotificationManager> = lazy {
        applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Differs from the id 1 used by MakeDocumentAvailableOfflineWorker, so the two notifications
     * do not replace each other.
     */
    private val notificationId = 2

    @field:Transient
    lateinit var schedulerProvider: SchedulerProvider

    @field:Transient
    lateinit var stringProvider: StringProvider

    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value

    private fun cancelNotification() {
        notificationManager.cancel(notificationId)
    }

    private fun showProgressNotification(title: String, message: String): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same channel id as MakeDocumentAvailableOfflineWorker; if that worker created it
            // first, its name and higher importance stay.
            if (notificationManager.getNotificationChannel("no.sylador") == null) {
                val channel = NotificationChannel(
                    "no.sylador",
                    applicationContext.getString(R.string.dc_update_channel_name),
                    NotificationManager.IMPORTANCE_MIN
                )
                notificationManager.createNotificationChannel(channel)
            }
        }

        val n = NotificationCompat.Builder(applicationContext, "no.sylador").apply {
            setContentTitle(title)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setSmallIcon(R.mipmap.ic_launcher)
            setPriority(0)
            setGroup("no.sylador")
            // A max and progress of zero with indeterminate set to true shows a moving bar with no
            // percentage.
            setProgress(0, 0, true)
            setAutoCancel(true)
            setWhen(System.currentTimeMillis())
            setOngoing(false)
        }
        notificationManager.notify(notificationId, n.build())
        return n
    }

    override fun doWork(): Result {
        injectDependencies(App.appComponent)
        val inputData = this.inputData
        // Outside the try, so a missing projectId is never passed to shouldRetry.
        val request = toRequest(inputData)
        val projectId = request.projectId
        try {
            showProgressNotification(
                stringProvider.getString(R.string.dc_update_channel_name),
                stringProvider.getString(R.string.download_docs_progress_notification)
            )
            // blockingForEach blocks until the stream ends and rethrows its error into the catch
            // below.
            documentsRepository.refreshOfflineDocumentsMetaData(null)
                .subscribeOn(schedulerProvider.io())
                .blockingForEach {
                    // Only false values trigger the file work, and each false value runs it again.
                    if (it == false) {
                        logDebug(
                            "Offline docs loaded to download binary files, count: ${documentsRepository.getOfflineDocumentCount().blockingGet()}"
                        )
                        // The refresh and removal calls sit inside logDebug's arguments, so
                        // removing the logging would also remove the work; refresh runs before
                        // removal.
                        logDebug(
                            documentsRepository.refreshOfflineDocumentsFiles(projectId)
                                .subscribeOn(schedulerProvider.io())
                                .blockingGet()
                        )
                        logDebug(
                            documentsRepository.removeOfflineDocumentsFiles(projectId)
                                .subscribeOn(schedulerProvider.io())
                                .blockingGet()
                        )
                    }
                }
            cancelNotification()
            // Logs only when at least one Timber tree is planted.
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.d("Updating offline documents finished")
            }
            return Result.success()
        } catch (e: Exception) {
            // Cancelled before the result is chosen, so the progress bar does not remain after an
            // error.
            cancelNotification()
            return if (shouldRetry(
                    e,
                    workerParameters.getRunAttemptCount()
                )
            ) Result.retry() else Result.failure()
        }
    }

    fun injectDependencies(applicationComponent: AppComponent) =
        applicationComponent.getDocumentsSyncWorker().inject(this)

    companion object UpdateOfflineRequestMapper {
        fun toData(request: UpdateOfflineDocumentsRequest): Data {
            val builder = Data.Builder()
            builder.putString("classSimpleName", UpdateOfflineDocumentsRequest::class.java.simpleName)
            builder.putString("projectId", request.projectId)
            return builder.build()
        }

        // Throws when projectId is absent from the Data.
        fun toRequest(data: Data): UpdateOfflineDocumentsRequest {
            return UpdateOfflineDocumentsRequest(projectId = data.getString("projectId")!!)
        }
    }
}
