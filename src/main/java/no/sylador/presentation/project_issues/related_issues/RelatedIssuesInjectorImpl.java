/*
 * Gives RelatedIssuesActivity its presenter, built from the services of an AppComponent. A caller
 * gets a Builder, passes a non-null component to setComponent, then calls build. Each later inject
 * call builds a new RelatedIssuesPresenter from the component's documents repository, checklist
 * repository and scheduler provider, then passes it to the activity. The component, fixed when the
 * object is built, is the only state these methods share.
 */
package no.sylador.presentation.project_issues.related_issues;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.util.providers.SchedulerProvider;

public final class RelatedIssuesInjectorImpl implements RelatedIssuesInjector {
    /**
     * Copied from the builder at construction; build ensures it is non-null.
     */
    private AppComponent component;

    private RelatedIssuesInjectorImpl(Builder builder) {
        this.setComponent(builder);
    }

    public static RelatedIssuesInjectorImpl.Builder builder() {
        return new RelatedIssuesInjectorImpl.Builder();
    }

    /**
     * Each component result is checked before use, so a component that returns null fails here
     * with a NullPointerException carrying the given message, not later inside the presenter.
     */
    private RelatedIssuesPresenter createPresenter() {
        DocumentsRepository providedDocumentsApi = this.component.getDocumentsRepository();
        Preconditions.checkNotNull(providedDocumentsApi, "Cannot return null from a non-@Nullable component method");

        DocumentsRepository documentsApi = providedDocumentsApi;
        ChecklistApi providedChecklistApi = this.component.getChecklistRepository();
        Preconditions.checkNotNull(providedChecklistApi, "Cannot return null from a non-@Nullable component method");

        ChecklistApi checklistApi = providedChecklistApi;
        SchedulerProvider providedSchedulerProvider = this.component.getSchedulerProvider();
        Preconditions.checkNotNull(providedSchedulerProvider, "Cannot return null from a non-@Nullable component method");

        SchedulerProvider schedulerProvider = providedSchedulerProvider;
        // Argument order must match the presenter constructor: documents repository, checklist
        // repository, scheduler provider.
        return new RelatedIssuesPresenter(documentsApi, checklistApi, schedulerProvider);
    }

    private void setComponent(RelatedIssuesInjectorImpl.Builder builder) {
        this.component = builder.component;
    }

    private RelatedIssuesActivity injectActivity(RelatedIssuesActivity instance) {
        // A new presenter is made for every injection, so two activities injected by the same
        // instance never share one.
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
        return instance;
    }

    @Override
    public void inject(RelatedIssuesActivity activity) {
        this.injectActivity(activity);
    }

    public static final class Builder {
        private AppComponent component;

        private Builder()
		{
        }

        public RelatedIssuesInjectorImpl.Builder setComponent(AppComponent component) {
            // Null is rejected here at once, so the null test in build only catches a builder
            // whose setComponent was never called.
            Preconditions.checkNotNull(component);
            this.component = component;
            return this;
        }

        public RelatedIssuesInjector build() {
            if (this.component == null) {
                String componentName = AppComponent.class.getCanonicalName();
                throw new IllegalStateException(componentName + " must be set");
            } else {
                return new RelatedIssuesInjectorImpl(this);
            }
        }
    }
}
