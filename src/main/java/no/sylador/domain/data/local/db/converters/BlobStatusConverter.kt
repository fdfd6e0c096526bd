/*
 * Converts blob status values to their constant names for storage and back again.
 */
package no.sylador.domain.data.local.db.converters

import androidx.room.TypeConverter
import no.sylador.domain.data.local.db.dao.blobs.BlobStatusEntity

object BlobStatusConverter {

    @TypeConverter
    @JvmStatic
    fun toName(value: BlobStatusEntity) : String {
        return value.name
    }

    @TypeConverter
    @JvmStatic
    fun toStatus(value: String) : BlobStatusEntity {
        // A name with no matching constant falls back to UNKNOWN, so old or unexpected names do
        // not make the read throw.
        return BlobStatusEntity.values().firstOrNull { it.name == value } ?: BlobStatusEntity.UNKNOWN
    }
}
