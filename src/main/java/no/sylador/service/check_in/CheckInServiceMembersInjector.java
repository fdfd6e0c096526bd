/*
 * Assigns the check-in API to the service's checkInsRepository field, which must stay
 * package-visible.
 */
package no.sylador.service.check_in;

import no.sylador.checkin.repository.impl.CheckInApi;

public final class CheckInServiceMembersInjector {

  public static void injectRepository(CheckInService instance, CheckInApi repository) {
    instance.checkInsRepository = repository;
  }
}
