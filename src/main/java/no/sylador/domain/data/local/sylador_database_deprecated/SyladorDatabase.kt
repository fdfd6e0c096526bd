package no.sylador.domain.data.local.sylador_database_deprecated

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntity
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntityStatusMapper
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDao

/**
 * The DAO accessor is abstract; its implementation is SyladorDatabase_Impl, written the way Room
 * generates it (there is no annotation processor in the build).
 */
@Database(entities = [CreateDocumentEntity::class], version = 1)
@TypeConverters(DateTimeConverter::class, CreateDocumentEntityStatusMapper::class)
abstract class SyladorDatabase : RoomDatabase() {
    abstract fun createDocumentDao(): CreateDocumentEntityDao
}
