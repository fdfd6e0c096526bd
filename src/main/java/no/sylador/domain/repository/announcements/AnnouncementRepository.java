/*
 * Declares a one-shot announcement list fetch and marking one announcement read by id.
 */
package no.sylador.domain.repository.announcements;

import io.reactivex.Single;

import java.util.List;

public interface AnnouncementRepository {
    Single<List<AnnouncementModel>> observeAnnouncements();

    io.reactivex.Completable markAsRead(String id);
}
