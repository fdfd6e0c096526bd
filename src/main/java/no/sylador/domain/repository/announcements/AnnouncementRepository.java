package no.sylador.domain.repository.announcements;

import io.reactivex.x;

import java.util.List;

/**
 * Announcements are delivered as whole lists, and marking one as read is addressed by its id
 * alone.
 */
public interface AnnouncementRepository {
    x<List<AnnouncementModel>> observeAnnouncements();

    io.reactivex.a_2 markAsRead(String id);
}
