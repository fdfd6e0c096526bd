/*
 * Wraps the Room DAO for create-document rows in RxJava types and converts between entities and
 * DocumentCreateModel with the extension functions in DocumentUploadMappings.kt. Writes go through
 * dao.insert, whose returned row id is passed to getById, so insert and update both emit the model
 * as it was read back from the database. countByStatus converts the requested statuses and returns
 * the DAO's Flowable unchanged. Only getByProjectId chooses a scheduler; the other DAO calls run
 * on the thread that subscribes.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntity
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntityStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class CreateDocumentRepositoryImpl(createDocumentDao: CreateDocumentEntityDao) :
    DocumentCreateRxDao {
    private val dao = createDocumentDao

    override fun getById(id: Long): Single<DocumentCreateModel> =
        Single.fromCallable { dao.getById(id) }.map(ToDocumentUploadMapper)

    /**
     * The query runs on Schedulers.io(). Rows are flattened, mapped one by one and regathered in
     * order, so no rows gives an empty list.
     */
    override fun getByProjectId(projectId: String, limit: Int): Single<List<DocumentCreateModel>> =
        Observable.fromCallable { dao.getByProjectId(projectId, limit) }
            .subscribeOn(Schedulers.io())
            .flatMapIterable(ListFlattener)
            .map(ToDocumentModelMapper)
            .toList()

    /**
     * Nothing is deleted until the Completable is subscribed.
     */
    override fun deleteAll(): Completable = Completable.fromAction { dao.deleteAll() }

    /**
     * Each requested status maps one to one, so PENDING, ERROR becomes entity PENDING, ERROR; with
     * no arguments the DAO gets an empty array.
     */
    override fun countByStatus(vararg type: CreateDocumentStatus): Flowable<Int> =
        dao.countByStatus(*type.toDocumentUploadEntityStatuses())

    /**
     * Starts the entity from the id alone and copies each field only when it is non-null, so a
     * null in the model keeps the entity's default; update instead passes every field through.
     */
    override fun insert(documentCreateModel: DocumentCreateModel): Single<DocumentCreateModel> {
        val entity = CreateDocumentEntity(
            entityId = documentCreateModel.id
        ).apply {
            documentCreateModel.run {
                isNew?.run { this@apply.isNew = this }
                projectId?.run { this@apply.projectId = this }
                fileId?.run { this@apply.fileId = this }
                folderId?.run { this@apply.folderId = this }
                resourceId?.run { this@apply.resourceId = this }
                sourceFilePath?.run { this@apply.sourceFilePath = this }
                documentKey?.run { this@apply.documentKey = this }
                documentName?.run { this@apply.documentName = this }
                documentComment?.run { this@apply.documentComment = this }
                documentFileCategory?.run { this@apply.documentFileCategory = this }
                documentFileExtension?.run { this@apply.documentFileExtension = this }
                createDocumentStatus?.run { this@apply.createDocumentEntityStatus = this.toDocumentUploadEntityStatus() ?: CreateDocumentEntityStatus.UNKNOWN }
                // Both timestamps are written through the nullable audit, so they are dropped when
                // the entity has no audit object.
                createdAt?.run { this@apply.audit?.createdAt = this }
                // updatedAt is always set to the current UTC time, whatever the model holds.
                this@apply.audit?.updatedAt = DateTime.now(DateTimeZone.UTC)
            }
        }
        // The id returned by the DAO reloads the row, so the emitted model shows what was stored.
        return Single.fromCallable { dao.insert(entity) }
            .flatMap { getById(it) }
    }

    /**
     * Every field is passed through, nulls included, and updatedAt keeps the model's value instead
     * of the current time.
     */
    override fun update(documentCreateModel: DocumentCreateModel): Single<DocumentCreateModel> =
        Single.fromCallable { dao.insert(documentCreateModel.toDocumentUploadEntity()) }
            .flatMap { getById(it) }

    private object ToDocumentUploadMapper : Function<CreateDocumentEntity, DocumentCreateModel> {
        override fun apply(t: CreateDocumentEntity) = t.toDocumentUpload()
    }

    /**
     * Identity function that lets flatMapIterable emit each row of the DAO's list as a separate
     * item.
     */
    private object ListFlattener :
        Function<List<CreateDocumentEntity>, Iterable<CreateDocumentEntity>> {
        override fun apply(t: List<CreateDocumentEntity>): Iterable<CreateDocumentEntity> = t
    }

    private object ToDocumentModelMapper : Function<CreateDocumentEntity, DocumentCreateModel> {
        override fun apply(t: CreateDocumentEntity): DocumentCreateModel = t.toDocumentUpload()
    }
}
