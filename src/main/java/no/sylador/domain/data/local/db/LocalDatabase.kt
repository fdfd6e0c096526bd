package no.sylador.domain.data.local.db

import androidx.room.RoomDatabase
import no.sylador.domain.data.local.db.dao.blobs.BlobDao
import no.sylador.domain.data.local.db.dao.documents.DocumentDao
import no.sylador.domain.data.local.db.projects.ProjectDao
import no.sylador.domain.data.local.db.user.UserDao

/**
 * Room supplies the concrete subclass, which implements these DAO accessors.
 */
abstract class LocalDatabase : RoomDatabase() {

    abstract fun getBlobDao(): BlobDao
    abstract fun getDocumentDao(): DocumentDao
    abstract fun getProjectDao(): ProjectDao
    abstract fun getCacheDao(): UserDao
}
