/*
 * Builds CreateBlobsPresenter instances from six dependency providers. The constructor or create
 * stores the providers. Each get delegates to newPresenter, which resolves every provider once and
 * passes the results to the presenter constructor. No caching happens here: every get makes a new
 * presenter, so any sharing must come from a wrapper such as DoubleCheck.
 */
package no.sylador.presentation.create_blobs;

import javax.inject.Provider;

import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;
import no.sylador.util.providers.UriProvider;

public final class CreateBlobsPresenterFactory implements Provider<CreateBlobsPresenter> {

    /**
     * Held in the presenter's parameter order: StringProvider, SchedulerProvider, UriProvider,
     * BlobsCreatingService, WorkRequestProvider, PhotoStorage.
     */
    private final Provider<StringProvider> contextProvider;
    private final Provider<SchedulerProvider> fileProvider;
    private final Provider<UriProvider> resourceProvider;
    private final Provider<BlobsCreatingService> blobsServiceProvider;
    private final Provider<WorkRequestProvider> documentServiceProvider;
    private final Provider<PhotoStorage> managerProvider;

    public CreateBlobsPresenterFactory(Provider<StringProvider> contextProvider, Provider<SchedulerProvider> fileProvider, Provider<UriProvider> resourceProvider, Provider<BlobsCreatingService> blobsServiceProvider, Provider<WorkRequestProvider> documentServiceProvider, Provider<PhotoStorage> managerProvider) {
        this.contextProvider = contextProvider;
        this.fileProvider = fileProvider;
        this.resourceProvider = resourceProvider;
        this.blobsServiceProvider = blobsServiceProvider;
        this.documentServiceProvider = documentServiceProvider;
        this.managerProvider = managerProvider;
    }

    /**
     * Creates a new presenter on every call, and the providers are queried again each time.
     */
    @Override
    public CreateBlobsPresenter get() {
        return newPresenter(contextProvider, fileProvider, resourceProvider, blobsServiceProvider, documentServiceProvider, managerProvider);
    }

    /**
     * Static equivalent of the constructor, with the same argument order.
     */
    public static CreateBlobsPresenterFactory create(Provider<StringProvider> contextProvider, Provider<SchedulerProvider> fileProvider, Provider<UriProvider> resourceProvider, Provider<BlobsCreatingService> blobsServiceProvider, Provider<WorkRequestProvider> documentServiceProvider, Provider<PhotoStorage> managerProvider) {
        return new CreateBlobsPresenterFactory(contextProvider, fileProvider, resourceProvider, blobsServiceProvider, documentServiceProvider, managerProvider);
    }

    /**
     * Calls each provider's get left to right in argument order. If one throws, the later
     * providers are not queried and no presenter is created.
     */
    public static CreateBlobsPresenter newPresenter(Provider<StringProvider> contextProvider, Provider<SchedulerProvider> fileProvider, Provider<UriProvider> resourceProvider, Provider<BlobsCreatingService> blobsServiceProvider, Provider<WorkRequestProvider> documentServiceProvider, Provider<PhotoStorage> managerProvider) {
        return new CreateBlobsPresenter(contextProvider.get(), fileProvider.get(), resourceProvider.get(), blobsServiceProvider.get(), documentServiceProvider.get(), managerProvider.get());
    }
}
