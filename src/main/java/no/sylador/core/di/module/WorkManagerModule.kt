package no.sylador.core.di.module

import android.content.Context
import androidx.work.WorkManager

/**
 * Hands out the app's WorkManager (initialised at start by WorkManager's own initializer).
 */
class WorkManagerModule(private val context: Context) {

    fun getWorkManager(): WorkManager = WorkManager.getInstance(context)
}
