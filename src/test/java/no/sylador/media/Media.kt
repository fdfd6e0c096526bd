package no.sylador.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.squareup.picasso.PicassoProvider
import no.sylador.AppRun
import no.sylador.core.mvp.Navigator
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import no.sylador.domain.service.blobs_uploading_service.worker.BlobsUploadingWorker
import no.sylador.services.Work
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Test helpers: a screen that asks (through the app's Navigator) and the permissions the media screens request. */
object Media {
    fun grantStorageAndCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** Runs [go] on the Navigator of a plain host activity and starts the screen it asks for. */
    fun open(go: Navigator.() -> Unit): Activity {
        // Picasso's own initialiser, a content provider that Robolectric does not create by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        object : Navigator {
            override var navigatorActivity: FragmentActivity? = host
        }.go()
        val next: Intent = shadowOf(host).nextStartedActivity
        return AppRun.start(next)
    }

    /**
     * Checks that WorkManager holds the app's blob upload requests, then runs BlobsUploadingWorker for each
     * blob as WorkManager would (its scheduler does not start work under Robolectric).
     */
    fun runBlobUploads(blobIds: List<String>) {
        val app = RuntimeEnvironment.getApplication()
        val queued = WorkManager.getInstance(app).getWorkInfosByTag("BlobsUploadingWorker").get()
        assertTrue(queued.count { it.state == WorkInfo.State.ENQUEUED } >= blobIds.size)
        val executor = Executors.newSingleThreadExecutor()
        for (id in blobIds) {
            val params = Work.parameters("BlobsUploadingWorker", Data.Builder().putString("KEY_WORK_MANAGER_BLOB_ID", id).build(), executor)
            val run = executor.submit(Callable { BlobsUploadingWorker(app, params).doWork() })
            while (!run.isDone) AppRun.settle()
            assertEquals(ListenableWorker.Result.success(), run.get())
        }
    }
}
