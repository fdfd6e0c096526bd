/*
 * Declares the single entry point that injects a CreateAttachmentActivity's dependencies.
 */
package no.sylador.presentation.create_attachment;

public interface CreateAttachmentComponent {

  void inject(CreateAttachmentActivity activity);
}
