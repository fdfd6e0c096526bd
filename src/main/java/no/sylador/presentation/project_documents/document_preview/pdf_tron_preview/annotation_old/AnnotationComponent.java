/*
 * Keeps the AppComponent given to its builder and, on every inject call, builds a new
 * AnnotationPresenter from that graph's documents repository and scheduler provider, then sets it
 * on the activity through MvpAppCompatActivity_MembersInjector. The only way to get an instance is
 * builder(), then appComponent(...), then build().
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

/**
 * Builds a AnnotationPresenter from the app-wide graph for each injected AnnotationActivity.
 */
public final class AnnotationComponent {
    private final AppComponent appComponent;

    private AnnotationComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null from either getter throws NullPointerException with the message shown instead of
     * reaching the presenter.
     */
    private AnnotationPresenter createPresenter() {
        return new AnnotationPresenter(
            Preconditions.checkNotNull(appComponent.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    public void inject(AnnotationActivity target) {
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

        public AnnotationComponent build() {
            // Reached only when appComponent(...) was never called, since that setter already
            // rejects null.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AnnotationComponent(this);
        }
    }
}
