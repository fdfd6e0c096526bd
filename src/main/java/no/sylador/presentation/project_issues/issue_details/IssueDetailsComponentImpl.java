/*
 * Supplies an IssueDetailsActivity with a new IssueDetailsPresenter built from three services
 * taken from the AppComponent: the issues repository, the scheduler provider and the format
 * provider, typed as StringProvider. The builder collects the AppComponent and initialize copies
 * it into the component. Each inject call then fetches the services again and creates a new
 * presenter. Every fetch goes through Preconditions.checkNotNull, so a null from AppComponent
 * fails with a NullPointerException at inject time and never reaches the presenter.
 */
package no.sylador.presentation.project_issues.issue_details;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.issues.repository.IssuesApi;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class IssueDetailsComponentImpl implements IssueDetailsComponent {
    /**
     * Set once by initialize from the builder, and read by every getter below. The private
     * constructor runs initialize, so the field is set before any inject call.
     */
    private AppComponent appComponent;

    public static no.sylador.presentation.project_issues.issue_details.IssueDetailsComponentImpl.IssueDetailsComponentBuilder builder() {
        return new no.sylador.presentation.project_issues.issue_details.IssueDetailsComponentImpl.IssueDetailsComponentBuilder();
    }

    private IssuesApi getMediaDependencies() {
        return Preconditions.checkNotNull(appComponent.getIssuesRepository(), "Cannot return null from a non-@Nullable component method");
    }

    private SchedulerProvider getSchedulerProvider() {
        return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }

    private StringProvider getStringProvider() {
        // The StringProvider comes from AppComponent's getFormatProvider.
        return Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @SuppressWarnings("unchecked")
    private no.sylador.presentation.project_issues.issue_details.IssueDetailsPresenter createPresenter(
            ) {
        // The argument order must match the IssueDetailsPresenter constructor: issues repository,
        // then schedulers, then strings.
        return new no.sylador.presentation.project_issues.issue_details.IssueDetailsPresenter(
            getMediaDependencies(), getSchedulerProvider(), getStringProvider());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final no.sylador.presentation.project_issues.issue_details.IssueDetailsComponentImpl.IssueDetailsComponentBuilder builder) {
        this.appComponent = builder.appComponent;

    }

    @SuppressWarnings("unchecked")
    private no.sylador.presentation.project_issues.issue_details.IssueDetailsActivity injectActivity(
            no.sylador.presentation.project_issues.issue_details.IssueDetailsActivity instance) {
        // The presenter is created per call, so injecting twice hands the activity a different
        // presenter each time.
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(no.sylador.presentation.project_issues.issue_details.IssueDetailsActivity target) {
        injectActivity(target);
    }

    private IssueDetailsComponentImpl(final no.sylador.presentation.project_issues.issue_details.IssueDetailsComponentImpl.IssueDetailsComponentBuilder builder) {
        initialize(builder);
    }

    public static final class IssueDetailsComponentBuilder {
        private AppComponent appComponent;

        public no.sylador.presentation.project_issues.issue_details.IssueDetailsComponentImpl.IssueDetailsComponentBuilder appComponent(
                AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public no.sylador.presentation.project_issues.issue_details.IssueDetailsComponent build() {
            // Covers a builder on which appComponent(...) was never called; a null argument is
            // already rejected by the setter's checkNotNull.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new no.sylador.presentation.project_issues.issue_details.IssueDetailsComponentImpl(this);
        }

        private IssueDetailsComponentBuilder() {
        }
    }
}
