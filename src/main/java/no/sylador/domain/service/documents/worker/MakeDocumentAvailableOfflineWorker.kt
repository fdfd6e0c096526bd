/*
 * Runs as a WorkManager job that marks one document for offline use and then tells the user with a
 * notification. A caller packs a MakeDocumentAvailableOfflineDocumentRequest into Data with
 * toData. doWork injects the DocumentService, unpacks the same keys with toRequest, and blocks
 * until addDocumentToOffline finishes. It posts the notification only after that call succeeds.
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
import no.sylador.documents.DocumentService
import no.sylador.domain.service.downloader.ResourceFileRequestDocument
import no.sylador.util.BaseWorker

class MakeDocumentAvailableOfflineWorker constructor(
    context: Context,
    workerParams: WorkerParameters
) : BaseWorker(
    context,
    workerParams
) {
    /**
     * Set by injectDependencies; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @field:Transient
    lateinit var documentsRepository: DocumentService

    private val workerParameters = workerParams

    override fun doWork(): Result {
        // Must run first, because the repository call below reads the lateinit field.
        injectDependencies(App.appComponent)
        try {
            val inputData = workerParameters.inputData
            // Throws if documentName, projectId or documentId is missing; the catch below turns
            // that into failure.
            val request = toRequest(inputData)
            // blockingAwait holds the worker thread until the operation completes and rethrows its
            // error, so the notification is shown only after success.
            documentsRepository.addDocumentToOffline(
                request.projectId,
                request.documentId,
                request.documentKey,
                request.isExternal
            ).blockingAwait()
            val message = applicationContext.getString(R.string.document_available_offline_file)
            showNotification(request.documentName, message)
            return Result.success()
        } catch (e: Exception) {
        }
        // Reached only when a step in the try threw; failure means WorkManager does not retry the
        // job.
        return Result.failure()
    }

    /**
     * When configuration is given, it can change the builder after the defaults are set; doWork
     * passes none.
     */
    private fun showNotification(
        title: String,
        message: String,
        configuration: ((NotificationCompat.Builder) -> NotificationCompat.Builder)? = null
    ) {
        val notificationManager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is shared with UpdateOfflineDocumentsWorker, so whichever worker
            // creates it first fixes its name and importance for both.
            if (notificationManager.getNotificationChannel("no.sylador") == null) {
                val channel = NotificationChannel(
                    "no.sylador",
                    applicationContext.getString(R.string.dos_do_offline),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }
        }

        val n = NotificationCompat.Builder(applicationContext, "no.sylador").apply {
            setContentTitle(title)
            setContentText(message)
            setSmallIcon(R.mipmap.ic_launcher)
            setPriority(0)
            setGroup("no.sylador")
            setAutoCancel(true)
            setWhen(System.currentTimeMillis())
            setOngoing(false)
            // Runs last, so its changes override the defaults above.
            configuration?.invoke(this)
        }.build()
        // Id 1 is fixed, so a later document's notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1, n)
    }

    fun injectDependencies(applicationComponent: AppComponent) =
        applicationComponent.getDocumentsWorker().inject(this)

    companion object MakeOfflineRequestMapper {
        fun toData(request: MakeDocumentAvailableOfflineDocumentRequest): Data {
            val builder = Data.Builder()
            builder.putString("classSimpleName", ResourceFileRequestDocument::class.java.simpleName)
            builder.putString("documentName", request.documentName)
            builder.putString("projectId", request.projectId)
            builder.putString("documentId", request.documentId)
            // A null documentKey is stored as null, and toRequest reads it back as null.
            builder.putString("documentKey", request.documentKey)
            builder.putBoolean("isExternal", request.isExternal)
            return builder.build()
        }

        // documentName, projectId and documentId are required; documentKey may be absent.
        // isExternal defaults to false when absent.
        fun toRequest(data: Data): MakeDocumentAvailableOfflineDocumentRequest {
            return MakeDocumentAvailableOfflineDocumentRequest(
                documentName = data.getString("documentName")!!,
                projectId = data.getString("projectId")!!,
                documentId = data.getString("documentId")!!,
                documentKey = data.getString("documentKey"),
                isExternal = data.getBoolean("isExternal", false)
            )
        }
    }
}
