package no.sylador.domain.data.local.sylador_database_deprecated

import androidx.room.RoomDatabase
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDao

/**
 * The DAO accessor is abstract, so its implementation comes from elsewhere.
 */
abstract class SyladorDatabase : RoomDatabase() {
    abstract fun createDocumentDao(): CreateDocumentEntityDao
}
