/*
 * Declares a refresh call and a BehaviorSubject stream of Announcement values.
 */
package no.sylador.domain.service.announcements_service;

public interface AnnouncementsService {

    void refresh();

    io.reactivex.subjects.BehaviorSubject<Announcement> getAnnouncements();
}
