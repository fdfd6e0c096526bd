/*
 * Declares the single injection entry point that supplies a CreateFolderActivity with its
 * dependencies.
 */
package no.sylador.presentation.project_documents.create_folder;

public interface CreateFolderComponent {
  void inject(CreateFolderActivity activity);
}
