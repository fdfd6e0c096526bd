/*
 * Room type converters that store a status as its enum name and read it back only on an exact,
 * case-sensitive name match.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity

import androidx.room.TypeConverter

class CreateDocumentEntityStatusMapper {

    companion object {
        @TypeConverter
        @JvmStatic
        fun statusToString(value: CreateDocumentEntityStatus): String {
            return value.name
        }

        @TypeConverter
        @JvmStatic
        fun statusFromString(value: String): CreateDocumentEntityStatus {
            // Checks every constant by name, so an unrecognised stored value yields UNKNOWN rather
            // than throwing as valueOf would.
            CreateDocumentEntityStatus.values().forEach {
                if (it.name == value) {
                    return it
                }
            }
            return CreateDocumentEntityStatus.UNKNOWN
        }
    }
}
