/*
 * Stores document status values by constant name and maps each stored name back to its constant.
 */
package no.sylador.domain.data.local.db.converters

import androidx.room.TypeConverter
import no.sylador.domain.data.local.db.dao.documents.DocumentEntityStatus

object DocumentStatusConverter {

    @TypeConverter
    @JvmStatic
    fun toName(status: DocumentEntityStatus) : String {
        return status.name
    }

    @TypeConverter
    @JvmStatic
    fun toStatus(value: String) : DocumentEntityStatus {
        // A name with no matching constant reads back as UNKNOWN rather than failing.
        return DocumentEntityStatus.values().firstOrNull { it.name == value } ?: DocumentEntityStatus.UNKNOWN
    }
}
