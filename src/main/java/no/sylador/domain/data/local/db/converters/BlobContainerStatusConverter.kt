/*
 * Stores blob container status values as their constant names and maps each stored name back to a
 * constant.
 */
package no.sylador.domain.data.local.db.converters

import androidx.room.TypeConverter
import no.sylador.domain.data.local.db.dao.blobs.BlobContainerStatusEntity

object BlobContainerStatusConverter {

    @TypeConverter
    @JvmStatic
    fun toName(value: BlobContainerStatusEntity) : String {
        return value.name
    }

    @TypeConverter
    @JvmStatic
    fun toStatus(value: String) : BlobContainerStatusEntity {
        // A stored name with no matching constant reads back as UNKNOWN instead of throwing.
        return BlobContainerStatusEntity.values().firstOrNull { it.name == value } ?: BlobContainerStatusEntity.UNKNOWN
    }
}
