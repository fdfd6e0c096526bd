/*
 * Provides the offline documents activity with its presenter. Once built from an AppComponent,
 * each inject call creates a new DocumentsAvailableOfflinePresenter from the document service and
 * scheduler provider and sets it through MvpAppCompatActivity_MembersInjector.
 */
package no.sylador.presentation.project_documents.documents_available_offline;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

/**
 * Builds a DocumentsAvailableOfflinePresenter from the app-wide graph for each injected DocumentsAvailableOfflineActivity.
 */
public final class DocumentsAvailableOfflineComponentImpl {
    private final AppComponent appComponent;

    private DocumentsAvailableOfflineComponentImpl(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both providers are read from the AppComponent at each call and checked; a null throws
     * NullPointerException with the shown message, so no presenter is made.
     */
    private DocumentsAvailableOfflinePresenter createPresenter() {
        return new DocumentsAvailableOfflinePresenter(
            Preconditions.checkNotNull(appComponent.getDocumentService(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    public void inject(DocumentsAvailableOfflineActivity target) {
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(target, createPresenter());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here, so build can only fail when this setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DocumentsAvailableOfflineComponentImpl build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DocumentsAvailableOfflineComponentImpl(this);
        }
    }
}
