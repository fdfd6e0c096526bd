/*
 * Creates the presenter of the folder document list and hands it to the fragment. After
 * builder().appComponent(...).build(), each inject call reads seven providers from the
 * AppComponent (format, schedulers, documents repository, user repository, geofence monitor,
 * document service and upload queue logging), builds a new DocumentsPresenter with them in that
 * order and sets it through MvpFragment_MembersInjector.
 */
package no.sylador.presentation.project_documents.documents_fragment;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

/**
 * Builds a DocumentsPresenter from the app-wide graph for each injected fragment.
 */
public final class DocumentsComponentImpl {
    private final AppComponent appComponent;

    private DocumentsComponentImpl(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private DocumentsPresenter createPresenter() {
        // Each argument is checked in turn; the first getter that returns null throws
        // NullPointerException with the shown message and no presenter is made.
        return new DocumentsPresenter(
            Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getGeofenceMonitor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getDocumentService(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getUploadQueueLogging(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each call gives the fragment a separate presenter.
     */
    public void inject(DocumentsFragment fragment) {
        MvpFragment_MembersInjector.inject_injectedPresenter(fragment, createPresenter());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DocumentsComponentImpl build() {
            // Fails with IllegalStateException naming AppComponent when the setter was skipped;
            // the setter itself throws on null.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DocumentsComponentImpl(this);
        }
    }
}
