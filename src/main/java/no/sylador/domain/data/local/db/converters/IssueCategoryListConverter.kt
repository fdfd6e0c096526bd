/*
 * Stores a list of issue categories as one JSON array string and parses it back; null passes
 * through as null in both directions.
 */
package no.sylador.domain.data.local.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import no.sylador.core.di.module.GsonModule
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import java.lang.reflect.Type

object IssueCategoryListConverter {

    private val gson: Gson = GsonModule().provideGson()

    /**
     * Giving the full List<IssueCategory> type lets Gson build IssueCategory elements instead of
     * generic maps.
     */
    private val listType: Type = TypeToken.getParameterized(
        List::class.java,
        IssueCategory::class.java
    ).type

    @TypeConverter
    @JvmStatic
    fun toJson(items: List<IssueCategory>?) : String? {
        return items?.let { gson.toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromJson(s: String?) : List<IssueCategory>? {
        // No exception is caught here, so malformed JSON makes the read throw.
        return s?.let { gson.fromJson<List<IssueCategory>?>(it, listType) }
    }
}
