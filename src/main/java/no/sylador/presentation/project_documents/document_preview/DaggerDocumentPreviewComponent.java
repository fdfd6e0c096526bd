/*
 * Builds a DocumentPreviewPresenter from services read off an AppComponent and injects it into a
 * DocumentPreviewActivity. Callers get a builder from newBuilder, must call setCoreComponent
 * before build, then call inject per activity. Every inject runs createPresenter again, so each
 * activity receives a new presenter instance. Each service getter result is null-checked and fails
 * fast with a NullPointerException carrying the shown message.
 */
package no.sylador.presentation.project_documents.document_preview;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.documents.DocumentService;
import no.sylador.favorites.FavoritesService;
import no.sylador.data.users.AppPreferences;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.service.downloader.DownloadService;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DaggerDocumentPreviewComponent implements DocumentPreviewInjector {
    /**
     * Assigned once in initialize from the builder; every presenter dependency is read from it.
     */
    private AppComponent coreComponent;

    private DaggerDocumentPreviewComponent(DocumentPreviewComponentBuilder builder) {
        initialize(builder);
    }

    public static DocumentPreviewComponentBuilder newBuilder() {
        return new DocumentPreviewComponentBuilder();
    }

    /**
     * Gathers the twelve presenter constructor arguments, each null-checked, in the same order the
     * constructor takes them.
     */
    private DocumentPreviewPresenter createPresenter() {
        DocumentService _documentService =
                coreComponent.getDocumentService();
        Preconditions.checkNotNull(_documentService, "Cannot return null from a non-@Nullable component method");

        ProjectsService _projectsService =
                coreComponent.getProjectsService();
        Preconditions.checkNotNull(_projectsService, "Cannot return null from a non-@Nullable component method");

        // The WorkRequestProvider argument comes from the component's getUploadService method.
        WorkRequestProvider _workRequestProvider =
                coreComponent.getUploadService();
        Preconditions.checkNotNull(_workRequestProvider, "Cannot return null from a non-@Nullable component method");

        DocumentsRepository _DocumentsApi =
                coreComponent.getDocumentsRepository();
        Preconditions.checkNotNull(_DocumentsApi, "Cannot return null from a non-@Nullable component method");

        StringProvider _stringProvider =
                coreComponent.getFormatProvider();
        Preconditions.checkNotNull(_stringProvider, "Cannot return null from a non-@Nullable component method");

        SchedulerProvider _schedulerProvider =
                coreComponent.getSchedulerProvider();
        Preconditions.checkNotNull(_schedulerProvider, "Cannot return null from a non-@Nullable component method");

        UserRepository _userRepository =
                coreComponent.getUserRepository();
        Preconditions.checkNotNull(_userRepository, "Cannot return null from a non-@Nullable component method");

        FavoritesService _favoritesService =
                coreComponent.getFavoritesRepository();
        Preconditions.checkNotNull(_favoritesService, "Cannot return null from a non-@Nullable component method");

        AppPreferences _appPreferences =
                coreComponent.getAppPreferences();
        Preconditions.checkNotNull(_appPreferences, "Cannot return null from a non-@Nullable component method");

        PhotoStorage _photoStorage =
                coreComponent.getPhotoStorage();
        Preconditions.checkNotNull(_photoStorage, "Cannot return null from a non-@Nullable component method");

        DownloadService _downloadService =
                coreComponent.getDownloadService();
        Preconditions.checkNotNull(_downloadService, "Cannot return null from a non-@Nullable component method");

        // The form preview's culture parameter: the app's saved locale.
        String _string =
                no.sylador.util.locale.LocaleManager.INSTANCE.getSavedLocale().toLanguageTag();
        Preconditions.checkNotNull(_string, "Cannot return null from a non-@Nullable component method");

        return new DocumentPreviewPresenter(_documentService, _projectsService, _workRequestProvider, _DocumentsApi, _stringProvider, _schedulerProvider, _userRepository, _favoritesService, _appPreferences, _photoStorage, _downloadService, _string);
    }

    private void initialize(final DocumentPreviewComponentBuilder builder) {
        this.coreComponent = builder.coreComponent;
    }

    /**
     * Stores a new presenter in the activity through the members injector and returns the same
     * activity instance.
     */
    private DocumentPreviewActivity injectActivity(DocumentPreviewActivity instance) {
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(DocumentPreviewActivity activity) {
        injectActivity(activity);
    }

    /**
     * The private constructor means instances come only from newBuilder.
     */
    public static final class DocumentPreviewComponentBuilder {
        private AppComponent coreComponent;

        private DocumentPreviewComponentBuilder() {
        }

        public DocumentPreviewComponentBuilder setCoreComponent(AppComponent mAppComponent) {
            // A null component is rejected here at once. The null check in build therefore only
            // fires when this setter was never called.
            this.coreComponent = Preconditions.checkNotNull(mAppComponent);
            return this;
        }

        public DocumentPreviewInjector build() {
            // Fails with IllegalStateException naming the AppComponent class, so no component is
            // built without its core dependencies.
            if (coreComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDocumentPreviewComponent(this);
        }
    }
}
