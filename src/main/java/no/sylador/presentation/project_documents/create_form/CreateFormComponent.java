/*
 * Declares the single injection entry point that supplies a CreateFormActivity with its
 * dependencies.
 */
package no.sylador.presentation.project_documents.create_form;

public interface CreateFormComponent {
  void inject(CreateFormActivity activity);
}
