/*
 * Stores the given ServiceCallbacks in the service's pushNotificationService field, although the
 * parameter is named tokenService.
 */
package no.sylador.service.firebase_token;

import no.sylador.domain.service.ServiceCallbacks;

public final class FirebaseTokenServiceMembersInjector {

  public static void injectTokenService(
      FirebaseTokenService instance, ServiceCallbacks tokenService) {
    instance.pushNotificationService = tokenService;
  }
}
