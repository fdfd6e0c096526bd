/*
 * Declares an RxJava interface over DocumentCreateModel: lookups, insert and update each emit a
 * single model, deleteAll completes without a value, and countByStatus streams counts for the
 * given CreateDocumentStatus values.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao;

import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel;

public interface DocumentCreateRxDao {
    Single<List<DocumentCreateModel>> getByProjectId(String projectId, int limit);

    Single<DocumentCreateModel> getById(long id);

    io.reactivex.Flowable<Integer> countByStatus(CreateDocumentStatus... status);

    Single<DocumentCreateModel> insert(DocumentCreateModel entity);

    Single<DocumentCreateModel> update(DocumentCreateModel entity);

    io.reactivex.Completable deleteAll();
}
