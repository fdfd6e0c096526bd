/*
 * Builds the app's two Room databases from fixed file names: LocalDatabase with four registered
 * schema migrations, SyladorDatabase with none.
 */
package no.sylador.core.di.module

import android.app.Application
import androidx.room.Room
import no.sylador.domain.data.local.db.LocalDatabase
import no.sylador.domain.data.local.db.migrations.DatabaseMigrations
import no.sylador.domain.data.local.sylador_database_deprecated.SyladorDatabase

/**
 * Opens the app's Room databases: the local cache (users, projects, documents, blobs) with its
 * migrations, and the upload-queue database.
 */
class DatabaseModule {

    /**
     * Room chains the registered steps, so a file at any version from 1 to 4 is brought up to 5
     * step by step on first open. A schema version with no migration path to it makes Room fail
     * when it opens the database.
     */
    fun provideLocalDatabase(application: Application): LocalDatabase =
        Room.databaseBuilder(application, LocalDatabase::class.java, LOCAL_DATABASE_NAME)
            .addMigrations(
                DatabaseMigrations.MIGRATION_1_2,
                DatabaseMigrations.MIGRATION_2_3,
                DatabaseMigrations.MIGRATION_3_4,
                DatabaseMigrations.MIGRATION_4_5
            )
            .build()

    fun provideSyladorDatabase(application: Application): SyladorDatabase =
        Room.databaseBuilder(application, SyladorDatabase::class.java, SYLADOR_DATABASE_NAME)
            .build()

    companion object {
        // These are the on-disk file names: renaming one makes Room open a new, empty database and
        // leaves the old file unused.
        const val LOCAL_DATABASE_NAME = "local_database"
        const val SYLADOR_DATABASE_NAME = "sylador_database"
    }
}
