/*
 * Each method takes a concrete domain service and returns that same instance typed as its
 * interface. Consumers then depend only on the interface, and the implementation behind it is
 * chosen in one place. The class holds no state and adds no logic. The return type is what callers
 * receive, which matters where it differs from the method name.
 */
package no.sylador.core.di.module

import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService
import no.sylador.domain.service.blobs_creating_service.DefaultBlobsCreatingService
import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingService
import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingServiceImpl
import no.sylador.domain.service.create_document_service.CreateDocumentService
import no.sylador.domain.service.create_document_service.CreateDocumentServiceImpl
import no.sylador.domain.service.create_issue_service.CreateIssueGateway
import no.sylador.domain.service.create_issue_service.CreateIssueServiceImpl
import no.sylador.domain.service.downloader.DownloadService
import no.sylador.domain.service.downloader.ResourceFileService
import no.sylador.domain.service.geofencing_service.GeofencingService
import no.sylador.domain.service.geofencing_service.GeofencingServiceImpl
import no.sylador.domain.service.issue_chat_service.IssueChatService
import no.sylador.domain.service.issue_chat_service.IssueChatServiceImpl
import no.sylador.domain.service.notifications.NotificationsService
import no.sylador.domain.service.notifications.UnreadNotificationsServiceImpl
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.domain.service.projects_service.ProjectsServiceImpl
import no.sylador.domain.service.work.WorkManagerScheduler
import no.sylador.domain.service.work.WorkRequestProvider

/**
 * Binds each domain service implementation to its interface.
 */
class ServiceBindingModule {

    /**
     * All ten bindings follow the same rule: no wrapping or copying, just the passed object under
     * its interface type.
     */
    fun bindBlobsCreatingService(impl: DefaultBlobsCreatingService): BlobsCreatingService = impl

    fun bindBlobsUploadingService(impl: BlobsUploadingServiceImpl): BlobsUploadingService = impl

    fun bindCreateDocumentService(impl: CreateDocumentServiceImpl): CreateDocumentService = impl

    /**
     * The interface here is CreateIssueGateway, so code that asks for the gateway receives
     * CreateIssueServiceImpl.
     */
    fun bindCreateIssueService(impl: CreateIssueServiceImpl): CreateIssueGateway = impl

    /**
     * ResourceFileService is the implementation behind the DownloadService interface.
     */
    fun bindFilesDownloadService(impl: ResourceFileService): DownloadService = impl

    fun bindGeofencingService(impl: GeofencingServiceImpl): GeofencingService = impl

    fun bindIssueChatService(impl: IssueChatServiceImpl): IssueChatService = impl

    /**
     * The NotificationsService interface is backed by the unread-notifications implementation.
     */
    fun bindUserNotificationsService(impl: UnreadNotificationsServiceImpl): NotificationsService = impl

    fun bindProjectsService(impl: ProjectsServiceImpl): ProjectsService = impl

    /**
     * WorkManagerScheduler is exposed under the WorkRequestProvider type.
     */
    fun bindWorkManagerService(impl: WorkManagerScheduler): WorkRequestProvider = impl
}
