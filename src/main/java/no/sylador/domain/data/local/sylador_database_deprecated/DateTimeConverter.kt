/*
 * Converts Joda DateTime to and from text for Room with one shared pattern, so stored strings
 * parse back; null stays null both ways.
 */
package no.sylador.domain.data.local.sylador_database_deprecated

import androidx.room.TypeConverter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateTimeConverter {
    companion object {
        /**
         * ZZ writes the zone offset with a colon, for example +01:00.
         */
        private val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")

        @TypeConverter
        @JvmStatic
        fun format(time: DateTime?): String? = time?.toString(formatter)

        @TypeConverter
        @JvmStatic
        fun parse(value: String?): DateTime? = value?.run { DateTime.parse(this, formatter) }
    }
}
