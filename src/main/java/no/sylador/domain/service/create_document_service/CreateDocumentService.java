package no.sylador.domain.service.create_document_service;

import io.reactivex.o;

import no.sylador.domain.repository.documents.model.DocumentNodeDetails;

/**
 * Documents are identified by a long id throughout. cancelDocument returns nothing, unlike
 * removeDocument and markDocumentFailed.
 */
public interface CreateDocumentService {

    o<DocumentNodeDetails> fetchDocumentDetails(
        long documentId,
        boolean alwaysFetchReferences
    );

    o<DocumentNodeDetails> refreshDocumentDetails(
        long documentId,
        boolean alwaysFetchReferences
    );

    io.reactivex.a_2 removeDocument(long documentId);

    io.reactivex.a_2 markDocumentFailed(long documentId, Exception e);

    void cancelDocument(long documentId);
}
