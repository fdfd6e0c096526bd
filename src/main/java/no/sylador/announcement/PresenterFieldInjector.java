package no.sylador.announcement;

import e.a_2;

public final class PresenterFieldInjector implements a_2<AnnouncementView> {
  @Override
  public void injectMembers(AnnouncementView instance) {
    // There is no provider; each injected view gets its own new AnnouncementsPresenter.
    injectField(instance, new AnnouncementsPresenter());
  }

  public static void injectField(AnnouncementView instance, AnnouncementsPresenter field) {
    instance.presenter = field;
  }
}
