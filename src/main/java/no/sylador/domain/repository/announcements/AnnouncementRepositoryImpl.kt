package no.sylador.domain.repository.announcements

import io.reactivex.x
import io.reactivex.a_2

import no.sylador.domain.data.remote.endpoint.announcements.AnnouncementApi

class AnnouncementRepositoryImpl(
    private val announcementsRemoteDataSource: AnnouncementApi
) : AnnouncementRepository {

    /**
     * Each remote announcement maps one-to-one; the order is kept.
     */
    override fun observeAnnouncements(): x<List<AnnouncementModel>> =
        announcementsRemoteDataSource.getActiveAnnouncements().v { t ->
            t.data?.map { it.toAnnouncementModel() }
        }

    /**
     * The ID goes unchanged to recordView.
     */
    override fun markAsRead(announcementId: String): a_2 =
        announcementsRemoteDataSource.recordView(announcementId)

}
