package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao;

import io.reactivex.x;

import java.util.List;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel;

/**
 * Model-level counterpart of CreateDocumentEntityDao. It takes DocumentCreateModel and
 * CreateDocumentStatus instead of the entity classes.
 */
public interface DocumentCreateRxDao {
    x<List<DocumentCreateModel>> getByProjectId(String projectId, int limit);

    x<DocumentCreateModel> getById(long id);

    /**
     * Counts rows whose status is any of the given values.
     */
    io.reactivex.e_2<Integer> countByStatus(CreateDocumentStatus... status);

    x<DocumentCreateModel> insert(DocumentCreateModel entity);

    x<DocumentCreateModel> update(DocumentCreateModel entity);

    io.reactivex.a_2 deleteAll();
}
