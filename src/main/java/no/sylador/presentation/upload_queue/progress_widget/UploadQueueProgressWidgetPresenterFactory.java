package no.sylador.presentation.upload_queue.progress_widget;

import no.sylador.blobs.repository.BlobRepository;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;

/**
 * Holds providers, not instances, so every get() builds a new presenter.
 */
public final class UploadQueueProgressWidgetPresenterFactory implements g.a.a_2<UploadQueueProgressWidgetPresenter> {
    private final g.a.a_2<UserRepository> serviceProvider;
    private final g.a.a_2<BlobRepository> repositoryProvider;
    private final g.a.a_2<SchedulerProvider> utilProvidersProvider;

    public UploadQueueProgressWidgetPresenterFactory(g.a.a_2<UserRepository> serviceProvider, g.a.a_2<BlobRepository> repositoryProvider, g.a.a_2<SchedulerProvider> utilProvidersProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.utilProvidersProvider = utilProvidersProvider;
    }

    @Override
    public UploadQueueProgressWidgetPresenter get() {
        return newInstance(serviceProvider, repositoryProvider, utilProvidersProvider);
    }

    /**
     * Argument order matches the presenter constructor: user repository, blob repository, then
     * scheduler provider.
     */
    public static UploadQueueProgressWidgetPresenterFactory create(g.a.a_2<UserRepository> serviceProvider, g.a.a_2<BlobRepository> blobRepositoryProvider, g.a.a_2<SchedulerProvider> utilProvidersProvider) {
        return new UploadQueueProgressWidgetPresenterFactory(serviceProvider, blobRepositoryProvider, utilProvidersProvider);
    }

    /**
     * The providers are read here in order: user, blob, scheduler. If one throws, the presenter
     * constructor never runs.
     */
    public static UploadQueueProgressWidgetPresenter newInstance(g.a.a_2<UserRepository> serviceProvider, g.a.a_2<BlobRepository> blobRepositoryProvider, g.a.a_2<SchedulerProvider> utilProvidersProvider) {
        return new UploadQueueProgressWidgetPresenter(serviceProvider.get(), blobRepositoryProvider.get(), utilProvidersProvider.get());
    }
}
