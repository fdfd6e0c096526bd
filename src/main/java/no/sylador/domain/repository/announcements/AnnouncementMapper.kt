package no.sylador.domain.repository.announcements

import no.sylador.domain.data.remote.endpoint.announcements.RemoteAnnouncement

/**
 * The remote id becomes id; null values pass through unchanged.
 */
fun RemoteAnnouncement.toAnnouncementModel(): AnnouncementModel =
    AnnouncementModel(
        id = this.id,
        text = this.text,
        startDate = this.startDate,
        endDate = this.endDate,
    )
