/*
 * Declares one method that fills the injected members of a CreateNewDocumentRevisionJob.
 */
package no.sylador.domain.service.create_document_service.job;

public interface CreateNewDocumentRevisionJobInjector {
    void injectMembers(CreateNewDocumentRevisionJob job);
}
