/*
 * Static setter that stores a PushMessageHandler into the notificationNavigationService field of a
 * NotificationService, with no null check.
 */
package no.sylador.service.notification;

import dagger.MembersInjector;
import no.sylador.domain.service.PushMessageHandler;

public final class NotificationService_MembersInjector {
  public static void injectDomainService(NotificationService instance,
      PushMessageHandler notificationNavigationService) {
    instance.notificationNavigationService = notificationNavigationService;
  }
}
