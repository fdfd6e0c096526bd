/*
 * Injects an AnnouncementView's presenter field. Each injectMembers call builds a new
 * AnnouncementsPresenter from the service given to the constructor, and the static injectField
 * only does the assignment.
 */
package no.sylador.announcement;

import dagger.MembersInjector;

import no.sylador.domain.service.announcements_service.AnnouncementsService;

public final class PresenterFieldInjector implements MembersInjector<AnnouncementView> {
  private final AnnouncementsService announcementsService;

  public PresenterFieldInjector(AnnouncementsService announcementsService) {
    this.announcementsService = announcementsService;
  }

  @Override
  public void injectMembers(AnnouncementView instance) {
    // A fresh presenter is created on every call, so injecting the same view twice replaces its
    // first presenter.
    injectField(instance, new AnnouncementsPresenter(announcementsService));
  }

  public static void injectField(AnnouncementView instance, AnnouncementsPresenter field) {
    instance.presenter = field;
  }
}
