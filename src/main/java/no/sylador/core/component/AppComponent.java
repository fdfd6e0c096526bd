/*
 * Declares the application's object graph as one interface with two kinds of method. Getters
 * return a ready dependency such as an API client, repository, service, worker injector,
 * preference store or scheduler, and two of them return further component types instead of single
 * objects. Void inject methods take an object built elsewhere and supply its dependencies in
 * place. String, TasksApi and ServiceCallbacks each come back from two getters, so callers must
 * pick by method name. Injector.inject receives this interface, and several factories in
 * core.di.module produce types it returns.
 */
package no.sylador.core.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import no.sylador.App;
import no.sylador.blobs.repository.BlobRepository;
import no.sylador.catenda.pages.CatendaProjectApi;
import no.sylador.changerequests.ChangeRequestApi;
import no.sylador.checkin.repository.impl.CheckInApi;
import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.comments.repository.CommentApi;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.favorites.FavoritesService;
import no.sylador.files.FileService;
import no.sylador.issues.repository.IssuesApi;
import no.sylador.repository.milestones.MilestonesApi;
import no.sylador.data.project_invitations.ProjectInvitationsApi;
import no.sylador.data.projectmembers.ProjectMembersApi;
import no.sylador.projects.impl.ProjectsLocalStore;
import no.sylador.projects.impl.ProjectsApi;
import no.sylador.pushdevices.PushDeviceApi;
import no.sylador.reactive.ReactiveSource;
import no.sylador.reports.ReportsApi;
import no.sylador.data.repository.tasks.TasksApi;
import no.sylador.timetrack.data.TimeTracksApi;
import no.sylador.data.users.UserRepository;
import no.sylador.data.users.AppPreferences;
import no.sylador.documents.DocumentService;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;
import no.sylador.domain.repository.tags.TagRepository;
import no.sylador.domain.service.PushMessageHandler;
import no.sylador.domain.service.ServiceCallbacks;
import no.sylador.domain.service.blobs_clean_up.BlobsCleanUpWorkerInjector;
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService;
import no.sylador.domain.service.blobs_uploading_service.worker.BlobsUploadingWorkerInjector;
import no.sylador.domain.service.create_document_service.CreateDocumentService;
import no.sylador.domain.service.create_document_service.job.CreateDocumentJobInjector;
import no.sylador.domain.service.create_document_service.job.CreateNewDocumentRevisionJobInjector;
import no.sylador.domain.service.create_issue_service.CreateIssueGateway;
import no.sylador.domain.service.create_issue_service.worker.CreateIssueWorkerInjector;
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineWorkerInjector;
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsWorkerInjector;
import no.sylador.domain.service.downloader.DownloadService;
import no.sylador.domain.service.files_downloader_service.worker.DownloadFileWorkerInjector;
import no.sylador.domain.service.geofencing_service.GeofencingService;
import no.sylador.domain.service.issue_chat_service.IssueChatService;
import no.sylador.domain.service.notifications.NotificationsService;
import no.sylador.domain.service.offline_projects_update.OfflineProjectsUpdateWorkerInjector;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.manager.geofence.GeofenceMonitor;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.presentation.create_attachment.session.component.CreateAttachmentSessionComponent;
import no.sylador.presentation.offline.OfflineConnectivityIndicator;
import no.sylador.presentation.project_details.events.ProjectDetailsComponent;
import no.sylador.service.check_in.CheckInService;
import no.sylador.service.check_out.CheckOutService;
import no.sylador.service.geofencing.GeofenceTransitionsJobIntentService;
import no.sylador.service.notification.NotificationService;
import no.sylador.service.project_invitiation.ProjectInvitationService;
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging;
import no.sylador.service.upload_queue_notification_service.UploadQueueNotificationService;
import no.sylador.announcement.AnnouncementView;
import no.sylador.util.ListPresenter;
import no.sylador.util.providers.CurrencyPreferencesProvider;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.UriProvider;
import no.sylador.util.providers.StringProvider;

public interface AppComponent {

    ProjectDetailsComponent getProjectDetailsComponent();

    ChecklistApi getChecklistRepository();

    /**
     * Takes a CheckInService built elsewhere and supplies its dependencies. The call returns
     * nothing and acts only on the passed instance, so it must run before the service uses them.
     */
    void injectCheckInService(CheckInService service);

    void injectOffline(OfflineConnectivityIndicator connectivityIndicator);

    CreateAttachmentSessionComponent getCreateAttachmentComponent();

    /**
     * This CommentApi is from comments.repository. It is a different type from the
     * comments.remote.CommentsApi that ProvideFileApiFactory builds from a Retrofit.
     */
    CommentApi getCommentRepository();

    void injectNotificationService(NotificationService notificationService);

    MilestonesApi getMilestonesRepository();

    /**
     * Takes the AnnouncementView itself. Like the other void methods here, it acts on the given
     * instance rather than returning one.
     */
    void injectDataHolder(AnnouncementView announcementView);

    BlobRepository getBlobRepository();

    DownloadService getDownloadService();

    CreateNewDocumentRevisionJobInjector getCreateNewDocumentRevisionJob();

    UserRepository getUserRepository();

    TimeTracksApi getTimeTracksRepository();

    DocumentCreateRxDao getDeprecatedDatabase();

    FavoritesService getFavoritesRepository();

    /**
     * Returns the same type as getServiceCallbacks. This interface does not fix whether both give
     * one instance.
     */
    ServiceCallbacks getSessionService();

    void injectGeofenceTransitions(GeofenceTransitionsJobIntentService service);

    /**
     * The wildcard type lets one presenter hold flexible-adapter items of any concrete item class.
     */
    ListPresenter<AbstractFlexibleItem<?>> getItemCache();

    SharedPreferences getSharedPreferences();

    PushMessageHandler getPushMessageHandler();

    /**
     * getLocaleTag also returns a plain String, so the two are told apart only by method name.
     * ProvideStringFactory derives a locale tag from ApplicationModule and an Application.
     */
    String getBaseUrl();

    /**
     * The current locale as a language tag ("nb-NO"), sent as the locale of user requests.
     */
    String getLocaleTag();

    ReportsApi getReportsRepository();

    void injectApp(App app);

    PhotoStorage getPhotoStorage();

    ProjectMembersApi getProjectMembersRepository();

    /**
     * ProvideContextFactory reads this type from ApplicationModule.getContext().
     */
    Context getContext();

    TagRepository getTagsRepository();

    CheckInApi getCheckInRepository();

    void injectUploadQueueNotificationService(UploadQueueNotificationService service);

    /**
     * ReactiveSourceFactory builds a UtilRepositoryImpl from a CounterApi.
     */
    ReactiveSource getReactiveSource();

    CreateIssueWorkerInjector getCreateIssueWorker();

    /**
     * ProvideStorageProviderFactory yields a SchedulerProvider by returning an AppSchedulers
     * instance unchanged.
     */
    SchedulerProvider getSchedulerProvider();

    IssueChatService getIssueChatService();

    /**
     * ProvideOfflineServiceFactory yields a NotificationsService that is an
     * UnreadNotificationsServiceImpl instance.
     */
    NotificationsService getNotificationsService();

    MakeDocumentAvailableOfflineWorkerInjector getDocumentsWorker();

    DownloadFileWorkerInjector getFilesDownloaderWorker();

    ProjectsApi getProjectsRepository();

    /**
     * This TasksApi is from data.repository.tasks. It is not the api.tasks.TasksApi that
     * ProvideQueueApiFactory builds from a Retrofit, and getTasksStore returns this same type.
     */
    TasksApi getTasksRepository();

    JobManager getJobManager();

    UpdateOfflineDocumentsWorkerInjector getDocumentsSyncWorker();

    /**
     * ProvideUploadServiceFactory yields a WorkRequestProvider that is a WorkManagerScheduler
     * instance.
     */
    WorkRequestProvider getUploadService();

    UploadQueueLogging getUploadQueueLogging();

    GeofencingService getGeofencingService();

    IssuesApi getIssuesRepository();

    /**
     * ProvideProjectsServiceFactory yields this type as a ProjectsServiceImpl instance.
     */
    ProjectsService getProjectsService();

    ChangeRequestApi getChangeRequestRepository();

    ServiceCallbacks getServiceCallbacks();

    GeofenceMonitor getGeofenceMonitor();

    ProjectsLocalStore getProjectsLocalStore();

    PushDeviceApi getPushDeviceRepository();

    CreateDocumentJobInjector getCreateDocumentJob();

    void injectProjectInvitationService(ProjectInvitationService service);

    ProjectInvitationsApi getProjectInvitationsRepository();

    /**
     * Same TasksApi type as getTasksRepository.
     */
    TasksApi getTasksStore();

    OfflineProjectsUpdateWorkerInjector getOfflineProjectsUpdate();

    CreateIssueGateway getCreateIssueService();

    CatendaProjectApi getCatendaProjectRepository();

    BlobsUploadingWorkerInjector getBlobsUploadingWorker();

    void injectCheckOutService(CheckOutService checkOutService);

    BlobsCreatingService getBlobsCreatingService();

    /**
     * ProvideFormatProviderFactory yields this type from an App via
     * AppServicesModule.provideDataProvider.
     */
    StringProvider getFormatProvider();

    BlobsCleanUpWorkerInjector getBlobsCleanUp();

    DocumentsRepository getDocumentsRepository();

    /**
     * ProvideApplicationProviderFactory yields this type from an Application.
     */
    CurrencyPreferencesProvider getCurrencyPreferencesProvider();

    /**
     * ProvideSettingsProviderFactory yields this UriProvider type from an App.
     */
    UriProvider getSettingsProvider();

    FileService getFileRepository();

    CreateDocumentService getCreateDocumentService();

    AppPreferences getAppPreferences();

    DocumentService getDocumentService();
}
