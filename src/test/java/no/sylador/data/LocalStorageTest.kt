/*
 * Exercises the app's local storage through the graph that App builds. It covers the upload queue
 * held by deprecatedDatabase, the offline tables behind the user, project, blob and document
 * repositories, and the migration of a version-1 database file made by hand. Each test writes rows
 * through one API and reads them back through another, so a wrong column mapping or query shows up
 * as a wrong value. Database calls are moved off the test thread with subscribeOn(Schedulers.io())
 * before the test blocks on them.
 */
package no.sylador.data

import android.database.sqlite.SQLiteDatabase
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.core.di.module.DatabaseModule
import no.sylador.domain.data.local.db.dao.documents.DocumentEntity
import no.sylador.domain.data.local.db.dao.documents.DocumentEntityStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel
import no.sylador.domain.repository.blobs.meta.DocumentBlobMeta
import no.sylador.domain.repository.blobs.model.Blob
import no.sylador.domain.repository.blobs.model.BlobContainer
import no.sylador.domain.repository.blobs.model.BlobResourceStatus
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.blobs.model.BlobStatus
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.repository.users.model.CreateUserRequest
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's two Room databases, through the repositories the graph builds over them. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {

    /**
     * Runs once before any test in the class. baseUrl is called only for its effect on
     * AppRun.SERVER, which createUser and login later reach, and its result is not used.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun theUploadQueueStoresAndReturnsRows() {
        // The queue of documents waiting to be created. A freshly inserted row counts as PENDING,
        // which the first count below depends on.
        val queue = App.appComponent.deprecatedDatabase
        // insert returns the stored model. Its id is used for the lookup, and the same object is
        // changed and written back by update below.
        val stored = queue.insert(
            DocumentCreateModel(isNew = true, projectId = "p1", resourceId = "r1", documentName = "plan",
                documentFileExtension = "pdf", createdAt = DateTime.now())
        ).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("plan", queue.getById(stored.id).subscribeOn(Schedulers.io()).blockingGet().documentName)
        // resourceFileName joins resourceId and documentFileExtension, so r1 and pdf must come
        // back as r1.pdf.
        assertEquals(listOf("r1.pdf"), queue.getByProjectId("p1", 10).blockingGet().map { it.resourceFileName })
        // blockingFirst takes the first count the stream emits instead of waiting for the stream
        // to complete.
        assertEquals(1, queue.countByStatus(CreateDocumentStatus.PENDING).blockingFirst())

        stored.createDocumentStatus = CreateDocumentStatus.UPLOADING
        queue.update(stored).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(0, queue.countByStatus(CreateDocumentStatus.PENDING).blockingFirst())
        // countByStatus takes several statuses and counts rows in any of them. The single
        // UPLOADING row matches once, giving 1 and not 2.
        assertEquals(1, queue.countByStatus(CreateDocumentStatus.UPLOADING, CreateDocumentStatus.PENDING).blockingFirst())

        // The final count checks that deleteAll also reached the row that is no longer PENDING.
        queue.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, queue.countByStatus(CreateDocumentStatus.UPLOADING).blockingFirst())
    }

    @Test
    fun theOfflineTablesStoreAndReturnRows() {
        // Rows belong to the logged-in user, whose row login stores in the users table.
        val graph = App.appComponent
        val users = graph.userRepository
        users.createUser(CreateUserRequest("offline@example.com", "password1", "en")).blockingAwait()
        users.login("offline@example.com", "password1", null).subscribeOn(Schedulers.io()).blockingGet()
        // userId is read only after login has set it. The project, blob and document rows below
        // are all keyed by it.
        val userId = users.userId

        val projects = graph.projectsRepository
        // syncProjects stores the list for this user. The count, page and lookup calls below all
        // read what it wrote.
        projects.syncProjects(listOf(Project("p1", "Bridge")), userId).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(1, projects.getProjectCount(userId).subscribeOn(Schedulers.io()).blockingGet())
        // The offline projects list asks for pages from 1.
        assertEquals(listOf("Bridge"), projects.getPagedProjects(userId, 1, 10).map { it.name }.toList().subscribeOn(Schedulers.io()).blockingGet())
        // getProjectByName is called with the id p1 and has to return the row named Bridge.
        assertEquals("Bridge", projects.getProjectByName("p1", userId).subscribeOn(Schedulers.io()).blockingGet().name)
        // The document sync marks the project's documents as updated (renameProject) and reads it back.
        projects.renameProject("p1", userId).subscribeOn(Schedulers.io()).blockingAwait()
        // Only the presence of a date is checked, not its value.
        assertNotNull(projects.getProjectDate("p1", userId).subscribeOn(Schedulers.io()).blockingGet())

        // Blob meta is stored as JSON in the blobs table; the project id must come back as stored.
        val blobs = graph.blobRepository
        // The same timestamp serves as creation time for both the container and its blob.
        val now = DateTime.now()
        blobs.saveBlobs(
            BlobContainer("c1", userId, BlobResourceStatus.ACTIVE, "folder1", null, now, null),
            listOf(Blob("b1", "c1", BlobStatus.PENDING, "a.jpg", "/x/a.jpg", "jpg", null, null,
                BlobResourceType.DOCUMENT, DocumentBlobMeta("p1", "folder1", "A"), now, null))
        ).subscribeOn(Schedulers.io()).blockingAwait()
        // getBlob returns the container together with its blobs. Because of single(), it also
        // checks that exactly one blob was saved under c1.
        val container = blobs.getBlob("c1", userId).subscribeOn(Schedulers.io()).blockingGet()
        // The meta is compared with equals, so all three of its values must come back through the
        // JSON column, not only the project id.
        assertEquals(DocumentBlobMeta("p1", "folder1", "A"), container.blobs.single().meta)
        assertEquals(1, blobs.countBlobsByStatus("c1", userId, BlobStatus.PENDING).subscribeOn(Schedulers.io()).blockingGet())

        // Offline documents are written by the document sync (server side); here a row goes in
        // through the DAO of the same database file and the app's document service reads it.
        val database = DatabaseModule().provideLocalDatabase(RuntimeEnvironment.getApplication())
        database.getDocumentDao().insert(
            DocumentEntity("d1", "k1", userId, "p1", "Plan", DocumentNodeDetails("d1", "k1"), "plan.pdf", "pdf",
                DocumentEntityStatus.DOWNLOADED, now)
        ).subscribeOn(Schedulers.io()).blockingAwait()
        val documents = graph.documentService
        // countOfflineFiles is asked only for project p1. The one DOWNLOADED row inserted above
        // gives 1.
        assertEquals(1, documents.countOfflineFiles("p1").subscribeOn(Schedulers.io()).blockingGet())
        documents.deleteLocalDocument("d1", "p1").subscribeOn(Schedulers.io()).blockingAwait()
        // getOfflineDocumentCount takes no project, so 0 means deleteLocalDocument removed the row
        // inserted above.
        assertEquals(0, documents.getOfflineDocumentCount().subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun anInstallAtVersionOneIsMigratedAndKeepsItsRows() {
        // Writes, in raw SQL, a file at the path of LOCAL_DATABASE_NAME with the tables of a
        // version-1 install. provideLocalDatabase below must then open it at its current version
        // without losing rows.
        val app = RuntimeEnvironment.getApplication()
        // getDatabasePath does not create the directory, so mkdirs makes sure openOrCreateDatabase
        // can write the file.
        val file = app.getDatabasePath(DatabaseModule.LOCAL_DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `users` (`id` TEXT NOT NULL, `user_name` TEXT, `first_name` TEXT, `last_name` TEXT, `culture` TEXT, `phone` TEXT, `company_name` TEXT, `address_street` TEXT, `address_city` TEXT, `address_post_code` TEXT, `address_country` TEXT, `tax_id` TEXT, `hse_card_number` TEXT, `trade_position` TEXT, `auth_token` TEXT, `created_at` TEXT, `updated_at` TEXT, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `blob_containers` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `status` TEXT NOT NULL, `resource_id` TEXT, `parent_resource_id` TEXT, `created_at` TEXT NOT NULL, `updated_at` TEXT, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `blobs` (`id` TEXT NOT NULL, `blob_container_id` TEXT NOT NULL, `status` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_extension` TEXT NOT NULL, `blob_id` TEXT, `blob_key` TEXT, `meta_type` TEXT NOT NULL, `meta` TEXT, `created_at` TEXT NOT NULL, `updated_at` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`blob_container_id`) REFERENCES `blob_containers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            v1.execSQL("CREATE INDEX `index_blobs_blob_container_id` ON `blobs` (`blob_container_id`)")
            // Only id, user_name and auth_token are set. The other columns stay NULL, and the
            // migrated users table must still accept them.
            v1.execSQL("INSERT INTO users (id, user_name, auth_token) VALUES ('u1', 'old@example.com', 'tok')")
            // Setting version writes SQLite's user_version, which the opening side compares with
            // its own version when it decides which migrations to run.
            v1.version = 1
        }
        val database = DatabaseModule().provideLocalDatabase(app)
        // The token written into the version-1 row must still be readable after opening, which
        // shows that existing rows survive.
        assertEquals("tok", database.getCacheDao().getById("u1").subscribeOn(Schedulers.io()).blockingGet().authToken)
        // The version-1 file had no documents table, so this query only works, and returns 0, if
        // the migration created one.
        assertEquals(0, database.getDocumentDao().countByOrganization("u1").subscribeOn(Schedulers.io()).blockingGet())
    }
}
