/*
 * Stores a whole Project as a JSON string in one column and parses it back with Gson; null stays
 * null in both directions.
 */
package no.sylador.domain.data.local.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import no.sylador.core.di.module.GsonModule
import no.sylador.domain.repository.projects.model.Project
import java.lang.reflect.Type

object ProjectConverter {

    private val gson: Gson = GsonModule().provideGson()

    private val projectType: Type = TypeToken.getParameterized(
        Project::class.java
    ).type

    @TypeConverter
    @JvmStatic
    fun fromJson(s: String?) : Project? {
        return if (s != null) {
            try {
                gson.fromJson<Project>(s, projectType)
            } catch (e: Exception) {
                // Non-null text that fails to parse reads as an empty project, so a null check
                // cannot tell a corrupt column from a missing one.
                Project.empty()
            }
        } else {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toJson(project: Project?) : String? {
        return project?.let {
            gson.toJson(it)
        }
    }
}
