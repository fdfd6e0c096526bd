/*
 * Wires CreateBlobsActivity to its presenter using services read from an AppComponent. Builder
 * collects the AppComponent, and the private constructor runs initialize once. initialize wraps
 * each needed AppComponent accessor in a small Provider, and those providers feed a
 * CreateBlobsPresenterFactory wrapped in DoubleCheck. inject then stores that memoized presenter
 * in the activity, so every activity injected by one component instance gets the same presenter,
 * while a new build gives a new one.
 */
package no.sylador.presentation.create_blobs;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;
import no.sylador.util.providers.UriProvider;

public final class CreateBlobsComponent implements CreateBlobsInjector {
    /**
     * Set only in initialize. Each field wraps one AppComponent accessor and queries it again on
     * every get.
     */
    private GetStringProvider stringProviderProvider;
    private GetSchedulerProvider schedulerProviderProvider;
    private GetUriProvider uriProviderProvider;
    private GetBlobsCreatingService blobsCreatingServiceProvider;
    private GetWorkRequestProvider workRequestProviderProvider;
    private GetPhotoStorage photoStorageProvider;
    /**
     * Memoized presenter source, and the only field that inject reads.
     */
    private Provider<CreateBlobsPresenter> createBlobsPresenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called once from the constructor. The builder has already guaranteed that appComponent is
     * non-null.
     */
    private void initialize(Builder builder) {
        stringProviderProvider = new GetStringProvider(builder.appComponent);
        schedulerProviderProvider = new GetSchedulerProvider(builder.appComponent);
        uriProviderProvider = new GetUriProvider(builder.appComponent);
        blobsCreatingServiceProvider = new GetBlobsCreatingService(builder.appComponent);
        workRequestProviderProvider = new GetWorkRequestProvider(builder.appComponent);
        photoStorageProvider = new GetPhotoStorage(builder.appComponent);
        // The presenter is created once per component and then reused.
        createBlobsPresenterProvider = DoubleCheck.provider(CreateBlobsPresenterFactory.create(stringProviderProvider, schedulerProviderProvider, uriProviderProvider, blobsCreatingServiceProvider, workRequestProviderProvider, photoStorageProvider));
    }

    /**
     * Sets the activity's injectedPresenter through the generated members injector. The first call
     * triggers presenter construction, which pulls all six dependencies from the AppComponent and
     * throws NullPointerException if any accessor returns null.
     */
    private CreateBlobsActivity injectCreateBlobsActivity(CreateBlobsActivity activity) {
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(activity, createBlobsPresenterProvider.get());
        return activity;
    }

    /**
     * Returns nothing, so the activity returned by the helper is dropped; the activity is changed
     * in place.
     */
    @Override
    public void inject(CreateBlobsActivity activity) {
        injectCreateBlobsActivity(activity);
    }

    /**
     * Private so that instances come only from Builder.build, which has already checked the
     * AppComponent.
     */
    private CreateBlobsComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Adapts AppComponent.getPhotoStorage to a Provider, so a null result fails here instead of
     * reaching the presenter.
     */
    private static class GetPhotoStorage implements Provider<PhotoStorage> {
        private final AppComponent appComponent;

        GetPhotoStorage(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PhotoStorage get() {
            PhotoStorage photoStorage = appComponent.getPhotoStorage();
            // checkNotNull throws NullPointerException carrying this message when the accessor
            // returns null.
            Preconditions.checkNotNull(photoStorage, "Cannot return null from a non-@Nullable component method");
            return photoStorage;
        }
    }

    /**
     * Supplies the WorkRequestProvider by reading appComponent.getUploadService, with the same
     * null check.
     */
    private static class GetWorkRequestProvider implements Provider<WorkRequestProvider> {
        private final AppComponent appComponent;

        GetWorkRequestProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WorkRequestProvider get() {
            WorkRequestProvider workRequestProvider = appComponent.getUploadService();
            Preconditions.checkNotNull(workRequestProvider, "Cannot return null from a non-@Nullable component method");
            return workRequestProvider;
        }
    }

    /**
     * Same adapter pattern, here for getBlobsCreatingService.
     */
    private static class GetBlobsCreatingService implements Provider<BlobsCreatingService> {
        private final AppComponent appComponent;

        GetBlobsCreatingService(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BlobsCreatingService get() {
            BlobsCreatingService blobsCreatingService = appComponent.getBlobsCreatingService();
            Preconditions.checkNotNull(blobsCreatingService, "Cannot return null from a non-@Nullable component method");
            return blobsCreatingService;
        }
    }

    /**
     * Supplies the UriProvider from appComponent.getSettingsProvider.
     */
    private static class GetUriProvider implements Provider<UriProvider> {
        private final AppComponent appComponent;

        GetUriProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UriProvider get() {
            UriProvider uriProvider = appComponent.getSettingsProvider();
            Preconditions.checkNotNull(uriProvider, "Cannot return null from a non-@Nullable component method");
            return uriProvider;
        }
    }

    /**
     * Same adapter pattern, here for getSchedulerProvider.
     */
    private static class GetSchedulerProvider implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        GetSchedulerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
            Preconditions.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
            return schedulerProvider;
        }
    }

    /**
     * Supplies the StringProvider from appComponent.getFormatProvider.
     */
    private static class GetStringProvider implements Provider<StringProvider> {
        private final AppComponent appComponent;

        GetStringProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            StringProvider stringProvider = appComponent.getFormatProvider();
            Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
            return stringProvider;
        }
    }

    /**
     * Collects the single required AppComponent before a component can be created.
     */
    public static final class Builder {
        private AppComponent appComponent;

        /**
         * Rejects null at once with NullPointerException. Calling it again replaces the earlier
         * component.
         */
        public Builder setCoreComponent(AppComponent component) {
            Preconditions.checkNotNull(component);
            appComponent = component;
            return this;
        }

        /**
         * Fails with IllegalStateException naming AppComponent if setCoreComponent was never
         * called. Each successful call builds a separate component with its own presenter.
         */
        public CreateBlobsInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new CreateBlobsComponent(this);
        }

        /**
         * Private so that builders come only from CreateBlobsComponent.builder().
         */
        private Builder() {}
    }
}
