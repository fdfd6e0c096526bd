/*
 * Declares one method that fills the injected members of a CreateDocumentJob.
 */
package no.sylador.domain.service.create_document_service.job;

public interface CreateDocumentJobInjector {
    void injectMembers(CreateDocumentJob job);
}
