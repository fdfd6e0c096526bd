/*
 * Serializes document node details to a JSON column with Gson and reads them back. It builds its
 * own Gson instance from GsonModule instead of receiving one through injection.
 */
package no.sylador.domain.data.local.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import no.sylador.core.di.module.GsonModule
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import java.lang.reflect.Type

object DocumentNodeDetailsConverter {

    private val gson: Gson = GsonModule().provideGson()

    private val detailsType: Type = TypeToken.getParameterized(
        DocumentNodeDetails::class.java
    ).type

    @TypeConverter
    @JvmStatic
    fun fromJson(value: String) : DocumentNodeDetails {
        return try {
            gson.fromJson<DocumentNodeDetails>(value, detailsType)
        } catch (e: Exception) {
            // Unparseable JSON reads as an empty details object, so a corrupt column does not make
            // the query throw.
            DocumentNodeDetails.empty()
        }
    }

    @TypeConverter
    @JvmStatic
    fun toJson(details: DocumentNodeDetails?) : String {
        // Gson writes a null argument as the JSON literal null.
        return gson.toJson(details)
    }
}
