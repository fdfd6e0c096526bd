/*
 * Stores blob meta types as their constant names and reads them back by exact, case-sensitive name
 * match.
 */
package no.sylador.domain.data.local.db.converters

import androidx.room.TypeConverter
import no.sylador.domain.data.local.db.dao.blobs.BlobMetaTypeEntity

object BlobMetaTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toName(value: BlobMetaTypeEntity) : String {
        return value.name
    }

    @TypeConverter
    @JvmStatic
    fun toType(value: String) : BlobMetaTypeEntity {
        // An unmatched name, such as one left after a constant is renamed, becomes UNKNOWN.
        return BlobMetaTypeEntity.values().firstOrNull { it.name == value } ?: BlobMetaTypeEntity.UNKNOWN
    }
}
