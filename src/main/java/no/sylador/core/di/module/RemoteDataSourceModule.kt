/*
 * Builds Retrofit service proxies, one provider per API interface, all from the single Retrofit
 * instance passed in, so they share its base URL, HTTP client and converters. Each call to
 * retrofit.create returns a new proxy, so callers of different providers never share a proxy
 * object. Provider names do not always match the interface they create; the comments below give
 * the mapping.
 */
package no.sylador.core.di.module

import no.sylador.api.blobs.BlobApi
import no.sylador.api.catenda.CatendaApi
import no.sylador.api.changerequests.ChangeRequestApi
import no.sylador.api.checkins.CheckInApi
import no.sylador.api.counter.CounterApi
import no.sylador.api.devices.DevicesApi
import no.sylador.api.invitations.InvitationsApi
import no.sylador.api.members.MembersApi
import no.sylador.api.membership.MembershipApi
import no.sylador.api.milestones.MilestonesApi
import no.sylador.api.notification.NotificationApi
import no.sylador.api.submittals.SubmittalsApi
import no.sylador.api.tasks.TasksApi
import no.sylador.api.timetrack.TimeTrackApi
import no.sylador.checklists.remote.api.ChecklistApi
import no.sylador.comments.remote.CommentsApi
import no.sylador.documents.remote.DocumentsApi
import no.sylador.domain.data.remote.endpoint.announcements.AnnouncementApi
import no.sylador.domain.data.remote.endpoint.favorites.FavoriteApi
import no.sylador.domain.data.remote.endpoint.organizations.Organization
import no.sylador.domain.data.remote.endpoint.projects.ProjectsApi
import no.sylador.domain.data.remote.endpoint.reports.RemoteReportService
import no.sylador.domain.data.remote.endpoint.tags.RemoteTagApi
import no.sylador.remote.files.FilesApi
import no.sylador.remote.geofencing.GeofencingApi
import no.sylador.remote.issues.IssuesApi
import retrofit2.Retrofit

class RemoteDataSourceModule {

    /**
     * Creates CounterApi, the interface that UtilRepositoryImpl wraps.
     */
    fun provideUtilRemoteDataSource(retrofit: Retrofit) = retrofit.create(CounterApi::class.java)

    fun provideAnnouncementsRemoteDataSource(retrofit: Retrofit) = retrofit.create(AnnouncementApi::class.java)

    fun provideBlobsRemoteDataSource(retrofit: Retrofit) = retrofit.create(BlobApi::class.java)

    /**
     * Creates CatendaApi.
     */
    fun provideCateringRemoteDataSource(retrofit: Retrofit) = retrofit.create(CatendaApi::class.java)

    fun provideChangeRequestRemoteDataSource(retrofit: Retrofit) = retrofit.create(ChangeRequestApi::class.java)

    fun provideCheckInsRemoteDataSource(retrofit: Retrofit) = retrofit.create(CheckInApi::class.java)

    fun provideChecklistRemoteDataSource(retrofit: Retrofit) = retrofit.create(ChecklistApi::class.java)

    /**
     * Creates DocumentsApi.
     */
    fun provideDocumentRemoteDataSource(retrofit: Retrofit) = retrofit.create(DocumentsApi::class.java)

    /**
     * Creates a separate DocumentsApi proxy with the same endpoints and configuration as the
     * provider above.
     */
    fun provideDocumentRemoteDataSourceAlt(retrofit: Retrofit) = retrofit.create(DocumentsApi::class.java)

    fun provideFavoriteRemoteDataSource(retrofit: Retrofit) = retrofit.create(FavoriteApi::class.java)

    fun provideFilesRemoteDataSource(retrofit: Retrofit) = retrofit.create(FilesApi::class.java)

    fun provideGeofenceRemoteDataSource(retrofit: Retrofit) = retrofit.create(GeofencingApi::class.java)

    fun provideIssuesRemoteDataSource(retrofit: Retrofit) = retrofit.create(IssuesApi::class.java)

    fun provideMembershipRemoteDataSource(retrofit: Retrofit) = retrofit.create(MembershipApi::class.java)

    fun provideMilestoneRemoteDataSource(retrofit: Retrofit) = retrofit.create(MilestonesApi::class.java)

    /**
     * Creates the Organization interface.
     */
    fun provideOrganizationRemoteDataSource(retrofit: Retrofit) = retrofit.create(Organization::class.java)

    /**
     * Creates InvitationsApi.
     */
    fun provideProjectInfoRemoteDataSource(retrofit: Retrofit) = retrofit.create(InvitationsApi::class.java)

    /**
     * Creates MembersApi.
     */
    fun provideProjectMembersRemoteDataSource(retrofit: Retrofit) = retrofit.create(MembersApi::class.java)

    fun provideProjectsRemoteDataSource(retrofit: Retrofit) = retrofit.create(ProjectsApi::class.java)

    /**
     * Creates DevicesApi.
     */
    fun providePushNotificationRemoteDataSource(retrofit: Retrofit) = retrofit.create(DevicesApi::class.java)

    /**
     * Creates RemoteReportService.
     */
    fun provideReportsRemoteDataSource(retrofit: Retrofit) = retrofit.create(RemoteReportService::class.java)

    fun provideSubmittalRemoteDataSource(retrofit: Retrofit) = retrofit.create(SubmittalsApi::class.java)

    /**
     * Creates RemoteTagApi.
     */
    fun provideTagsRemoteDataSource(retrofit: Retrofit) = retrofit.create(RemoteTagApi::class.java)

    /**
     * Creates CommentsApi and declares its return type, while the other providers leave theirs to
     * inference.
     */
    fun provideResourceRemoteDataSource(retrofit: Retrofit): CommentsApi =
        retrofit.create(CommentsApi::class.java)

    fun provideTasksRemoteDataSource(retrofit: Retrofit) = retrofit.create(TasksApi::class.java)

    fun provideTimeTrackingRemoteDataSource(retrofit: Retrofit) = retrofit.create(TimeTrackApi::class.java)

    /**
     * Creates NotificationApi.
     */
    fun provideUnreadItemsRemoteDataSource(retrofit: Retrofit) = retrofit.create(NotificationApi::class.java)

}
