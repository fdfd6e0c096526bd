/*
 * Declares the single call that injects a CreateDocumentsActivity's dependencies.
 */
package no.sylador.presentation.project_documents.create_documents;

public interface CreateDocumentsInjector {
	void inject(CreateDocumentsActivity activity);
}
