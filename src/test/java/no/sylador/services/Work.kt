package no.sylador.services

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.WorkManagerImpl
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.UUID
import java.util.concurrent.ExecutorService

/**
 * Test helper: runs the work that the app enqueued, as the system's job scheduler would once its
 * constraints and delays are met (WorkManager's own Processor starts it).
 */
object Work {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The device is online; and WorkManager keeps its instance in a static field, which outlives
     * the App of an earlier test: forget it, so that the app of this test starts its own (through
     * its Configuration.Provider).
     */
    fun reset() {
        // Robolectric's network is connected but not validated, which WorkManager's CONNECTED
        // constraint requires (from API 26): make it a working connection.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivity.activeNetwork?.let { network ->
            val capabilities = connectivity.getNetworkCapabilities(network) ?: ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        }
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    fun infos(tag: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()

    /** Starts each pending work item tagged [tag] and waits until it has run; returns their states after the run. */
    fun run(tag: String): List<WorkInfo.State> {
        val processor = WorkManagerImpl.getInstance(app).processor
        // Work without constraints or delay may already have been started by WorkManager itself.
        val started = infos(tag).filter { !it.state.isFinished }.map { it.id }
        started.forEach { processor.startWork(it.toString()) }
        fun states() = infos(tag).filter { it.id in started }
        Session.await { states().all { it.state.isFinished || it.runAttemptCount > 0 && it.state == WorkInfo.State.ENQUEUED } }
        return states().map { it.state }
    }

    /** What WorkManager hands a worker that it runs: [input] as its data, [executor] as its thread. */
    fun parameters(tag: String, input: Data, executor: ExecutorService) = WorkerParameters(
        UUID.randomUUID(), input, listOf(tag), WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor),
        WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
        ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } }
    )
}
