/*
 * Each provider asks an already opened Room database for one DAO: four come from LocalDatabase and
 * one from SyladorDatabase. Both databases must therefore be built before any of these DAOs can be
 * handed out.
 */
package no.sylador.core.di.module

import no.sylador.domain.data.local.db.LocalDatabase
import no.sylador.domain.data.local.db.dao.blobs.BlobDao
import no.sylador.domain.data.local.db.dao.documents.DocumentDao
import no.sylador.domain.data.local.db.projects.ProjectDao
import no.sylador.domain.data.local.db.user.UserDao
import no.sylador.domain.data.local.sylador_database_deprecated.SyladorDatabase
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDao

/**
 * Hands out the DAOs of the two Room databases.
 */
class DaoModule {

    fun provideBlobsDao(database: LocalDatabase): BlobDao = database.getBlobDao()

    fun provideProjectDao(database: LocalDatabase): ProjectDao = database.getProjectDao()

    /**
     * The UserDao comes from the database's getCacheDao accessor.
     */
    fun provideLocalDaoB(database: LocalDatabase): UserDao = database.getCacheDao()

    fun provideDocumentDao(database: LocalDatabase): DocumentDao = database.getDocumentDao()

    /**
     * This DAO comes from the second database, SyladorDatabase, not from LocalDatabase like the
     * others.
     */
    fun provideDeprecatedDao(database: SyladorDatabase): CreateDocumentEntityDao = database.createDocumentDao()
}
