/*
 * Reads the last offline projects update time from private SharedPreferences, returning 0 when it
 * was never written, so an elapsed-time check against it spans the whole epoch.
 */
package no.sylador.projects.impl

import android.content.Context
import android.content.SharedPreferences

class ProjectPreferences(context: Context) {

    private val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    fun getLastOfflineProjectsUpdateTime(): Long {
        return preferences.getLong(lastUpdateTimeKey, 0L)
    }

    private companion object {

        private const val preferencesName = "no.sylador.preferences"

        private const val lastUpdateTimeKey = "pref_last_offline_projects_update_time"
    }
}
