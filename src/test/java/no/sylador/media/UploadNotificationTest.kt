/*
 * Follows queued documents through the upload queue screen and UploadQueueNotificationService.
 * queued writes a small file to the cache folder and inserts a DocumentCreateModel row into the
 * deprecated database, returning the row's id. rows reads the queue screen's adapter and, through
 * reflection, each item's private model, formatting it as "name: status". startNotification calls
 * showUploadNotification and then builds and starts, by hand, the service that Robolectric
 * recorded. The first test runs a CreateDocumentJob and waits for the service to stop itself; the
 * second toggles the wifi-only setting on a mobile-only network and checks the notification text.
 */
package no.sylador.media

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel
import no.sylador.domain.repository.files.model.FileSasCategory
import no.sylador.domain.service.create_document_service.job.CreateDocumentJob
import no.sylador.presentation.project_documents.showUploadNotification
import no.sylador.presentation.upload_queue.UploadQueueActivity
import no.sylador.presentation.upload_queue.UploadQueueBundle
import no.sylador.presentation.upload_queue.UploadQueueType
import no.sylador.presentation.upload_queue.adapter.UploadQueueItem
import no.sylador.presentation.upload_queue.adapter.UploadQueueItemModel
import no.sylador.service.upload_queue_notification_service.UploadQueueNotificationService
import no.sylador.services.Session
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPowerManager
import java.io.File
import java.util.UUID

/**
 * The upload queue's documents: the queue screen lists them, and the upload notification service
 * (foreground, wake lock, connectivity) follows the document jobs until the last one is sent.
 */
@RunWith(RobolectricTestRunner::class)
class UploadNotificationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Queues a picked file as the create documents screen stores it. */
    private fun queued(projectId: String, name: String): Long {
        // A random name keeps repeated calls from overwriting each other, and putting the name in
        // the content makes each file's bytes differ.
        val file = File(app.cacheDir, "${UUID.randomUUID()}.pdf").apply { writeBytes("%PDF-1.4 $name".toByteArray()) }
        // The insert blocks on the io scheduler; the returned model's id is what CreateDocumentJob
        // is given later.
        return App.appComponent.deprecatedDatabase.insert(
            DocumentCreateModel(
                isNew = true, projectId = projectId, resourceId = UUID.randomUUID().toString(), folderId = "folder-1",
                sourceFilePath = file.path, documentName = name, documentFileCategory = FileSasCategory.DOCUMENT.value,
                documentFileExtension = "pdf", createdAt = DateTime.now(), updatedAt = DateTime.now()
            )
        ).subscribeOn(Schedulers.io()).blockingGet().id
    }

    private fun rows(queue: UploadQueueActivity): List<String> {
        val adapter = queue.findViewById<RecyclerView>(R.id.upload_queue_recycler_view).adapter as FlexibleAdapter<*>
        return adapter.currentItems.filterIsInstance<UploadQueueItem>().map { item ->
            val model = UploadQueueItem::class.java.getDeclaredField("model").apply { isAccessible = true }.get(item) as UploadQueueItemModel
            "${model.name}: ${model.status}"
        }
    }

    /** Starts the notification service as the create documents screen does once its documents are queued. */
    private fun startNotification(projectId: String): UploadQueueNotificationService {
        showUploadNotification(app, projectId)
        // Robolectric only records the service start, so the recorded intent is used to create the
        // service and to call onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(UploadQueueNotificationService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
    }

    private fun shownText(): String? {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Gives null when nothing is posted under id 1234 or when the posted notification has no
        // text.
        return shadowOf(manager).getNotification(1234)?.let { shadowOf(it).contentText?.toString() }
    }

    @Test
    fun aQueuedDocumentIsListedAndNotifiedUntilSent() {
        val email = Session.signIn("uploads")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val id = queued(projectId, "Site plan")
        val queue = Media.open { goToUploadQueue(UploadQueueBundle(projectId, UploadQueueType.DOCUMENT)) } as UploadQueueActivity
        Session.await { rows(queue).isNotEmpty() }
        // Before any job runs, the queued document is listed as PENDING.
        assertEquals(listOf("Site plan: PENDING"), rows(queue))

        val service = startNotification(projectId)
        val foreground = shadowOf(service).lastForegroundNotification
        // Once started, the service is in the foreground with the uploading text and holds a wake
        // lock.
        assertEquals(app.getString(R.string.documents_screen_upload_notification_uploading_content), shadowOf(foreground).contentText)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        App.appComponent.jobManager.addJobInBackground(CreateDocumentJob(id, false))
        // The service stopping and the row turning UPLOADED can happen in either order, so the
        // wait needs both.
        Session.await { shadowOf(service).isStoppedBySelf && rows(queue) == listOf("Site plan: UPLOADED") }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(listOf("Site plan: UPLOADED"), rows(queue))
        assertEquals(app.getString(R.string.documents_screen_upload_notification_completed_content), shownText())
        // Exactly one revision is expected on the server for the document's name.
        assertEquals(1, AppRun.SERVER.documentRevisions(projectId, "Site plan").size)
    }

    @Test
    fun wifiOnlyUploadsWaitWhileOnlyAMobileNetworkIsThere() {
        val email = Session.signIn("wifi")
        // No document is queued in this test; only the notification text reacts to the network and
        // the setting.
        startNotification(AppRun.SERVER.addProject("Quay", null, email, "Owner"))
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val mobile = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED
        )
        // Robolectric's default networks are cleared so that the one connected mobile network
        // added next is the only active one.
        connectivity.clearAllNetworks()
        connectivity.addNetwork(ShadowNetwork.newInstance(7), mobile)
        connectivity.setActiveNetworkInfo(mobile)
        // Sending CONNECTIVITY_ACTION makes the service re-check the network; settle lets the
        // receivers run before the text is read.
        fun networkChanged() {
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            AppRun.settle()
        }

        App.appComponent.userRepository.setSyncOnlyOnWifi(true)
        networkChanged()
        // With wifi-only on and only a mobile network, the notification says the documents are
        // queued.
        assertEquals(app.getString(R.string.documents_screen_upload_notification_queued_content), shownText())

        App.appComponent.userRepository.setSyncOnlyOnWifi(false)
        networkChanged()
        // With wifi-only off, the same mobile network is enough and the text goes back to
        // uploading.
        assertEquals(app.getString(R.string.documents_screen_upload_notification_uploading_content), shownText())
    }
}
