/*
 * Holds the app-wide dependency graph. The constructor runs initialize once, and that method wires
 * a chain of providers in which each factory receives the providers assigned before it, so the
 * assignment order carries weight. Accessor methods hand out instances from those providers, and
 * inject methods fill fields of workers, jobs, services, views and activities. Two nested
 * components read the outer providers: a project-details component kept for the graph's life, and
 * a create-attachment session made on demand and dropped by releaseCreateAttachmentComponent. The
 * Builder requires an ApplicationModule and gives every other module a default.
 */
package no.sylador.core.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import javax.inject.Provider;

import no.sylador.App;
import no.sylador.AppMembersInjector;
import no.sylador.announcement.AnnouncementView;
import no.sylador.announcement.AnnouncementsPresenter;
import no.sylador.announcement.PresenterFieldInjector;
import no.sylador.blobs.BlobRepositoryProvider;
import no.sylador.blobs.repository.BlobRepository;
import no.sylador.blobs.repository.BlobRepositoryFactory;
import no.sylador.catenda.pages.CatendaProjectApi;
import no.sylador.catenda.pages.CatendaProjectApiProvider;
import no.sylador.changerequests.ChangeRequestApi;
import no.sylador.changerequests.ChangeRequestApiProvider;
import no.sylador.checkin.repository.impl.CheckInApi;
import no.sylador.checkin.repository.impl.CheckInApiProvider;
import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.checklists.repository.ChecklistApiProvider;
import no.sylador.comments.repository.CommentApi;
import no.sylador.comments.repository.CommentApiProvider;
import no.sylador.core.di.module.AnnouncementsEndpointFactory;
import no.sylador.core.di.module.AppServiceModule;
import no.sylador.core.di.module.AppServicesModule;
import no.sylador.core.di.module.ApplicationInterceptorProvider;
import no.sylador.core.di.module.ApplicationModule;
import no.sylador.core.di.module.ProvideStringFactory;
import no.sylador.core.di.module.AuthInterceptorFactory;
import no.sylador.core.di.module.AuthServiceProvider;
import no.sylador.core.di.module.BaseUrlProvider;
import no.sylador.core.di.module.BlobApiFactory;
import no.sylador.core.di.module.BlobDaoProvider;
import no.sylador.core.di.module.CacheModule;
import no.sylador.core.di.module.CatendaApiFactory;
import no.sylador.core.di.module.ChangeRequestApiFactory;
import no.sylador.core.di.module.CheckInApiFactory;
import no.sylador.core.di.module.ChecklistApiFactory;
import no.sylador.core.di.module.ConverterFactoryFactory;
import no.sylador.core.di.module.CounterApiFactory;
import no.sylador.core.di.module.DaoModule;
import no.sylador.core.di.module.DatabaseDaoFactory;
import no.sylador.core.di.module.DatabaseModule;
import no.sylador.core.di.module.DbDaoProvider;
import no.sylador.core.di.module.DeprecatedDaoProvider;
import no.sylador.core.di.module.DeprecatedDatabaseProvider;
import no.sylador.core.di.module.DeprecatedRepositoryProvider;
import no.sylador.core.di.module.DocumentDaoFactory;
import no.sylador.core.di.module.EventRegistrationFactory;
import no.sylador.core.di.module.FavoritesServiceProvider;
import no.sylador.core.di.module.GsonModule;
import no.sylador.core.di.module.HttpLoggerProvider;
import no.sylador.core.di.module.ImageServiceProvider;
import no.sylador.core.di.module.IssuesRemoteDataSourceProvider;
import no.sylador.core.di.module.JobManagerFactory;
import no.sylador.core.di.module.LocalDatabaseProvider;
import no.sylador.core.di.module.LocalRepositoryProvider;
import no.sylador.core.di.module.ManagerBindingModule;
import no.sylador.core.di.module.ManagerInterceptorProvider;
import no.sylador.core.di.module.NetworkInterceptorModule;
import no.sylador.core.di.module.NotificationApiFactory;
import no.sylador.core.di.module.NotificationNavigatorFactory;
import no.sylador.core.di.module.OkHttpModule;
import no.sylador.core.di.module.ProfileServiceProvider;
import no.sylador.core.di.module.ProvideApiServiceFactory;
import no.sylador.core.di.module.ProvideAppFactory;
import no.sylador.core.di.module.ProvideAppManagerFactory;
import no.sylador.core.di.module.ProvideAppUtilsFactory;
import no.sylador.core.di.module.ProvideApplicationFactory;
import no.sylador.core.di.module.ProvideApplicationProviderFactory;
import no.sylador.core.di.module.ProvideBlobsCreatingServiceFactory;
import no.sylador.core.di.module.ProvideBlobsUploadingServiceFactory;
import no.sylador.core.di.module.ProvideContextFactory;
import no.sylador.core.di.module.ProvideCreateDocumentServiceFactory;
import no.sylador.core.di.module.ProvideCreateIssueServiceFactory;
import no.sylador.core.di.module.ProvideDatabaseFactory;
import no.sylador.core.di.module.ProvideDevicesApiFactory;
import no.sylador.core.di.module.ProvideDownloadServiceFactory;
import no.sylador.core.di.module.ProvideFileApiFactory;
import no.sylador.core.di.module.ProvideFormatProviderFactory;
import no.sylador.core.di.module.ProvideGeofenceManagerFactory;
import no.sylador.core.di.module.ProvideGeofencingServiceFactory;
import no.sylador.core.di.module.ProvideGsonFactory;
import no.sylador.core.di.module.ProvideInvitationsApiFactory;
import no.sylador.core.di.module.ProvideIssueChatServiceFactory;
import no.sylador.core.di.module.ProvideLocationProviderFactory;
import no.sylador.core.di.module.ProvideMembersApiFactory;
import no.sylador.core.di.module.ProvideMilestonesApiFactory;
import no.sylador.core.di.module.ProvideOfflineServiceFactory;
import no.sylador.core.di.module.ProvideOkHttpClientFactory;
import no.sylador.core.di.module.ProvideOkHttpClientWithAppFactory;
import no.sylador.core.di.module.ProvideProjectsEndpointFactory;
import no.sylador.core.di.module.ProvideProjectsServiceFactory;
import no.sylador.core.di.module.ProvideQueueApiFactory;
import no.sylador.core.di.module.ProvideReportsEndpointFactory;
import no.sylador.core.di.module.ProvideRequestApiFactory;
import no.sylador.core.di.module.ProvideSettingsProviderFactory;
import no.sylador.core.di.module.ProvideStorageProviderFactory;
import no.sylador.core.di.module.ProvideTagsEndpointFactory;
import no.sylador.core.di.module.ProvideUploadServiceFactory;
import no.sylador.core.di.module.RemoteDataSourceModule;
import no.sylador.core.di.module.ReportServiceProvider;
import no.sylador.core.di.module.RepositoryBindingModule;
import no.sylador.core.di.module.RequestInterceptorFactory;
import no.sylador.core.di.module.RetrofitFactory;
import no.sylador.core.di.module.RetrofitModule;
import no.sylador.core.di.module.RetrofitProvider;
import no.sylador.core.di.module.ServiceApiKeyFactory;
import no.sylador.core.di.module.ServiceBaseUrlFactory;
import no.sylador.core.di.module.ServiceBindingModule;
import no.sylador.core.di.module.ServiceTokenFactory;
import no.sylador.core.di.module.SettingsServiceProvider;
import no.sylador.core.di.module.SharedPreferencesFactory;
import no.sylador.core.di.module.WorkManagerModule;
import no.sylador.core.di.module.WorkManagerProvider;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.core.mvp.MvpFragment_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsApiFactory;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.data.project_invitations.ProjectInvitationsApi;
import no.sylador.data.project_invitations.ProjectInvitationsApiProvider;
import no.sylador.data.projectmembers.ProjectMembersApi;
import no.sylador.data.projectmembers.ProjectMembersServiceProvider;
import no.sylador.data.projectmembers.ProjectMembersUpdaterProvider;
import no.sylador.data.repository.tasks.TasksApi;
import no.sylador.data.repository.tasks.TasksApiFactory;
import no.sylador.data.users.AppPreferences;
import no.sylador.data.users.AppPreferencesStoreFactory;
import no.sylador.data.users.UserRepository;
import no.sylador.data.users.UserSessionStoreFactory;
import no.sylador.documents.DocumentService;
import no.sylador.documents.DocumentServiceFactory;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDaoFactory;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;
import no.sylador.domain.data.remote.resource.catenda.CatendaClientFactory;
import no.sylador.domain.repository.announcements.AnnouncementRepositoryFactory;
import no.sylador.domain.repository.tags.TagRepository;
import no.sylador.domain.repository.tags.TagRepositoryProvider;
import no.sylador.domain.service.NotificationNavigationManagerImpl_Factory;
import no.sylador.domain.service.PushMessageHandler;
import no.sylador.domain.service.PushNotificationServiceImpl_Factory;
import no.sylador.domain.service.ServiceCallbacks;
import no.sylador.domain.service.announcements_service.AnnouncementsServiceImpl_Factory;
import no.sylador.domain.service.blobs_clean_up.BlobsCleanUpWorker;
import no.sylador.domain.service.blobs_clean_up.BlobsCleanUpWorkerInjector;
import no.sylador.domain.service.blobs_clean_up.BlobsCleanUpWorker_MembersInjector;
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService;
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingServiceImpl_Factory;
import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingServiceImpl_Factory;
import no.sylador.domain.service.blobs_uploading_service.worker.BlobsUploadingWorker;
import no.sylador.domain.service.blobs_uploading_service.worker.BlobsUploadingWorkerInjector;
import no.sylador.domain.service.blobs_uploading_service.worker.BlobsUploadingWorker_MembersInjector;
import no.sylador.domain.service.create_document_service.CreateDocumentService;
import no.sylador.domain.service.create_document_service.CreateDocumentServiceImpl_Factory;
import no.sylador.domain.service.create_document_service.job.CreateDocumentJob;
import no.sylador.domain.service.create_document_service.job.CreateDocumentJobInjector;
import no.sylador.domain.service.create_document_service.job.CreateDocumentJob_MembersInjector;
import no.sylador.domain.service.create_document_service.job.CreateNewDocumentRevisionJob;
import no.sylador.domain.service.create_document_service.job.CreateNewDocumentRevisionJobInjector;
import no.sylador.domain.service.create_document_service.job.CreateNewDocumentRevisionJob_MembersInjector;
import no.sylador.domain.service.create_issue_service.CreateIssueGateway;
import no.sylador.domain.service.create_issue_service.CreateIssueServiceFactory;
import no.sylador.domain.service.create_issue_service.worker.CreateIssueWorker;
import no.sylador.domain.service.create_issue_service.worker.CreateIssueWorkerInjector;
import no.sylador.domain.service.create_issue_service.worker.CreateIssueWorkerMembersInjector;
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineWorker;
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineWorkerInjector;
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineWorkerMembersInjector;
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsWorker;
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsWorkerInjector;
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsWorkerMembersInjector;
import no.sylador.domain.service.downloader.DownloadService;
import no.sylador.domain.service.downloader.DownloadServiceFactory;
import no.sylador.domain.service.files_downloader_service.worker.DownloadFileWorker;
import no.sylador.domain.service.files_downloader_service.worker.DownloadFileWorkerInjector;
import no.sylador.domain.service.files_downloader_service.worker.DownloadFileWorkerMembersInjector;
import no.sylador.domain.service.geofencing_service.GeofencingService;
import no.sylador.domain.service.issue_chat_service.IssueChatService;
import no.sylador.domain.service.issue_chat_service.IssueChatServiceImpl;
import no.sylador.domain.service.location.LocationProvider;
import no.sylador.domain.service.location.LocationProviderFactory;
import no.sylador.domain.service.notifications.NotificationsService;
import no.sylador.domain.service.notifications.NotificationsServiceFactory;
import no.sylador.domain.service.offline_projects_update.OfflineProjectsUpdateWorker;
import no.sylador.domain.service.offline_projects_update.OfflineProjectsUpdateWorkerInjector;
import no.sylador.domain.service.offline_projects_update.OfflineProjectsUpdateWorker_MembersInjector;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.domain.service.projects_service.ProjectsServiceFactory;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.domain.service.work.WorkRequestProviderFactory;
import no.sylador.favorites.FavoritesService;
import no.sylador.favorites.FavoritesServiceFactory;
import no.sylador.files.FileService;
import no.sylador.files.FileServiceFactory;
import no.sylador.issues.repository.IssuesApi;
import no.sylador.issues.repository.IssuesApiProvider;
import no.sylador.manager.GeofenceManagerImpl_Factory;
import no.sylador.manager.geofence.GeofenceMonitor;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.manager.photo.PhotoStorage_Factory;
import no.sylador.presentation.create_attachment.CreateAttachmentActivity;
import no.sylador.presentation.create_attachment.CreateAttachmentComponent;
import no.sylador.presentation.create_attachment.CreateAttachmentPresenter;
import no.sylador.presentation.create_attachment.crop_image_fragment.CropImageComponent;
import no.sylador.presentation.create_attachment.crop_image_fragment.CropImageFragment;
import no.sylador.presentation.create_attachment.crop_image_fragment.CropImagePresenter;
import no.sylador.presentation.create_attachment.draw_annotations_fragment.DrawAnnotationsFragment;
import no.sylador.presentation.create_attachment.draw_annotations_fragment.DrawAnnotationsFragmentInjector;
import no.sylador.presentation.create_attachment.draw_annotations_fragment.DrawAnnotationsPresenter;
import no.sylador.presentation.create_attachment.session.AttachmentSessionProvider;
import no.sylador.presentation.create_attachment.session.AttachmentSessionStore;
import no.sylador.presentation.create_attachment.session.component.CreateAttachmentSessionComponent;
import no.sylador.presentation.offline.ConnectivityIndicatorPresenter;
import no.sylador.presentation.offline.ConnectivityIndicatorPresenterMembersInjector;
import no.sylador.presentation.offline.OfflineConnectivityIndicator;
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivity;
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityInjector;
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityPresenterFactory;
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsActivity;
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsActivityPresenter;
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsComponent;
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.ToggleCheckInWidget;
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.ToggleCheckInWidgetComponent;
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.ToggleCheckInWidgetPresenter;
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.ToggleCheckInWidget_MembersInjector;
import no.sylador.presentation.project_details.ProjectActivity;
import no.sylador.presentation.project_details.ProjectActivityComponent;
import no.sylador.presentation.project_details.ProjectCardsMapperFactory;
import no.sylador.presentation.project_details.ProjectPresenterFactory;
import no.sylador.presentation.project_details.events.ProjectDetailsComponent;
import no.sylador.presentation.project_details.events.ProjectDetailsContract;
import no.sylador.presentation.project_details.events.ProjectInformationHeaderFactoryProvider;
import no.sylador.presentation.project_details.project_information_header_fragment.ProjectInformationHeaderFragment;
import no.sylador.presentation.project_details.project_information_header_fragment.ProjectInformationHeaderInjector;
import no.sylador.presentation.project_details.project_information_header_fragment.ProjectInformationHeaderPresenterFactory;
import no.sylador.projects.impl.ProjectsApi;
import no.sylador.projects.impl.ProjectsApiProvider;
import no.sylador.projects.impl.ProjectsLocalStore;
import no.sylador.projects.impl.ProjectsLocalStoreProvider;
import no.sylador.projects.impl.ProjectsLocalStoreProviderImpl;
import no.sylador.pushdevices.PushDeviceApi;
import no.sylador.pushdevices.PushDeviceRepositoryFactory;
import no.sylador.reactive.ReactiveSource;
import no.sylador.reactive.ReactiveSourceFactory;
import no.sylador.reports.ReportsApi;
import no.sylador.reports.ReportsApiFactory;
import no.sylador.repository.milestones.MilestonesApi;
import no.sylador.repository.milestones.MilestonesApiProvider;
import no.sylador.service.check_in.CheckInService;
import no.sylador.service.check_in.CheckInServiceMembersInjector;
import no.sylador.service.check_out.CheckOutService;
import no.sylador.service.check_out.CheckOutServiceMembersInjector;
import no.sylador.service.geofencing.GeofenceTransitionsJobIntentService;
import no.sylador.service.geofencing.GeofenceTransitionsJobIntentService_MembersInjector;
import no.sylador.service.notification.GeofencingNotifications;
import no.sylador.service.notification.NotificationService;
import no.sylador.service.notification.NotificationService_MembersInjector;
import no.sylador.service.project_invitiation.ProjectInvitationService;
import no.sylador.service.project_invitiation.ProjectInvitationService_MembersInjector;
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging;
import no.sylador.service.upload_queue_notification_service.UploadQueueNotificationService;
import no.sylador.service.upload_queue_notification_service.UploadQueueNotificationServiceFactory;
import no.sylador.service.upload_queue_notification_service.UploadQueueNotificationService_MembersInjector;
import no.sylador.timetrack.data.TimeTracksApi;
import no.sylador.timetrack.data.TimeTracksApiFactory;
import no.sylador.util.ListPresenter;
import no.sylador.util.file.FileMetadataReader;
import no.sylador.util.providers.AppSchedulers;
import no.sylador.util.providers.CurrencyPreferencesProvider;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;
import no.sylador.util.providers.UriProvider;

/**
 * The app-wide graph, written in the shape Dagger generates: one provider per binding, built once
 * in initialize(). DoubleCheck makes a binding a single instance for the life of the graph;
 * bindings without it are built anew on each request. Module setters are optional except
 * applicationModule.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Kept on the instance, unlike the other modules, because the issue-chat provider built in
  // initialize reads it inside its get(). The constructor therefore assigns it before initialize
  // runs.
  private final ServiceBindingModule serviceBindingModule;

  // Not wrapped in DoubleCheck, so each get goes back through its factory. appProvider,
  // applicationProvider and contextProvider are the roots that most later bindings take.
  private Provider<App> appProvider;

  private Provider<Application> applicationProvider;

  // Kept so that getLocaleTag can call the module directly on each request.
  private ApplicationModule applicationModule;

  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  // A single instance. The preferences store, the push-device repository, the upload-queue
  // service, the project presenter and getSharedPreferences all receive this same object.
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<CurrencyPreferencesProvider> currencyPreferencesProvider;

  // Unscoped, so getSettingsProvider returns whatever its factory yields on each call.
  private Provider<UriProvider> uriProvider;

  private Provider<GeofenceMonitor> geofenceMonitorProvider;

  private Provider<FileMetadataReader> fileMetadataReaderProvider;

  private Provider<ProjectsLocalStore> projectsLocalStoreProvider;

  // This field and the other untyped Provider fields drop the compile-time type. Consumers that
  // need a concrete type go through cast, so a wrong type shows only as a ClassCastException where
  // the value is used.
  private Provider projectMembersUpdaterProvider;

  // Unscoped. Both Retrofit instances and getBaseUrl read it.
  private Provider<String> baseUrlProvider;

  // Backs every Retrofit endpoint proxy except externalDocumentsEndpointProvider.
  private Provider retrofitProvider;

  // Built on the second OkHttp client, the one that also takes appProvider. Only
  // externalDocumentsEndpointProvider is created from it.
  private Provider cachedRetrofitProvider;

  // The DAO providers are unscoped over the single local database, so each get goes back through
  // the DAO factory.
  private Provider blobDaoProvider;

  private Provider projectDaoProvider;

  private Provider userDaoProvider;

  private Provider documentDaoProvider;

  private Provider<DocumentCreateRxDao> documentCreateRxDaoProvider;

  private Provider<UserRepository> userRepositoryProvider;

  // Unscoped and built on userRepositoryProvider. It is passed to the file, checklist and
  // milestone bindings.
  private Provider permissionPolicyProvider;

  private Provider<PhotoStorage> photoStorageProvider;

  // The outer binding is unscoped, while the WorkRequestProviderFactory inside it is held by
  // DoubleCheck. Projects, documents and getUploadService depend on it.
  private Provider<WorkRequestProvider> workRequestProvider;

  private Provider<ProjectsApi> projectsApiProvider;

  private Provider<IssuesApi> issuesApiProvider;

  private Provider<FileService> fileServiceProvider;

  private Provider<ProjectsService> projectsServiceProvider;

  private Provider<ChecklistApi> checklistApiProvider;

  private Provider<ReportsApi> reportsApiProvider;

  private Provider<CommentApi> commentApiProvider;

  private Provider<ChangeRequestApi> changeRequestApiProvider;

  private Provider<CheckInApi> checkInApiProvider;

  private Provider<TimeTracksApi> timeTracksApiProvider;

  private Provider<FavoritesService> favoritesServiceProvider;

  private Provider<DocumentsRepository> documentsRepositoryProvider;

  private Provider<ProjectMembersApi> projectMembersApiProvider;

  private Provider<ProjectInvitationsApi> projectInvitationsApiProvider;

  private Provider<MilestonesApi> milestonesApiProvider;

  private Provider<TasksApi> tasksApiProvider;

  private Provider<CatendaProjectApi> catendaProjectApiProvider;

  private Provider<PushDeviceApi> pushDeviceApiProvider;

  private Provider<BlobRepository> blobRepositoryProvider;

  private Provider<TagRepository> tagRepositoryProvider;

  private Provider<ReactiveSource> reactiveSourceProvider;

  // An untyped single instance, used under different types through cast. It serves as the
  // geofencing service's repository, as the settings of the geofence transitions service, and as
  // the check-in widget presenter's argument and event bus.
  private Provider geofencingRepositoryProvider;

  private Provider<DocumentService> documentServiceProvider;

  // Untyped. injectDataHolder casts its instance to the type that AnnouncementsPresenter takes.
  private Provider announcementsServiceProvider;

  private Provider<BlobsCreatingService> blobsCreatingServiceProvider;

  // Untyped. Both blobs workers cast its instance to the service type they take.
  private Provider blobsUploadingServiceProvider;

  private Provider<CreateDocumentService> createDocumentServiceProvider;

  // Not wrapped in DoubleCheck at either level, so nothing memoizes the create-issue service.
  private Provider<CreateIssueGateway> createIssueServiceProvider;

  private Provider<DownloadService> downloadServiceProvider;

  private Provider<LocationProvider> locationProvider;

  private Provider<GeofencingService> geofencingServiceProvider;

  private Provider<IssueChatService> issueChatServiceProvider;

  private Provider<NotificationsService> notificationsServiceProvider;

  private Provider<PushMessageHandler> pushMessageHandlerProvider;

  private Provider<ServiceCallbacks> serviceCallbacksProvider;

  private Provider<UploadQueueLogging> uploadQueueLoggingProvider;

  // A single JobManager. App.onCreate receives it through injectApp, and getJobManager returns the
  // same one.
  private Provider<JobManager> jobManagerProvider;

  private Provider<GeofencingNotifications> geofencingNotificationsProvider;

  // Held by DoubleCheck, so getProjectDetailsComponent returns the same
  // ProjectDetailsComponentImpl on every call, and with it the same contract.
  private Provider<ProjectDetailsComponent> projectDetailsComponentProvider;

  /**
   * The running create-attachment session; null between flows. App.onAttachmentFlowFinished
   * releases it.
   */
  private CreateAttachmentSessionComponent createAttachmentComponent;

  // Private: graphs come only from Builder.build, which has already filled in every module.
  private DaggerAppComponent(Builder builder) {
    this.serviceBindingModule = builder.serviceBindingModule;
    initialize(builder);
  }

  /**
   * A scoped provider of an implementation, handed out under the interface that the graph binds it
   * to.
   */
  @SuppressWarnings("unchecked")
  private static <T> Provider<T> singleton(Provider<? extends T> provider) {
    // DoubleCheck memoizes the first instance. The unchecked cast only widens the declared type,
    // since a Provider<? extends T> already yields Ts.
    return (Provider<T>) DoubleCheck.provider(provider);
  }

  // The caller must at least set applicationModule before calling build.
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are positional and follow each factory's parameter order.
   */
  private void initialize(final Builder builder) {
    // Each create call captures the provider objects passed to it. A field that is still null at
    // that moment would stay null inside the factory and fail only on first use, so any reordering
    // of the assignments below must keep each dependency assigned before its users.
    this.applicationModule = builder.applicationModule;
    // The three ApplicationModule providers come first, because nearly every later binding reaches
    // the app through one of them.
    this.appProvider = ProvideAppFactory.create(builder.applicationModule);
    this.applicationProvider = ProvideApplicationFactory.create(builder.applicationModule);
    this.contextProvider = ProvideContextFactory.create(builder.applicationModule);
    // Gson is a single instance. Both Retrofit instances, the preferences store, the work request
    // provider, push handling and the create-issue worker share it.
    this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(builder.gsonModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.appServiceModule, applicationProvider));
    // The preferences store inside is built once for the graph. The LocalRepositoryProvider
    // binding around it is unscoped, so each request passes through that factory again.
    this.appPreferencesProvider = LocalRepositoryProvider.create(builder.repositoryBindingModule, DoubleCheck.provider(AppPreferencesStoreFactory.create(sharedPreferencesProvider, gsonProvider)));
    // AppSchedulers::new serves as a Provider that makes a new AppSchedulers on each get. The
    // DoubleCheck around the module factory keeps the first SchedulerProvider it yields for the
    // graph's life.
    this.schedulerProvider = DoubleCheck.provider(ProvideStorageProviderFactory.create(builder.appServicesModule, (Provider<AppSchedulers>) AppSchedulers::new));
    this.stringProvider = DoubleCheck.provider(ProvideFormatProviderFactory.create(builder.appServicesModule, appProvider));
    this.currencyPreferencesProvider = DoubleCheck.provider(ProvideApplicationProviderFactory.create(builder.appServicesModule, applicationProvider));
    // uriProvider and fileMetadataReaderProvider are left unscoped, unlike the bindings around
    // them.
    this.uriProvider = ProvideSettingsProviderFactory.create(builder.appServicesModule, appProvider);
    this.geofenceMonitorProvider = DoubleCheck.provider(ProvideAppManagerFactory.create(builder.appServicesModule, appProvider));
    this.fileMetadataReaderProvider = ProvideAppUtilsFactory.create(builder.appServicesModule, appProvider);
    // Two DoubleCheck layers keep the raw local store and the implementation over it single. The
    // EventRegistrationFactory binding on top is unscoped.
    this.projectsLocalStoreProvider = EventRegistrationFactory.create(builder.cacheModule, DoubleCheck.provider(ProjectsLocalStoreProviderImpl.create(DoubleCheck.provider(ProjectsLocalStoreProvider.create(contextProvider)))));
    // The provider from getInstance is memoized by DoubleCheck. The cache-module binding over it
    // is unscoped.
    this.projectMembersUpdaterProvider = ProvideDatabaseFactory.create(builder.cacheModule, DoubleCheck.provider(ProjectMembersUpdaterProvider.getInstance()));

    // Network: auth, user agent, request ("force updating") and connectivity ("socket timeout")
    // interceptors in the order OkHttpModule adds them, then the logger.
    this.baseUrlProvider = BaseUrlProvider.create(builder.retrofitModule);
    // These helper providers are unscoped and kept local, because only the two clients and the two
    // Retrofit instances below use them.
    Provider converterFactoryProvider = ConverterFactoryFactory.create(builder.retrofitModule);
    Provider loggingInterceptorProvider = HttpLoggerProvider.create(builder.networkInterceptorModule);
    Provider authInterceptorProvider = AuthInterceptorFactory.create(builder.networkInterceptorModule, applicationProvider, appPreferencesProvider, appProvider);
    Provider userAgentInterceptorProvider = ApplicationInterceptorProvider.create(builder.networkInterceptorModule, applicationProvider);
    // ServiceTokenFactory is created inline and not kept, since only this interceptor takes it.
    Provider requestInterceptorProvider = RequestInterceptorFactory.create(builder.networkInterceptorModule, appPreferencesProvider, ServiceTokenFactory.create(builder.networkInterceptorModule));
    // The connectivity interceptor reads geofenceMonitorProvider, the same single instance that
    // getGeofenceMonitor and injectOffline hand out.
    Provider connectivityInterceptorProvider = ManagerInterceptorProvider.create(builder.networkInterceptorModule, geofenceMonitorProvider);
    // Both clients receive the same five interceptor providers in the same argument order, so a
    // change to one parameter list must be mirrored in the other.
    Provider okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.okHttpModule, authInterceptorProvider, userAgentInterceptorProvider, requestInterceptorProvider, connectivityInterceptorProvider, loggingInterceptorProvider));
    // This second client differs from the first only by the trailing appProvider argument.
    Provider cachedOkHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientWithAppFactory.create(builder.okHttpModule, authInterceptorProvider, userAgentInterceptorProvider, requestInterceptorProvider, connectivityInterceptorProvider, loggingInterceptorProvider, appProvider));
    // Both Retrofit instances share Gson, the base URL and the converter, and differ only in the
    // client passed third.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.retrofitModule, gsonProvider, okHttpClientProvider, baseUrlProvider, converterFactoryProvider));
    this.cachedRetrofitProvider = DoubleCheck.provider(RetrofitProvider.create(builder.retrofitModule, gsonProvider, cachedOkHttpClientProvider, baseUrlProvider, converterFactoryProvider));

    // Retrofit proxies.
    RemoteDataSourceModule remote = builder.remoteDataSourceModule;
    // Each endpoint proxy is held by DoubleCheck, so one proxy per endpoint serves every
    // repository that takes it.
    Provider counterEndpointProvider = DoubleCheck.provider(CounterApiFactory.create(remote, retrofitProvider));
    Provider announcementsEndpointProvider = DoubleCheck.provider(AnnouncementsEndpointFactory.create(remote, retrofitProvider));
    Provider blobEndpointProvider = DoubleCheck.provider(BlobApiFactory.create(remote, retrofitProvider));
    Provider catendaEndpointProvider = DoubleCheck.provider(CatendaApiFactory.create(remote, retrofitProvider));
    Provider changeRequestEndpointProvider = DoubleCheck.provider(ChangeRequestApiFactory.create(remote, retrofitProvider));
    Provider checkInEndpointProvider = DoubleCheck.provider(CheckInApiFactory.create(remote, retrofitProvider));
    Provider checklistEndpointProvider = DoubleCheck.provider(ChecklistApiFactory.create(remote, retrofitProvider));
    Provider documentsEndpointProvider = DoubleCheck.provider(SettingsServiceProvider.create(remote, retrofitProvider));
    // The only endpoint built on cachedRetrofitProvider; every other proxy here uses
    // retrofitProvider.
    Provider externalDocumentsEndpointProvider = DoubleCheck.provider(ProfileServiceProvider.create(remote, cachedRetrofitProvider));
    Provider favoriteEndpointProvider = DoubleCheck.provider(FavoritesServiceProvider.create(remote, retrofitProvider));
    Provider filesEndpointProvider = DoubleCheck.provider(AuthServiceProvider.create(remote, retrofitProvider));
    Provider geofencingEndpointProvider = DoubleCheck.provider(ReportServiceProvider.create(remote, retrofitProvider));
    Provider issuesEndpointProvider = DoubleCheck.provider(IssuesRemoteDataSourceProvider.create(remote, retrofitProvider));
    Provider membershipEndpointProvider = DoubleCheck.provider(ImageServiceProvider.create(remote, retrofitProvider));
    Provider milestonesEndpointProvider = DoubleCheck.provider(ProvideMilestonesApiFactory.create(remote, retrofitProvider));
    Provider invitationsEndpointProvider = DoubleCheck.provider(ProvideInvitationsApiFactory.create(remote, retrofitProvider));
    Provider membersEndpointProvider = DoubleCheck.provider(ProvideMembersApiFactory.create(remote, retrofitProvider));
    Provider projectsEndpointProvider = DoubleCheck.provider(ProvideProjectsEndpointFactory.create(remote, retrofitProvider));
    Provider devicesEndpointProvider = DoubleCheck.provider(ProvideDevicesApiFactory.create(remote, retrofitProvider));
    Provider reportsEndpointProvider = DoubleCheck.provider(ProvideReportsEndpointFactory.create(remote, retrofitProvider));
    Provider submittalsEndpointProvider = DoubleCheck.provider(ProvideApiServiceFactory.create(remote, retrofitProvider));
    Provider tagsEndpointProvider = DoubleCheck.provider(ProvideTagsEndpointFactory.create(remote, retrofitProvider));
    Provider commentsEndpointProvider = DoubleCheck.provider(ProvideFileApiFactory.create(remote, retrofitProvider));
    Provider tasksEndpointProvider = DoubleCheck.provider(ProvideQueueApiFactory.create(remote, retrofitProvider));
    Provider timeTrackEndpointProvider = DoubleCheck.provider(ProvideRequestApiFactory.create(remote, retrofitProvider));
    Provider notificationEndpointProvider = DoubleCheck.provider(NotificationApiFactory.create(remote, retrofitProvider));

    // Room databases and their DAOs.
    Provider localDatabaseProvider = DoubleCheck.provider(LocalDatabaseProvider.create(builder.databaseModule, applicationProvider));
    // Two separate single databases. localDatabaseProvider backs the blob, project, user and
    // document DAOs, while syladorDatabaseProvider backs only the create-document DAO.
    Provider syladorDatabaseProvider = DoubleCheck.provider(DeprecatedDatabaseProvider.create(builder.databaseModule, applicationProvider));
    this.blobDaoProvider = BlobDaoProvider.create(builder.daoModule, localDatabaseProvider);
    this.projectDaoProvider = DatabaseDaoFactory.create(builder.daoModule, localDatabaseProvider);
    this.userDaoProvider = DbDaoProvider.create(builder.daoModule, localDatabaseProvider);
    this.documentDaoProvider = DocumentDaoFactory.create(builder.daoModule, localDatabaseProvider);
    // Three layers: the DAO from the older database, a DoubleCheck-held
    // CreateDocumentEntityDaoFactory over it, and the unscoped repository binding on top.
    this.documentCreateRxDaoProvider = DeprecatedRepositoryProvider.create(builder.repositoryBindingModule, DoubleCheck.provider(CreateDocumentEntityDaoFactory.create(DeprecatedDaoProvider.create(builder.daoModule, syladorDatabaseProvider))));

    // Repositories.
    this.userRepositoryProvider = singleton(UserSessionStoreFactory.create(userDaoProvider, membershipEndpointProvider, appPreferencesProvider));
    // Built on userRepositoryProvider, so it must follow that provider.
    this.permissionPolicyProvider = BlobRepositoryProvider.create(userRepositoryProvider);
    this.photoStorageProvider = singleton(PhotoStorage_Factory.create(appProvider));
    // Unscoped and local, because only the work request provider below takes it.
    Provider workManagerProvider = WorkManagerProvider.create(builder.workManagerModule);
    this.workRequestProvider = ProvideUploadServiceFactory.create(builder.serviceBindingModule, DoubleCheck.provider(WorkRequestProviderFactory.create(workManagerProvider, gsonProvider)));
    // ProjectsApi takes the projects endpoint, the project DAO, the local store and the work
    // request provider, all assigned above.
    this.projectsApiProvider = DoubleCheck.provider(ProjectsApiProvider.create(projectsEndpointProvider, projectDaoProvider, projectsLocalStoreProvider, workRequestProvider));
    this.issuesApiProvider = DoubleCheck.provider(IssuesApiProvider.create(issuesEndpointProvider));
    this.fileServiceProvider = singleton(FileServiceFactory.create(filesEndpointProvider, permissionPolicyProvider, projectsApiProvider));
    // ProjectsService depends on fileServiceProvider and photoStorageProvider, which is why those
    // two are assigned just before it. Checklist, milestones, notifications, push handling and the
    // project presenter depend on it in turn.
    this.projectsServiceProvider = ProvideProjectsServiceFactory.create(builder.serviceBindingModule, DoubleCheck.provider(ProjectsServiceFactory.create(projectsApiProvider, userRepositoryProvider, issuesApiProvider, fileServiceProvider, projectsLocalStoreProvider, photoStorageProvider)));
    this.checklistApiProvider = singleton(ChecklistApiProvider.create(checklistEndpointProvider, issuesEndpointProvider, permissionPolicyProvider, projectsServiceProvider));
    this.reportsApiProvider = singleton(ReportsApiFactory.create(reportsEndpointProvider));
    this.commentApiProvider = singleton(CommentApiProvider.create(commentsEndpointProvider));
    this.changeRequestApiProvider = singleton(ChangeRequestApiProvider.create(changeRequestEndpointProvider, currencyPreferencesProvider));
    this.checkInApiProvider = singleton(CheckInApiProvider.create(checkInEndpointProvider));
    this.timeTracksApiProvider = singleton(TimeTracksApiFactory.create(timeTrackEndpointProvider));
    this.favoritesServiceProvider = singleton(FavoritesServiceFactory.create(favoriteEndpointProvider, schedulerProvider));
    // The documents repository combines three endpoints: documents, external documents (on the
    // cached Retrofit) and submittals.
    this.documentsRepositoryProvider = DoubleCheck.provider(DocumentsApiFactory.create(documentsEndpointProvider, externalDocumentsEndpointProvider, submittalsEndpointProvider));
    this.projectMembersApiProvider = DoubleCheck.provider(ProjectMembersServiceProvider.create(membersEndpointProvider, projectMembersUpdaterProvider));
    this.projectInvitationsApiProvider = DoubleCheck.provider(ProjectInvitationsApiProvider.create(invitationsEndpointProvider));
    this.milestonesApiProvider = DoubleCheck.provider(MilestonesApiProvider.create(projectsServiceProvider, milestonesEndpointProvider, permissionPolicyProvider));
    this.tasksApiProvider = singleton(TasksApiFactory.create(tasksEndpointProvider));
    // A nested single instance: the Catenda client inside is single, and so is the
    // CatendaProjectApi over it. ServiceBaseUrlFactory is created inline for it.
    this.catendaProjectApiProvider = singleton(CatendaProjectApiProvider.create(singleton(CatendaClientFactory.create(ServiceBaseUrlFactory.create(builder.networkInterceptorModule), appPreferencesProvider, catendaEndpointProvider))));
    this.pushDeviceApiProvider = singleton(PushDeviceRepositoryFactory.create(devicesEndpointProvider, sharedPreferencesProvider, gsonProvider));
    // The API key comes from an unscoped inline provider. The repository itself is single and is
    // passed to both blob services and to create-issue.
    this.blobRepositoryProvider = DoubleCheck.provider(BlobRepositoryFactory.create(ServiceApiKeyFactory.create(builder.retrofitModule), blobEndpointProvider, blobDaoProvider));
    this.tagRepositoryProvider = singleton(TagRepositoryProvider.create(tagsEndpointProvider));
    this.reactiveSourceProvider = DoubleCheck.provider(ReactiveSourceFactory.create(counterEndpointProvider));
    this.geofencingRepositoryProvider = DoubleCheck.provider(no.sylador.geofencing.GeofencingServiceFactory.create(geofencingEndpointProvider));
    // DocumentService takes seven providers, including workRequestProvider and
    // documentDaoProvider, and every one of them must already be assigned at this point.
    this.documentServiceProvider = singleton(DocumentServiceFactory.create(userRepositoryProvider, documentsRepositoryProvider, fileServiceProvider, photoStorageProvider, documentDaoProvider, projectsApiProvider, workRequestProvider));
    // The announcement repository is single and nested inline, so nothing else in the graph can
    // reach it.
    this.announcementsServiceProvider = DoubleCheck.provider(AnnouncementsServiceImpl_Factory.create(singleton(AnnouncementRepositoryFactory.create(announcementsEndpointProvider)), schedulerProvider));

    // Services.
    this.blobsCreatingServiceProvider = ProvideBlobsCreatingServiceFactory.create(builder.serviceBindingModule, DoubleCheck.provider(BlobsCreatingServiceImpl_Factory.create(blobRepositoryProvider, userRepositoryProvider)));
    this.blobsUploadingServiceProvider = ProvideBlobsUploadingServiceFactory.create(builder.serviceBindingModule, DoubleCheck.provider(BlobsUploadingServiceImpl_Factory.create(blobRepositoryProvider, userRepositoryProvider, photoStorageProvider)));
    this.createDocumentServiceProvider = ProvideCreateDocumentServiceFactory.create(builder.serviceBindingModule, DoubleCheck.provider(CreateDocumentServiceImpl_Factory.create(documentCreateRxDaoProvider, documentsRepositoryProvider, fileServiceProvider, photoStorageProvider)));
    this.createIssueServiceProvider = ProvideCreateIssueServiceFactory.create(builder.serviceBindingModule, CreateIssueServiceFactory.create(fileServiceProvider, issuesApiProvider, checklistApiProvider, projectsApiProvider, userRepositoryProvider, blobRepositoryProvider));
    this.downloadServiceProvider = ProvideDownloadServiceFactory.create(builder.serviceBindingModule, DoubleCheck.provider(DownloadServiceFactory.create(fileServiceProvider, documentsRepositoryProvider, reportsApiProvider, photoStorageProvider, appProvider, fileMetadataReaderProvider)));
    // Kept local because only the geofencing service takes the geofence manager.
    Provider geofenceManagerProvider = ProvideGeofenceManagerFactory.create(builder.managerBindingModule, DoubleCheck.provider(GeofenceManagerImpl_Factory.create(contextProvider)));
    this.locationProvider = ProvideLocationProviderFactory.create(builder.managerBindingModule, DoubleCheck.provider(LocationProviderFactory.create(contextProvider)));
    this.geofencingServiceProvider = ProvideGeofencingServiceFactory.create(builder.serviceBindingModule, DoubleCheck.provider(no.sylador.domain.service.geofencing_service.GeofencingServiceFactory.create(geofencingRepositoryProvider, schedulerProvider, locationProvider, geofenceManagerProvider)));
    // Built by hand instead of through a factory. Its get() constructs IssueChatServiceImpl from
    // five current instances and passes it through the module's static method, reading
    // serviceBindingModule at that time. DoubleCheck runs this only on the first request.
    this.issueChatServiceProvider = DoubleCheck.provider(new Provider<IssueChatService>() {
      @Override
      public IssueChatService get() {
        return ProvideIssueChatServiceFactory.provideIssueChatService(serviceBindingModule, new IssueChatServiceImpl(issuesApiProvider.get(), userRepositoryProvider.get(), fileServiceProvider.get(), currencyPreferencesProvider.get(), schedulerProvider.get()));
      }
    });
    // The unread-items repository is single and nested inline. The notifications service over it
    // depends on projectsServiceProvider, assigned earlier.
    this.notificationsServiceProvider = ProvideOfflineServiceFactory.create(builder.serviceBindingModule, DoubleCheck.provider(NotificationsServiceFactory.create(singleton(no.sylador.unreaditems.repository.UnreadItemsApiFactory.create(notificationEndpointProvider)), userRepositoryProvider, projectsServiceProvider)));
    this.pushMessageHandlerProvider = NotificationNavigatorFactory.create(builder.appServiceModule, DoubleCheck.provider(NotificationNavigationManagerImpl_Factory.create(gsonProvider, appProvider, projectsServiceProvider, checklistApiProvider, pushDeviceApiProvider, userRepositoryProvider, stringProvider)));
    this.serviceCallbacksProvider = singleton(PushNotificationServiceImpl_Factory.create(pushDeviceApiProvider, userRepositoryProvider, schedulerProvider));
    // The result of getInstance is cast to a raw Provider before DoubleCheck wraps it.
    // UploadQueueLogging comes out as one instance, shared by the jobs, workers and upload-queue
    // service injected below.
    this.uploadQueueLoggingProvider = DoubleCheck.provider((Provider) UploadQueueNotificationServiceFactory.getInstance());
    // JobManager depends on contextProvider and userRepositoryProvider. App.onCreate reaches it
    // through injectApp right after build.
    this.jobManagerProvider = DoubleCheck.provider(JobManagerFactory.create(builder.appServiceModule, contextProvider, userRepositoryProvider));
    // Created from the app instance on first request and kept for the graph's life.
    this.geofencingNotificationsProvider = DoubleCheck.provider(new Provider<GeofencingNotifications>() {
      @Override
      public GeofencingNotifications get() {
        return new GeofencingNotifications(appProvider.get());
      }
    });
    // Defers creating the nested component until it is first requested. DoubleCheck then keeps it,
    // and with it the component's own DoubleCheck-held contract.
    this.projectDetailsComponentProvider = DoubleCheck.provider(new Provider<ProjectDetailsComponent>() {
      @Override
      public ProjectDetailsComponent get() {
        return new ProjectDetailsComponentImpl();
      }
    });
  }

  /**
   * Hands a binding whose provider is kept untyped to the type its user asks for.
   */
  private static <T> T cast(Object instance) {
    // Unchecked: the target type comes from the call site, so a mismatch surfaces as a
    // ClassCastException where the result is used.
    return (T) instance;
  }

  /**
   * Drops the running create-attachment session, so the next getCreateAttachmentComponent starts
   * a fresh one.
   */
  public void releaseCreateAttachmentComponent() {
    // Only the reference is dropped. Presenters already injected keep the old session, while the
    // next getCreateAttachmentComponent builds a new one.
    createAttachmentComponent = null;
  }

  @Override
  public ProjectDetailsComponent getProjectDetailsComponent() {
    return projectDetailsComponentProvider.get();
  }

  @Override
  public ChecklistApi getChecklistRepository() {
    return checklistApiProvider.get();
  }

  @Override
  public void injectCheckInService(CheckInService service) {
    // The single check-in repository. injectCheckOutService, the geofence transitions service and
    // the project-details injections share this same instance.
    CheckInServiceMembersInjector.injectRepository(service, checkInApiProvider.get());
  }

  @Override
  public void injectOffline(OfflineConnectivityIndicator connectivityIndicator) {
    // Each inject builds a fresh presenter around the single geofence monitor, so two indicators
    // do not share presenter state.
    ConnectivityIndicatorPresenterMembersInjector.injectPresenter(connectivityIndicator, new ConnectivityIndicatorPresenter(geofenceMonitorProvider.get()));
  }

  @Override
  public CreateAttachmentSessionComponent getCreateAttachmentComponent() {
    // Created lazily on first request and kept until releaseCreateAttachmentComponent clears it.
    // Calls in between return the same session.
    if (createAttachmentComponent == null) {
      createAttachmentComponent = new CreateAttachmentSessionComponentImpl();
    }
    return createAttachmentComponent;
  }

  @Override
  public CommentApi getCommentRepository() {
    return commentApiProvider.get();
  }

  @Override
  public void injectNotificationService(NotificationService notificationService) {
    NotificationService_MembersInjector.injectDomainService(notificationService, pushMessageHandlerProvider.get());
  }

  @Override
  public MilestonesApi getMilestonesRepository() {
    return milestonesApiProvider.get();
  }

  @Override
  public void injectDataHolder(AnnouncementView announcementView) {
    // Builds a new presenter on each inject. cast bridges the untyped announcements provider to
    // the parameter type.
    PresenterFieldInjector.injectField(announcementView, new AnnouncementsPresenter(cast(announcementsServiceProvider.get())));
  }

  @Override
  public BlobRepository getBlobRepository() {
    return blobRepositoryProvider.get();
  }

  @Override
  public DownloadService getDownloadService() {
    return downloadServiceProvider.get();
  }

  @Override
  public CreateNewDocumentRevisionJobInjector getCreateNewDocumentRevisionJob() {
    // Each call returns a new injector that holds no state. Services are read when injectMembers
    // runs, not when the injector is obtained.
    return new CreateNewDocumentRevisionJobInjector() {
      @Override
      public void injectMembers(CreateNewDocumentRevisionJob job) {
        // The implementation inside createDocumentServiceProvider is single, so revision jobs and
        // create-document jobs share it.
        CreateNewDocumentRevisionJob_MembersInjector.injectDocumentService(job, createDocumentServiceProvider.get());
        CreateNewDocumentRevisionJob_MembersInjector.injectUploadQueueNotificationService(job, uploadQueueLoggingProvider.get());
      }
    };
  }

  @Override
  public UserRepository getUserRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public TimeTracksApi getTimeTracksRepository() {
    return timeTracksApiProvider.get();
  }

  @Override
  public DocumentCreateRxDao getDeprecatedDatabase() {
    return documentCreateRxDaoProvider.get();
  }

  @Override
  public FavoritesService getFavoritesRepository() {
    return favoritesServiceProvider.get();
  }

  @Override
  public ServiceCallbacks getSessionService() {
    return serviceCallbacksProvider.get();
  }

  @Override
  public void injectGeofenceTransitions(GeofenceTransitionsJobIntentService service) {
    // Fills five fields from five providers. The settings field gets the untyped geofencing
    // repository through cast.
    GeofenceTransitionsJobIntentService_MembersInjector.injectContext(service, userRepositoryProvider.get());
    GeofenceTransitionsJobIntentService_MembersInjector.injectGeofencingNotifications(service, geofencingNotificationsProvider.get());
    GeofenceTransitionsJobIntentService_MembersInjector.injectGeofencingService(service, geofencingServiceProvider.get());
    GeofenceTransitionsJobIntentService_MembersInjector.injectRepository(service, checkInApiProvider.get());
    GeofenceTransitionsJobIntentService_MembersInjector.injectSettings(service, cast(geofencingRepositoryProvider.get()));
  }

  @Override
  public ListPresenter<AbstractFlexibleItem<?>> getItemCache() {
    // Not memoized: every call returns a new ListPresenter, and only the scheduler provider is
    // shared.
    return new ListPresenter<AbstractFlexibleItem<?>>(schedulerProvider.get());
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  @Override
  public PushMessageHandler getPushMessageHandler() {
    return pushMessageHandlerProvider.get();
  }

  @Override
  public String getBaseUrl() {
    // Not memoized: each call goes back through the base-URL factory.
    return baseUrlProvider.get();
  }

  @Override
  public String getLocaleTag() {
    // Calls the module on each request with the current application; nothing here caches the tag.
    return ProvideStringFactory.provideString(applicationModule, applicationProvider.get());
  }

  @Override
  public ReportsApi getReportsRepository() {
    return reportsApiProvider.get();
  }

  @Override
  public void injectApp(App app) {
    // App calls this in onCreate. The JobManager placed here is the same one getJobManager returns
    // later.
    AppMembersInjector.injectJobManager(app, jobManagerProvider.get());
  }

  @Override
  public PhotoStorage getPhotoStorage() {
    return photoStorageProvider.get();
  }

  @Override
  public ProjectMembersApi getProjectMembersRepository() {
    return projectMembersApiProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public TagRepository getTagsRepository() {
    return tagRepositoryProvider.get();
  }

  @Override
  public CheckInApi getCheckInRepository() {
    return checkInApiProvider.get();
  }

  @Override
  public void injectUploadQueueNotificationService(UploadQueueNotificationService service) {
    UploadQueueNotificationService_MembersInjector.injectLogging(service, uploadQueueLoggingProvider.get());
    UploadQueueNotificationService_MembersInjector.injectPreferences(service, sharedPreferencesProvider.get());
    // The tracker field takes the user repository; the logging and preferences fields take their
    // single instances.
    UploadQueueNotificationService_MembersInjector.injectTracker(service, userRepositoryProvider.get());
  }

  @Override
  public ReactiveSource getReactiveSource() {
    return reactiveSourceProvider.get();
  }

  @Override
  public CreateIssueWorkerInjector getCreateIssueWorker() {
    return new CreateIssueWorkerInjector() {
      @Override
      public void inject(CreateIssueWorker worker) {
        // The create-issue provider memoizes nothing, so each worker inject goes back through the
        // factories for its service.
        CreateIssueWorkerMembersInjector.injectCreateIssueService(worker, createIssueServiceProvider.get());
        CreateIssueWorkerMembersInjector.injectGson(worker, gsonProvider.get());
        CreateIssueWorkerMembersInjector.injectUploadQueueNotifier(worker, uploadQueueLoggingProvider.get());
      }
    };
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return schedulerProvider.get();
  }

  @Override
  public IssueChatService getIssueChatService() {
    // Built on first request and then kept.
    return issueChatServiceProvider.get();
  }

  @Override
  public NotificationsService getNotificationsService() {
    return notificationsServiceProvider.get();
  }

  @Override
  public MakeDocumentAvailableOfflineWorkerInjector getDocumentsWorker() {
    return new MakeDocumentAvailableOfflineWorkerInjector() {
      @Override
      public void inject(MakeDocumentAvailableOfflineWorker worker) {
        MakeDocumentAvailableOfflineWorkerMembersInjector.injectOfflineService(worker, documentServiceProvider.get());
      }
    };
  }

  @Override
  public DownloadFileWorkerInjector getFilesDownloaderWorker() {
    return new DownloadFileWorkerInjector() {
      @Override
      public void inject(DownloadFileWorker worker) {
        DownloadFileWorkerMembersInjector.injectDownloadService(worker, downloadServiceProvider.get());
      }
    };
  }

  @Override
  public ProjectsApi getProjectsRepository() {
    return projectsApiProvider.get();
  }

  @Override
  public TasksApi getTasksRepository() {
    return tasksApiProvider.get();
  }

  @Override
  public JobManager getJobManager() {
    return jobManagerProvider.get();
  }

  @Override
  public UpdateOfflineDocumentsWorkerInjector getDocumentsSyncWorker() {
    return new UpdateOfflineDocumentsWorkerInjector() {
      @Override
      public void inject(UpdateOfflineDocumentsWorker worker) {
        // Fills the worker's fields with the document service, the scheduler provider and the
        // string provider, each a single instance.
        UpdateOfflineDocumentsWorkerMembersInjector.injectOfflineService(worker, documentServiceProvider.get());
        UpdateOfflineDocumentsWorkerMembersInjector.injectDocumentsRepository(worker, schedulerProvider.get());
        UpdateOfflineDocumentsWorkerMembersInjector.injectSettings(worker, stringProvider.get());
      }
    };
  }

  @Override
  public WorkRequestProvider getUploadService() {
    return workRequestProvider.get();
  }

  @Override
  public UploadQueueLogging getUploadQueueLogging() {
    return uploadQueueLoggingProvider.get();
  }

  @Override
  public GeofencingService getGeofencingService() {
    return geofencingServiceProvider.get();
  }

  @Override
  public IssuesApi getIssuesRepository() {
    return issuesApiProvider.get();
  }

  @Override
  public ProjectsService getProjectsService() {
    return projectsServiceProvider.get();
  }

  @Override
  public ChangeRequestApi getChangeRequestRepository() {
    return changeRequestApiProvider.get();
  }

  @Override
  public ServiceCallbacks getServiceCallbacks() {
    // Returns the same single instance as getSessionService.
    return serviceCallbacksProvider.get();
  }

  @Override
  public GeofenceMonitor getGeofenceMonitor() {
    return geofenceMonitorProvider.get();
  }

  @Override
  public ProjectsLocalStore getProjectsLocalStore() {
    return projectsLocalStoreProvider.get();
  }

  @Override
  public PushDeviceApi getPushDeviceRepository() {
    return pushDeviceApiProvider.get();
  }

  @Override
  public CreateDocumentJobInjector getCreateDocumentJob() {
    return new CreateDocumentJobInjector() {
      @Override
      public void injectMembers(CreateDocumentJob job) {
        CreateDocumentJob_MembersInjector.injectDocumentService(job, createDocumentServiceProvider.get());
        CreateDocumentJob_MembersInjector.injectUploadQueueNotificationService(job, uploadQueueLoggingProvider.get());
      }
    };
  }

  @Override
  public void injectProjectInvitationService(ProjectInvitationService service) {
    ProjectInvitationService_MembersInjector.injectInvitationRepository(service, projectInvitationsApiProvider.get());
    ProjectInvitationService_MembersInjector.injectProviders(service, schedulerProvider.get());
  }

  @Override
  public ProjectInvitationsApi getProjectInvitationsRepository() {
    return projectInvitationsApiProvider.get();
  }

  @Override
  public TasksApi getTasksStore() {
    // Returns the same single instance as getTasksRepository.
    return tasksApiProvider.get();
  }

  @Override
  public OfflineProjectsUpdateWorkerInjector getOfflineProjectsUpdate() {
    return new OfflineProjectsUpdateWorkerInjector() {
      @Override
      public void injectMembers(OfflineProjectsUpdateWorker instance) {
        // Passes providers rather than instances. The members injector reads them when
        // injectMembers runs, so each worker gets the instances current at that moment.
        OfflineProjectsUpdateWorker_MembersInjector.create(documentServiceProvider, projectsServiceProvider, schedulerProvider, stringProvider).injectMembers(instance);
      }
    };
  }

  @Override
  public CreateIssueGateway getCreateIssueService() {
    return createIssueServiceProvider.get();
  }

  @Override
  public CatendaProjectApi getCatendaProjectRepository() {
    return catendaProjectApiProvider.get();
  }

  @Override
  public BlobsUploadingWorkerInjector getBlobsUploadingWorker() {
    return new BlobsUploadingWorkerInjector() {
      @Override
      public void injectMembers(BlobsUploadingWorker worker) {
        // cast hands the untyped blobs-uploading instance to the worker's field type.
        // BlobsCleanUpWorker receives the same single instance.
        BlobsUploadingWorker_MembersInjector.injectBlobsUploadingService(worker, cast(blobsUploadingServiceProvider.get()));
        BlobsUploadingWorker_MembersInjector.injectUploadQueueNotificationService(worker, uploadQueueLoggingProvider.get());
      }
    };
  }

  @Override
  public void injectCheckOutService(CheckOutService checkOutService) {
    CheckOutServiceMembersInjector.injectRepository(checkOutService, checkInApiProvider.get());
  }

  @Override
  public BlobsCreatingService getBlobsCreatingService() {
    return blobsCreatingServiceProvider.get();
  }

  @Override
  public StringProvider getFormatProvider() {
    return stringProvider.get();
  }

  @Override
  public BlobsCleanUpWorkerInjector getBlobsCleanUp() {
    return new BlobsCleanUpWorkerInjector() {
      @Override
      public void injectMembers(BlobsCleanUpWorker worker) {
        BlobsCleanUpWorker_MembersInjector.injectBlobsUploadingService(worker, cast(blobsUploadingServiceProvider.get()));
      }
    };
  }

  @Override
  public DocumentsRepository getDocumentsRepository() {
    return documentsRepositoryProvider.get();
  }

  @Override
  public CurrencyPreferencesProvider getCurrencyPreferencesProvider() {
    return currencyPreferencesProvider.get();
  }

  @Override
  public UriProvider getSettingsProvider() {
    return uriProvider.get();
  }

  @Override
  public FileService getFileRepository() {
    return fileServiceProvider.get();
  }

  @Override
  public CreateDocumentService getCreateDocumentService() {
    return createDocumentServiceProvider.get();
  }

  @Override
  public AppPreferences getAppPreferences() {
    return appPreferencesProvider.get();
  }

  @Override
  public DocumentService getDocumentService() {
    return documentServiceProvider.get();
  }

  // Setters reject null through Preconditions.checkNotNull, which throws NullPointerException, and
  // return the builder for chaining. Setting a module twice keeps the last one.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AppServiceModule appServiceModule;

    private AppServicesModule appServicesModule;

    private CacheModule cacheModule;

    private GsonModule gsonModule;

    private OkHttpModule okHttpModule;

    private RemoteDataSourceModule remoteDataSourceModule;

    private RetrofitModule retrofitModule;

    private NetworkInterceptorModule networkInterceptorModule;

    private DaoModule daoModule;

    private DatabaseModule databaseModule;

    private RepositoryBindingModule repositoryBindingModule;

    private ServiceBindingModule serviceBindingModule;

    private ManagerBindingModule managerBindingModule;

    private WorkManagerModule workManagerModule;

    private Builder() {
    }

    /**
     * The one module without a default. App passes one built on the application.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder appServiceModule(AppServiceModule appServiceModule) {
      this.appServiceModule = Preconditions.checkNotNull(appServiceModule);
      return this;
    }

    public Builder appServicesModule(AppServicesModule appServicesModule) {
      this.appServicesModule = Preconditions.checkNotNull(appServicesModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder remoteDataSourceModule(RemoteDataSourceModule remoteDataSourceModule) {
      this.remoteDataSourceModule = Preconditions.checkNotNull(remoteDataSourceModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder networkInterceptorModule(NetworkInterceptorModule networkInterceptorModule) {
      this.networkInterceptorModule = Preconditions.checkNotNull(networkInterceptorModule);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder repositoryBindingModule(RepositoryBindingModule repositoryBindingModule) {
      this.repositoryBindingModule = Preconditions.checkNotNull(repositoryBindingModule);
      return this;
    }

    public Builder serviceBindingModule(ServiceBindingModule serviceBindingModule) {
      this.serviceBindingModule = Preconditions.checkNotNull(serviceBindingModule);
      return this;
    }

    public Builder managerBindingModule(ManagerBindingModule managerBindingModule) {
      this.managerBindingModule = Preconditions.checkNotNull(managerBindingModule);
      return this;
    }

    public Builder workManagerModule(WorkManagerModule workManagerModule) {
      this.workManagerModule = Preconditions.checkNotNull(workManagerModule);
      return this;
    }

    /**
     * Fails only if applicationModule() was never called; every other module has a default.
     */
    public AppComponent build() {
      // Checked first because the default WorkManagerModule below needs
      // applicationModule.getContext().
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (appServiceModule == null) {
        this.appServiceModule = new AppServiceModule();
      }
      if (appServicesModule == null) {
        this.appServicesModule = new AppServicesModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (remoteDataSourceModule == null) {
        this.remoteDataSourceModule = new RemoteDataSourceModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (networkInterceptorModule == null) {
        this.networkInterceptorModule = new NetworkInterceptorModule();
      }
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (repositoryBindingModule == null) {
        this.repositoryBindingModule = new RepositoryBindingModule();
      }
      if (serviceBindingModule == null) {
        this.serviceBindingModule = new ServiceBindingModule();
      }
      if (managerBindingModule == null) {
        this.managerBindingModule = new ManagerBindingModule();
      }
      if (workManagerModule == null) {
        // The only default that takes an argument, so it relies on the check above having passed.
        this.workManagerModule = new WorkManagerModule(applicationModule.getContext());
      }
      // Defaults stay on the builder. A second build reuses these module objects but makes a new
      // graph with its own singletons.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * One event bus for the parts of the project-details screen; the presenters are built on each
   * inject.
   */
  private final class ProjectDetailsComponentImpl implements ProjectDetailsComponent {
    /**
     * One contract for the component's life. The outer graph holds the component itself through
     * DoubleCheck, so the header, check-in edit, toggle, member check-in and project presenters
     * all share this one instance.
     */
    private final Provider<ProjectDetailsContract> projectDetailsContractProvider =
        DoubleCheck.provider((Provider) ProjectInformationHeaderFactoryProvider.getInstance());

    @Override
    public ProjectInformationHeaderInjector getHeaderFragmentComponent() {
      return new ProjectInformationHeaderInjector() {
        @Override
        public void inject(ProjectInformationHeaderFragment fragment) {
          // Each inject gets a new presenter from its factory. The contract provider itself is
          // passed in, not its instance.
          MvpFragment_MembersInjector.inject_injectedPresenter(fragment, ProjectInformationHeaderPresenterFactory.create(projectDetailsContractProvider, schedulerProvider, stringProvider, favoritesServiceProvider, projectsLocalStoreProvider).get());
        }
      };
    }

    @Override
    public CheckInEditActivityInjector getCheckInEditSingleComponent() {
      return new CheckInEditActivityInjector() {
        @Override
        public void inject(CheckInEditActivity activity) {
          // Each inject builds a fresh presenter that also takes the check-in repository provider.
          MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(activity, CheckInEditActivityPresenterFactory.create(projectDetailsContractProvider, stringProvider, schedulerProvider, checkInApiProvider).get());
        }
      };
    }

    @Override
    public ToggleCheckInWidgetComponent getToggleCheckInComponent() {
      return new ToggleCheckInWidgetComponent() {
        @Override
        public void inject(ToggleCheckInWidget toggleCheckInWidget) {
          // The presenter and the widget both take the geofencing repository through cast. Because
          // that provider is DoubleCheck-held, both receive the same object.
          ToggleCheckInWidget_MembersInjector.injectPresenter(toggleCheckInWidget, new ToggleCheckInWidgetPresenter(userRepositoryProvider.get(), checkInApiProvider.get(), projectDetailsContractProvider.get(), schedulerProvider.get(), projectsLocalStoreProvider.get(), locationProvider.get(), cast(geofencingRepositoryProvider.get())));
          ToggleCheckInWidget_MembersInjector.injectService(toggleCheckInWidget, locationProvider.get());
          ToggleCheckInWidget_MembersInjector.injectEventBus(toggleCheckInWidget, cast(geofencingRepositoryProvider.get()));
          ToggleCheckInWidget_MembersInjector.injectProvider(toggleCheckInWidget, schedulerProvider.get());
        }
      };
    }

    @Override
    public MemberCheckInsComponent getMemberCheckInsComponent() {
      return new MemberCheckInsComponent() {
        @Override
        public void inject(MemberCheckInsActivity memberCheckInsActivity) {
          // Built directly from five current instances on each inject.
          MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(memberCheckInsActivity, new MemberCheckInsActivityPresenter(checkInApiProvider.get(), schedulerProvider.get(), stringProvider.get(), projectDetailsContractProvider.get(), userRepositoryProvider.get()));
        }
      };
    }

    @Override
    public ProjectActivityComponent getFactoryProvider() {
      return new ProjectActivityComponent() {
        @Override
        public void inject(ProjectActivity view) {
          // ProjectCardsMapperFactory.create() is made fresh on each inject and passed as a
          // provider.
          MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(view, ProjectPresenterFactory.create(projectDetailsContractProvider, schedulerProvider, stringProvider, projectsServiceProvider, ProjectCardsMapperFactory.create(), sharedPreferencesProvider).get());
        }
      };
    }
  }

  /**
   * One attachment session (the bundle and the cached bitmaps) shared by the activity and its two
   * fragments until the flow ends.
   */
  private final class CreateAttachmentSessionComponentImpl implements CreateAttachmentSessionComponent {
    /**
     * Created with the component, so each new CreateAttachmentSessionComponentImpl carries its own
     * session.
     */
    private final AttachmentSessionStore session = AttachmentSessionProvider.newSession();

    @Override
    public DrawAnnotationsFragmentInjector drawAnnotationsFragmentInjector() {
      return new DrawAnnotationsFragmentInjector() {
        @Override
        public void inject(DrawAnnotationsFragment fragment) {
          // The draw presenter also takes the single photo storage, while the other two presenters
          // take the session alone.
          MvpFragment_MembersInjector.inject_injectedPresenter(fragment, new DrawAnnotationsPresenter(session, photoStorageProvider.get()));
        }
      };
    }

    @Override
    public CreateAttachmentComponent createAttachmentComponent() {
      return new CreateAttachmentComponent() {
        @Override
        public void inject(CreateAttachmentActivity activity) {
          MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(activity, new CreateAttachmentPresenter(session));
        }
      };
    }

    @Override
    public CropImageComponent cropImageComponent() {
      return new CropImageComponent() {
        @Override
        public void inject(CropImageFragment fragment) {
          MvpFragment_MembersInjector.inject_injectedPresenter(fragment, new CropImagePresenter(session));
        }
      };
    }
  }
}
