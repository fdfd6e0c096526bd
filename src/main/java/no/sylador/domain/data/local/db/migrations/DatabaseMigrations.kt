/*
 * Hand-written Room schema migrations, each raising the database by one version. Room chains them,
 * so upgrading from version 1 to 5 runs all four in order. Together they add a projects table,
 * empty it while adding issue_categories, add a documents table tied to users and projects, and
 * give documents a status and a deleted_at column. Each migration's SQL must produce exactly the
 * tables Room expects for that version, or Room's schema check fails when the database opens.
 */
package no.sylador.domain.data.local.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    /**
     * Rows in projects reference users by user_id. The index on that column serves foreign key
     * checks and lookups by user.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `projects` (" +
                        "`id` TEXT NOT NULL, " +
                        "`user_id` TEXT NOT NULL, " +
                        "`project_name` TEXT, " +
                        "`project_json` TEXT, " +
                        "`created_at` TEXT, " +
                        "`update_at` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`user_id`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ")"
            )
            database.execSQL("CREATE  INDEX `index_projects_user_id` ON `projects` (`user_id`)")
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All project rows are removed before the nullable column is added, so the table is
            // empty after this step.
            database.execSQL("DELETE FROM `projects`")
            database.execSQL("ALTER TABLE `projects` ADD `issue_categories` TEXT")
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ON DELETE CASCADE on project_id removes a project's documents along with it, while
            // the user_id reference takes no action.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `documents` (" +
                        "`id` TEXT NOT NULL, " +
                        "`document_key` TEXT NOT NULL, " +
                        "`user_id` TEXT NOT NULL, " +
                        "`project_id` TEXT NOT NULL, " +
                        "`document_name` TEXT NOT NULL, " +
                        "`document_json` TEXT NOT NULL, " +
                        "`file_name` TEXT NOT NULL, " +
                        "`extension` TEXT NOT NULL, " +
                        "`created_at` TEXT, " +
                        "`update_at` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`user_id`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ", FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE" +
                        ")"
            )
            database.execSQL("CREATE  INDEX `index_documents_user_id` ON `documents` (`user_id`)")
            database.execSQL("CREATE  INDEX `index_documents_project_id` ON `documents` (`project_id`)")
        }
    }

    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only allows adding a NOT NULL column that has a default, so every existing
            // document gets status UNKNOWN.
            database.execSQL("ALTER TABLE `documents` ADD `status` TEXT NOT NULL DEFAULT 'UNKNOWN'")
            database.execSQL("ALTER TABLE `documents` ADD `deleted_at` TEXT")

            database.execSQL("ALTER TABLE `projects` ADD `updated_documents_at` TEXT")
        }
    }
}
