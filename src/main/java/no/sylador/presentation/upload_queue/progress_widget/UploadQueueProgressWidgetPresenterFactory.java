/*
 * Turns three providers into an UploadQueueProgressWidgetPresenter by calling each provider's get
 * and passing the results to the presenter constructor in user repository, blob repository,
 * scheduler order. The instance get and the static newInstance share one path, and the component
 * builds the factory through create.
 */
package no.sylador.presentation.upload_queue.progress_widget;

import no.sylador.blobs.repository.BlobRepository;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;

public final class UploadQueueProgressWidgetPresenterFactory implements javax.inject.Provider<UploadQueueProgressWidgetPresenter> {
    private final javax.inject.Provider<UserRepository> serviceProvider;
    private final javax.inject.Provider<BlobRepository> repositoryProvider;
    private final javax.inject.Provider<SchedulerProvider> utilProvidersProvider;

    public UploadQueueProgressWidgetPresenterFactory(javax.inject.Provider<UserRepository> serviceProvider, javax.inject.Provider<BlobRepository> repositoryProvider, javax.inject.Provider<SchedulerProvider> utilProvidersProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.utilProvidersProvider = utilProvidersProvider;
    }

    @Override
    public UploadQueueProgressWidgetPresenter get() {
        // Builds a new presenter on every call; any caching is up to whoever wraps this factory,
        // such as the component's DoubleCheck.
        return newInstance(serviceProvider, repositoryProvider, utilProvidersProvider);
    }

    public static UploadQueueProgressWidgetPresenterFactory create(javax.inject.Provider<UserRepository> serviceProvider, javax.inject.Provider<BlobRepository> blobRepositoryProvider, javax.inject.Provider<SchedulerProvider> utilProvidersProvider) {
        return new UploadQueueProgressWidgetPresenterFactory(serviceProvider, blobRepositoryProvider, utilProvidersProvider);
    }

    public static UploadQueueProgressWidgetPresenter newInstance(javax.inject.Provider<UserRepository> serviceProvider, javax.inject.Provider<BlobRepository> blobRepositoryProvider, javax.inject.Provider<SchedulerProvider> utilProvidersProvider) {
        // Each provider is read once per presenter, and an exception thrown by a provider, such as
        // the component's null check, propagates out of here.
        return new UploadQueueProgressWidgetPresenter(serviceProvider.get(), blobRepositoryProvider.get(), utilProvidersProvider.get());
    }
}
