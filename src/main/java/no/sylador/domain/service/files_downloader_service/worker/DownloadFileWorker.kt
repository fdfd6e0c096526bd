/*
 * Runs one file download as background work: the request is rebuilt from the worker's input Data,
 * passed to DownloadService, and waited on synchronously. On success it posts a notification whose
 * tap opens the downloaded content URI. toInputData and fromInputData in the companion are a
 * matched pair: the first writes the request class's simple name plus its fields under fixed keys,
 * and the second reads the same keys back to choose and rebuild the type. Dependencies are
 * injected at the start of doWork, so filesDownloadService is only usable after that call.
 */
package no.sylador.domain.service.files_downloader_service.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.WorkerParameters
import java.util.Random
import javax.inject.Inject
import no.sylador.App
import no.sylador.R
import no.sylador.core.component.AppComponent
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.service.downloader.ResourceFileRequestDocument
import no.sylador.domain.service.downloader.DownloadService
import no.sylador.domain.service.downloader.EmptyDownloadRequest
import no.sylador.domain.service.downloader.FileResourceDownloadFailureResult
import no.sylador.domain.service.downloader.FileResourceDownloadSuccessResult
import no.sylador.domain.service.downloader.ResourceFileRequestFormNewSource
import no.sylador.domain.service.downloader.ResourceFileRequestForm
import no.sylador.domain.service.downloader.ResourceFileRequestImage
import no.sylador.domain.service.downloader.ResourceFileRequest
import no.sylador.domain.service.downloader.ResourceFileRequestReport
import no.sylador.domain.service.downloader.ResourceFileShareDocument
import no.sylador.util.BaseWorker

class DownloadFileWorker(context: Context, private val workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {

    /**
     * Filled by injectDependencies. Because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @Transient
    lateinit var filesDownloadService: DownloadService

    override fun doWork(): Result {
        // The constructor only receives a context and parameters, so the service has to be
        // injected here, before it is used two lines below.
        injectDependencies(App.appComponent)
        try {
            val request = fromInputData(workerParams.inputData)
            // blockingGet holds the worker thread until the download emits. If the source emits an
            // error, it is rethrown here and handled by the catch below.
            val result = filesDownloadService.download(request).blockingGet()

            return when (result) {
                is FileResourceDownloadSuccessResult -> {
                    // A null file name falls back to a string resource. The lambda attaches the
                    // view intent to the notification builder.
                    showNotification(
                        applicationContext.getString(R.string.download_completed),
                        result.fileName
                            ?: applicationContext.getString(R.string.download_title_filename_not_found)
                    ) { it.setContentIntent(createViewPendingIntent(result.contentUri)) }
                    Result.success()
                }
                is FileResourceDownloadFailureResult -> Result.failure()
            }
        } catch (e: Exception) {
            // Missing input keys (the !! checks) and unknown extension names (valueOf) also end up
            // here, so malformed input data is logged and the work fails instead of crashing.
            timber.log.Timber.e(e)

            return Result.failure()
        }
    }

    /**
     * Builds a view intent for the downloaded URI. Any exception produces an inert fallback
     * intent, so the notification can still be posted.
     */
    private fun createViewPendingIntent(uri: Uri): PendingIntent {
        return try {
            val newIntent = Intent(Intent.ACTION_VIEW)
            newIntent.data = uri
            // These flags carry read and write access to the URI for whichever activity finally
            // receives the intent.
            newIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION

            // MATCH_DEFAULT_ONLY lists only activities that accept CATEGORY_DEFAULT, which are the
            // ones that can answer a plain ACTION_VIEW launch.
            val resolvedIntentActivities: List<ResolveInfo> = applicationContext.packageManager.queryIntentActivities(newIntent, PackageManager.MATCH_DEFAULT_ONLY)
            val packageNames = mutableListOf<String?>()
            for (resolvedIntentInfo in resolvedIntentActivities) {
                val packageName: String? = resolvedIntentInfo.activityInfo.packageName
                packageNames.add(packageName)
            }

            // The user may pick any candidate viewer, so every resolved package is granted access
            // to the URI ahead of time.
            for (packageName in packageNames) {
                applicationContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // A random request code keeps each download's PendingIntent separate. With a shared
            // code and an equal intent, FLAG_UPDATE_CURRENT would overwrite the extras of an
            // earlier notification's intent.
            PendingIntent.getActivity(applicationContext, Random().nextInt(), newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        } catch (ignored: Exception) {
            // The fallback is an empty broadcast intent with request code 0. Every failed case
            // shares this one PendingIntent.
            PendingIntent.getBroadcast(applicationContext, 0, Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Posts a single notification on the downloader channel. The optional block lets the caller
     * add settings to the builder before it is built.
     */
    private fun showNotification(
        title: String,
        message: String,
        block: ((NotificationCompat.Builder) -> NotificationCompat.Builder)?
    ) {
        val notificationManager = applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Notification channels only exist from API 26. The channel is created on the first call;
        // later calls find it and skip creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(DOWNLOADER_CHANNEL_ID) == null) { //Create channel
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        DOWNLOADER_CHANNEL_ID,
                        applicationContext.getString(R.string.notification_downloader_channel_name), NotificationManager.IMPORTANCE_HIGH
                    )
                )
            }
        }

        var builder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, DOWNLOADER_CHANNEL_ID)
        // setDefaults(0) turns off the default sound, vibration and lights. With
        // setAutoCancel(true), the notification is removed when tapped.
        builder = builder.setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notification)
            .setDefaults(0)
            .setChannelId(DOWNLOADER_CHANNEL_ID)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setOngoing(false)

        // The block's return value is ignored. Its changes still take effect because
        // NotificationCompat.Builder setters modify and return the same builder.
        if (block != null) {
            block(builder)
        }
        // A fixed ID of 1 means each new download notification replaces the one before it instead
        // of adding another.
        notificationManager.notify(DOWNLOADER_NOTIFICATION_ID, builder.build())
    }

    fun injectDependencies(applicationComponent: AppComponent) {
        applicationComponent.filesDownloaderWorker.inject(this)
    }

    companion object {
        private const val DOWNLOADER_NOTIFICATION_ID = 1
        private const val DOWNLOADER_CHANNEL_ID = "no.sylador"

        /**
         * Each stored Data holds exactly one request type, named under this key. That is why the
         * per-type keys below may reuse the same strings.
         */
        private const val KEY_CLASS_SIMPLE_NAME = "classSimpleName"

        /**
         * The per-type key sets share strings such as "projectId", "name" and "extension". This
         * causes no clash because only one type's fields are written into a given Data.
         */
        private const val KEY_DOCUMENT_PROJECT_ID = "projectId"
        private const val KEY_DOCUMENT_ID = "documentId"
        private const val KEY_DOCUMENT_KEY = "documentKey"
        private const val KEY_DOCUMENT_IS_EXTERNAL = "isExternal"

        private const val KEY_REPORT_PROJECT_ID = "projectId"
        private const val KEY_REPORT_ID = "reportId"
        private const val KEY_REPORT_NAME = "name"

        private const val KEY_IMAGE_PROJECT_ID = "projectId"
        private const val KEY_IMAGE_KEY = "key"

        private const val KEY_FORM_PROJECT_ID = "projectId"
        /**
         * The form's id is stored under "documentId", the same string as KEY_DOCUMENT_ID.
         */
        private const val KEY_FORM_ID = "documentId"
        private const val KEY_FORM_NAME = "name"
        private const val KEY_FORM_EXTENSION = "extension"

        private const val KEY_FORM_NEW_SOURCE_PROJECT_ID = "projectId"
        private const val KEY_FORM_NEW_SOURCE_ID = "formId"
        private const val KEY_FORM_NEW_SOURCE_NAME = "name"
        private const val KEY_FORM_NEW_SOURCE_EXTENSION = "extension"

        private const val KEY_SHARE_DOCUMENT_NAME = "name"
        private const val KEY_SHARE_DOCUMENT_URL = "url"
        private const val KEY_SHARE_DOCUMENT_EXTENSION = "extension"

        // The stored class name decides which request type is rebuilt; unknown names give an empty request
        fun fromInputData(data: Data): ResourceFileRequest {
            // getString returns null when the class-name key is absent. null matches none of the
            // names, so it falls to the else branch.
            return when (data.getString(KEY_CLASS_SIMPLE_NAME)) {
                ResourceFileRequestDocument::class.java.simpleName -> {
                    // Each !! throws if its key is missing, and doWork turns that into a failure.
                    // isExternal defaults to false when absent.
                    ResourceFileRequestDocument(
                        data.getString(KEY_DOCUMENT_PROJECT_ID)!!,
                        data.getString(KEY_DOCUMENT_ID)!!,
                        data.getString(KEY_DOCUMENT_KEY)!!,
                        data.getBoolean(KEY_DOCUMENT_IS_EXTERNAL, false)
                    )
                }
                ResourceFileRequestReport::class.java.simpleName -> {
                    ResourceFileRequestReport(
                        data.getString(KEY_REPORT_PROJECT_ID)!!,
                        data.getString(KEY_REPORT_ID)!!,
                        data.getString(KEY_REPORT_NAME)!!
                    )
                }
                ResourceFileRequestImage::class.java.simpleName -> {
                    ResourceFileRequestImage(
                        data.getString(KEY_IMAGE_PROJECT_ID)!!,
                        data.getString(KEY_IMAGE_KEY)!!
                    )
                }
                ResourceFileRequestForm::class.java.simpleName -> {
                    ResourceFileRequestForm(
                        data.getString(KEY_FORM_PROJECT_ID)!!,
                        data.getString(KEY_FORM_ID)!!,
                        data.getString(KEY_FORM_NAME)!!,
                        data.getString(KEY_FORM_EXTENSION)!!
                    )
                }
                ResourceFileRequestFormNewSource::class.java.simpleName -> {
                    ResourceFileRequestFormNewSource(
                        data.getString(KEY_FORM_NEW_SOURCE_PROJECT_ID)!!,
                        data.getString(KEY_FORM_NEW_SOURCE_ID)!!,
                        data.getString(KEY_FORM_NEW_SOURCE_NAME)!!,
                        data.getString(KEY_FORM_NEW_SOURCE_EXTENSION)!!
                    )
                }
                ResourceFileShareDocument::class.java.simpleName -> {
                    ResourceFileShareDocument(
                        data.getString(KEY_SHARE_DOCUMENT_NAME)!!,
                        data.getString(KEY_SHARE_DOCUMENT_URL)!!,
                        FileExtension.valueOf(data.getString(KEY_SHARE_DOCUMENT_EXTENSION)!!)
                    )
                }
                else -> {
                    // Any other stored name, including the empty Data from EmptyDownloadRequest,
                    // rebuilds as EmptyDownloadRequest.
                    EmptyDownloadRequest
                }
            }
        }

        // Stores the request's class name next to its fields so fromInputData can rebuild the same type
        fun toInputData(fileRequest: ResourceFileRequest): Data {
            // A new request type needs a branch here and a matching one in fromInputData. Without
            // the second, it would come back as EmptyDownloadRequest.
            return when (fileRequest) {
                is ResourceFileRequestDocument -> {
                    val builder = Data.Builder()
                    builder.putString(KEY_CLASS_SIMPLE_NAME, ResourceFileRequestDocument::class.java.simpleName)
                    builder.putString(KEY_DOCUMENT_PROJECT_ID, fileRequest.projectId)
                    builder.putString(KEY_DOCUMENT_ID, fileRequest.documentId)
                    builder.putString(KEY_DOCUMENT_KEY, fileRequest.documentKey)
                    builder.putBoolean(KEY_DOCUMENT_IS_EXTERNAL, fileRequest.isExternal)

                    builder.build()
                }
                is ResourceFileRequestReport -> {
                    val builder = Data.Builder()
                    builder.putString(KEY_CLASS_SIMPLE_NAME, ResourceFileRequestReport::class.java.simpleName)
                    builder.putString(KEY_REPORT_PROJECT_ID, fileRequest.projectId)
                    builder.putString(KEY_REPORT_ID, fileRequest.reportId)
                    builder.putString(KEY_REPORT_NAME, fileRequest.name)

                    builder.build()
                }
                is ResourceFileRequestImage -> {
                    val builder = Data.Builder()
                    builder.putString(KEY_CLASS_SIMPLE_NAME, ResourceFileRequestImage::class.java.simpleName)
                    builder.putString(KEY_IMAGE_PROJECT_ID, fileRequest.projectId)
                    builder.putString(KEY_IMAGE_KEY, fileRequest.key)

                    builder.build()
                }
                is ResourceFileRequestForm -> {
                    val builder = Data.Builder()
                    builder.putString(KEY_CLASS_SIMPLE_NAME, ResourceFileRequestForm::class.java.simpleName)
                    builder.putString(KEY_FORM_PROJECT_ID, fileRequest.projectId)
                    builder.putString(KEY_FORM_ID, fileRequest.documentId)
                    builder.putString(KEY_FORM_NAME, fileRequest.name)
                    builder.putString(KEY_FORM_EXTENSION, fileRequest.extension)

                    builder.build()
                }
                is ResourceFileRequestFormNewSource -> {
                    val builder = Data.Builder()
                    builder.putString(KEY_CLASS_SIMPLE_NAME, ResourceFileRequestFormNewSource::class.java.simpleName)
                    builder.putString(KEY_FORM_NEW_SOURCE_PROJECT_ID, fileRequest.projectId)
                    builder.putString(KEY_FORM_NEW_SOURCE_ID, fileRequest.formId)
                    builder.putString(KEY_FORM_NEW_SOURCE_NAME, fileRequest.name)
                    builder.putString(KEY_FORM_NEW_SOURCE_EXTENSION, fileRequest.extension)

                    builder.build()
                }
                is ResourceFileShareDocument -> {
                    val builder = Data.Builder()
                    builder.putString(KEY_CLASS_SIMPLE_NAME, ResourceFileShareDocument::class.java.simpleName)
                    builder.putString(KEY_SHARE_DOCUMENT_NAME, fileRequest.name)
                    builder.putString(KEY_SHARE_DOCUMENT_URL, fileRequest.url)
                    // The enum is stored by its constant name so fromInputData can restore it with
                    // valueOf.
                    builder.putString(KEY_SHARE_DOCUMENT_EXTENSION, fileRequest.extension.name)

                    builder.build()
                }
                is EmptyDownloadRequest -> {
                    // No class name is written, so fromInputData reads a null name and rebuilds
                    // EmptyDownloadRequest.
                    val builder = Data.Builder()

                    builder.build()
                }
            }
        }
    }

}
