/*
 * Gives SimpleImagePreviewFragment a new SimplePreviewPresenter on each inject call, set through
 * MvpFragment_MembersInjector. The presenter is built with no constructor arguments. The builder
 * still needs an AppComponent: appComponent(...) rejects null at once and build throws
 * IllegalStateException if it was never set.
 */
package no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

/**
 * Builds a SimplePreviewPresenter from the app-wide graph for each injected SimpleImagePreviewFragment.
 */
public final class DaggerSimpleImagePreviewFragmentComponent {
    private final AppComponent appComponent;

    private DaggerSimpleImagePreviewFragmentComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private SimplePreviewPresenter createPresenter() {
        return new SimplePreviewPresenter();
    }

    /**
     * Each call creates a separate presenter, so calling it twice gives the fragment two different
     * instances in turn.
     */
    public void inject(SimpleImagePreviewFragment target) {
        MvpFragment_MembersInjector.inject_injectedPresenter(target, createPresenter());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerSimpleImagePreviewFragmentComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSimpleImagePreviewFragmentComponent(this);
        }
    }
}
