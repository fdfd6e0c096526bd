/*
 * Declares the app's Room database over five tables: users, projects, documents, blob containers
 * and blobs. Room builds the concrete database from this abstract class and returns one DAO from
 * each accessor. Each DAO reads and writes its own entities through this database. The converters
 * listed below apply to every entity and DAO, so any column or query parameter of a converted
 * type, such as a DateTime, a Project or an enum status, is stored as text through them.
 */
package no.sylador.domain.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import no.sylador.domain.data.local.db.converters.BlobContainerStatusConverter
import no.sylador.domain.data.local.db.converters.BlobMetaTypeConverter
import no.sylador.domain.data.local.db.converters.BlobStatusConverter
import no.sylador.domain.data.local.db.converters.DateTimeConverter
import no.sylador.domain.data.local.db.converters.DocumentNodeDetailsConverter
import no.sylador.domain.data.local.db.converters.DocumentStatusConverter
import no.sylador.domain.data.local.db.converters.IssueCategoryListConverter
import no.sylador.domain.data.local.db.converters.ProjectConverter
import no.sylador.domain.data.local.db.dao.blobs.BlobContainerEntity
import no.sylador.domain.data.local.db.dao.blobs.BlobDao
import no.sylador.domain.data.local.db.dao.blobs.BlobEntity
import no.sylador.domain.data.local.db.dao.documents.DocumentDao
import no.sylador.domain.data.local.db.dao.documents.DocumentEntity
import no.sylador.domain.data.local.db.projects.ProjectDao
import no.sylador.domain.data.local.db.projects.ProjectEntity
import no.sylador.domain.data.local.db.user.UserDao
import no.sylador.domain.data.local.db.user.UserEntity

/**
 * Room supplies the concrete subclass, which implements these DAO accessors. There is no
 * annotation processor in the build: LocalDatabase_Impl is written the way Room generates it.
 * Versions 1 to 5 are chained by DatabaseMigrations.
 */
@Database(
    entities = [
        UserEntity::class,
        ProjectEntity::class,
        DocumentEntity::class,
        BlobContainerEntity::class,
        BlobEntity::class
    ],
    version = 5
)
/**
 * A change to any entity's columns changes the schema Room checks when the database opens, so it
 * needs a higher version number and a matching migration.
 */
@TypeConverters(
    DateTimeConverter::class,
    ProjectConverter::class,
    IssueCategoryListConverter::class,
    DocumentNodeDetailsConverter::class,
    DocumentStatusConverter::class,
    BlobContainerStatusConverter::class,
    BlobStatusConverter::class,
    BlobMetaTypeConverter::class
)
abstract class LocalDatabase : RoomDatabase() {

    abstract fun getBlobDao(): BlobDao
    abstract fun getDocumentDao(): DocumentDao
    abstract fun getProjectDao(): ProjectDao
    abstract fun getCacheDao(): UserDao
}
