/*
 * Stores Joda DateTime values as text in one fixed pattern with milliseconds and a UTC offset, and
 * parses them back with the same formatter; null maps to null both ways.
 */
package no.sylador.domain.data.local.db.converters

import androidx.room.TypeConverter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateTimeConverter {

    companion object {

        private val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")

        @TypeConverter
        @JvmStatic
        fun toDbString(time: DateTime?): String? {
            return time?.toString(formatter)
        }

        @TypeConverter
        @JvmStatic
        fun fromDbString(s: String?): DateTime? {
            return if (s != null) {
                // Nothing here catches a parse failure, so text that does not fit the pattern
                // makes the read throw.
                DateTime.parse(s, formatter)
            } else {
                null
            }
        }
    }
}
