/*
 * Declares document operations keyed by a long id. Two calls yield DocumentNodeDetails streams and
 * take a flag about references. Removal and failure marking return Completables, and a cancel call
 * returns nothing.
 */
package no.sylador.domain.service.create_document_service;

import io.reactivex.Observable;

import no.sylador.domain.repository.documents.model.DocumentNodeDetails;

public interface CreateDocumentService {

    Observable<DocumentNodeDetails> fetchDocumentDetails(
        long documentId,
        boolean alwaysFetchReferences
    );

    Observable<DocumentNodeDetails> refreshDocumentDetails(
        long documentId,
        boolean alwaysFetchReferences
    );

    io.reactivex.Completable removeDocument(long documentId);

    io.reactivex.Completable markDocumentFailed(long documentId, Exception e);

    void cancelDocument(long documentId);
}
