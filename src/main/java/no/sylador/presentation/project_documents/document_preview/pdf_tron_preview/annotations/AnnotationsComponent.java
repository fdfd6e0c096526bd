/*
 * Supplies AnnotationsActivity with its presenter: the builder must receive the AppComponent
 * before build, and each inject call builds a new AnnotationsPresenter from four of its providers
 * and sets it through MvpAppCompatActivity_MembersInjector. The arguments go in the order
 * scheduler, format, documents repository, upload service, which has to match the presenter's
 * parameter list.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

/**
 * Builds a AnnotationsPresenter from the app-wide graph for each injected AnnotationsActivity.
 */
public final class AnnotationsComponent {
    private final AppComponent appComponent;

    private AnnotationsComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Any of the four getters returning null throws NullPointerException with the shown message
     * before the presenter is made.
     */
    private AnnotationsPresenter createPresenter() {
        return new AnnotationsPresenter(
            Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getUploadService(), "Cannot return null from a non-@Nullable component method"));
    }

    public void inject(AnnotationsActivity target) {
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

        public AnnotationsComponent build() {
            // Only a builder whose appComponent setter was never called ends here; passing null to
            // the setter fails earlier.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AnnotationsComponent(this);
        }
    }
}
