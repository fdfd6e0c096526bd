package no.sylador.services

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment

/**
 * Test helper: runs the work that the app enqueued, as the system's job scheduler would once its
 * constraints and delays are met (WorkManager's own Processor starts it).
 */
object Work {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * WorkManager keeps its instance in a static field, which outlives the App of an earlier test;
     * forget it, so that the app of this test starts its own (through its Configuration.Provider).
     */
    fun reset() {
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
}
