/*
 * Wires the annotation title dialog: the builder takes the AppComponent, and each inject call
 * creates a fresh AnnotationTitlePresenter from its documents repository and scheduler provider
 * and puts it on the dialog fragment through MvpDialogFragment_MembersInjector. Two injections
 * therefore give two separate presenters; nothing is cached here.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpDialogFragment_MembersInjector;

/**
 * Builds a AnnotationTitlePresenter from the app-wide graph for each injected AnnotationTitleFragment.
 */
public final class DaggerAnnotationTitleComponent {
    private final AppComponent appComponent;

    private DaggerAnnotationTitleComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each dependency is checked at call time, so a null from the AppComponent fails here with
     * NullPointerException rather than later in the presenter.
     */
    private AnnotationTitlePresenter createPresenter() {
        return new AnnotationTitlePresenter(
            Preconditions.checkNotNull(appComponent.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    public void inject(AnnotationTitleFragment target) {
        MvpDialogFragment_MembersInjector.inject_injectedPresenter(target, createPresenter());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerAnnotationTitleComponent build() {
            // Throws IllegalStateException naming AppComponent if the setter was skipped.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAnnotationTitleComponent(this);
        }
    }
}
