/*
 * Wraps the announcement API. Announcements are fetched and each is mapped to a model, while
 * marking one as read is passed straight through to the API's view-recording call with the same
 * ID.
 */
package no.sylador.domain.repository.announcements

import io.reactivex.Single
import io.reactivex.Completable

import no.sylador.domain.data.remote.endpoint.announcements.AnnouncementApi

class AnnouncementRepositoryImpl(
    private val announcementsRemoteDataSource: AnnouncementApi
) : AnnouncementRepository {

    override fun observeAnnouncements(): Single<List<AnnouncementModel>> =
        announcementsRemoteDataSource.getAnnouncements().map { t ->
            t.data?.map { it.toAnnouncementModel() }
        }

    override fun markAsRead(announcementId: String): Completable =
        announcementsRemoteDataSource.recordView(announcementId)

}
