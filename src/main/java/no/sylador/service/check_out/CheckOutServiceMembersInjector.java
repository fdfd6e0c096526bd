/*
 * Same pattern for the check-out service: its checkInsRepository field takes a CheckInApi
 * directly.
 */
package no.sylador.service.check_out;

import no.sylador.checkin.repository.impl.CheckInApi;

public final class CheckOutServiceMembersInjector {

  public static void injectRepository(CheckOutService instance, CheckInApi repository) {
    instance.checkInsRepository = repository;
  }
}
