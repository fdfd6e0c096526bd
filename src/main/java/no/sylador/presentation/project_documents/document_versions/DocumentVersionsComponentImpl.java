/*
 * Builds and injects the presenter of the document versions screen. A Builder collects the
 * AppComponent, rejecting null at once and its absence in build, and every inject call then makes
 * a new DocumentVersionsPresenter from the documents repository, format provider and scheduler
 * provider and sets it on the activity through MvpAppCompatActivity_MembersInjector.
 */
package no.sylador.presentation.project_documents.document_versions;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

/**
 * Builds a DocumentVersionsPresenter from the app-wide graph for each injected DocumentVersionsActivity.
 */
public final class DocumentVersionsComponentImpl {
    private final AppComponent appComponent;

    /**
     * Copies the builder's AppComponent, which build has already checked is set.
     */
    private DocumentVersionsComponentImpl(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Arguments are passed in the order repository, format provider, scheduler provider; a null
     * from any getter throws NullPointerException carrying the message shown.
     */
    private DocumentVersionsPresenter createPresenter() {
        return new DocumentVersionsPresenter(
            Preconditions.checkNotNull(appComponent.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    public void inject(DocumentVersionsActivity target) {
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(target, createPresenter());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DocumentVersionsComponentImpl build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DocumentVersionsComponentImpl(this);
        }
    }
}
