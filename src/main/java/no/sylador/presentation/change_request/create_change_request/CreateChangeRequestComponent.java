/*
 * Declares the single entry point that injects a CreateChangeRequestActivity's dependencies.
 */
package no.sylador.presentation.change_request.create_change_request;

public interface CreateChangeRequestComponent {

    void inject(CreateChangeRequestActivity activity);
}
