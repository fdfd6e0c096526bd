/*
 * Assembles everything an IssuesActivity needs from one AppComponent: an IssuesPresenter built
 * from eight services and an AutocompletePresenterFactory built from three. The builder collects
 * the AppComponent and initialize stores it. Each inject call fetches the services again, builds
 * both objects fresh and hands them to the activity, presenter first. Every fetch passes through
 * Preconditions.checkNotNull, so if AppComponent returns null for any service, the inject call
 * fails with a NullPointerException naming a non-@Nullable component method.
 */
package no.sylador.presentation.project_issues.issues;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.blobs.repository.BlobRepository;
import no.sylador.issues.repository.IssuesApi;
import no.sylador.data.projectmembers.ProjectMembersApi;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.repository.tags.TagRepository;
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.presentation.autocomplete.AutocompletePresenterFactory;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class IssuesComponentImpl implements IssuesComponent {
    /**
     * Copied from the builder in initialize and read by every getter below. The private
     * constructor makes sure it is set before any inject call.
     */
    private AppComponent appComponent;

    public static no.sylador.presentation.project_issues.issues.IssuesComponentImpl.IssuesComponentBuilder builder() {
        return new no.sylador.presentation.project_issues.issues.IssuesComponentImpl.IssuesComponentBuilder();
    }

    /**
     * Returns AppComponent's getIssuesRepository result as an IssuesApi, never null.
     */
    private IssuesApi getMediaDependencies() {
        return Preconditions.checkNotNull(appComponent.getIssuesRepository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns AppComponent's user repository; a null from AppComponent throws here.
     */
    private UserRepository getWorkerDependencies() {
        return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }

    private StringProvider getStringProvider() {
        return Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method");
    }

    private SchedulerProvider getSchedulerProvider() {
        return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The BlobRepository comes from getBlobRepository and is passed to the presenter as its fifth
     * argument.
     */
    private BlobRepository getCacheDependencies() {
        return Preconditions.checkNotNull(appComponent.getBlobRepository(), "Cannot return null from a non-@Nullable component method");
    }

    private ProjectsService getProjectsService() {
        return Preconditions.checkNotNull(appComponent.getProjectsService(), "Cannot return null from a non-@Nullable component method");
    }

    private BlobsCreatingService getBlobsCreatingService() {
        return Preconditions.checkNotNull(appComponent.getBlobsCreatingService(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The WorkRequestProvider is taken from AppComponent's getUploadService.
     */
    private WorkRequestProvider getWorkRequestProvider() {
        return Preconditions.checkNotNull(appComponent.getUploadService(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * ProjectMembersApi comes from getProjectMembersRepository; it feeds only the autocomplete
     * factory.
     */
    private ProjectMembersApi getDatabaseDependencies() {
        return Preconditions.checkNotNull(appComponent.getProjectMembersRepository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * TagRepository is likewise used only by the autocomplete factory.
     */
    private TagRepository getTagRepository() {
        return Preconditions.checkNotNull(appComponent.getTagsRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @SuppressWarnings("unchecked")
    private AutocompletePresenterFactory createAutocompletePresenterFactory(
            ) {
        // The argument order follows the AutocompletePresenterFactory constructor: tags, then
        // project members, then schedulers. The schedulers come from the same AppComponent method
        // that the presenter's schedulers come from.
        return new AutocompletePresenterFactory(
            getTagRepository(), getDatabaseDependencies(), getSchedulerProvider());
    }

    @SuppressWarnings("unchecked")
    private no.sylador.presentation.project_issues.issues.IssuesPresenter createPresenter(
            ) {
        // Eight arguments, in the order the IssuesPresenter constructor takes them: issues, users,
        // strings, schedulers, blobs, projects, blob creation and work requests.
        return new no.sylador.presentation.project_issues.issues.IssuesPresenter(
            getMediaDependencies(), getWorkerDependencies(), getStringProvider(), getSchedulerProvider(), getCacheDependencies(), getProjectsService(), getBlobsCreatingService(), getWorkRequestProvider());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final no.sylador.presentation.project_issues.issues.IssuesComponentImpl.IssuesComponentBuilder builder) {
        this.appComponent = builder.appComponent;

    }

    @SuppressWarnings("unchecked")
    private no.sylador.presentation.project_issues.issues.IssuesActivity injectActivity(
            no.sylador.presentation.project_issues.issues.IssuesActivity instance) {
        // The presenter goes in first, then the autocomplete factory; each inject call builds new
        // instances of both.
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
        no.sylador.presentation.project_issues.issues.IssuesActivityMembersInjector.injectAutocompletePresenter(instance, createAutocompletePresenterFactory());
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(no.sylador.presentation.project_issues.issues.IssuesActivity target) {
        injectActivity(target);
    }

    private IssuesComponentImpl(final no.sylador.presentation.project_issues.issues.IssuesComponentImpl.IssuesComponentBuilder builder) {
        initialize(builder);
    }

    public static final class IssuesComponentBuilder {
        private AppComponent appComponent;

        public no.sylador.presentation.project_issues.issues.IssuesComponentImpl.IssuesComponentBuilder appComponent(
                AppComponent appComponent) {
            // A null AppComponent fails here with a NullPointerException rather than at build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public no.sylador.presentation.project_issues.issues.IssuesComponent build() {
            // Catches a builder on which appComponent(...) was never called.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new no.sylador.presentation.project_issues.issues.IssuesComponentImpl(this);
        }

        private IssuesComponentBuilder() {
        }
    }
}
