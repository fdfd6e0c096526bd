/*
 * Contract through which a CreateBlobsActivity receives its injected members.
 */
package no.sylador.presentation.create_blobs;

public interface CreateBlobsInjector {
    void inject(CreateBlobsActivity activity);
}
