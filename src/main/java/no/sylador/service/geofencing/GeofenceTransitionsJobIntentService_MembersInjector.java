/*
 * Static setters that write dependencies straight into fields of an existing
 * GeofenceTransitionsJobIntentService. Each does one assignment with no null check, so a null
 * argument is stored as is, and the fields must be reachable from this package. Setter names do
 * not always match the field they fill; for example, injectContext stores a UserRepository into
 * usersRepository.
 */
package no.sylador.service.geofencing;

import dagger.MembersInjector;
import no.sylador.checkin.repository.impl.CheckInApi;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.service.geofencing_service.GeofencingService;
import no.sylador.service.notification.GeofencingNotifications;

public final class GeofenceTransitionsJobIntentService_MembersInjector {
  public static void injectRepository(GeofenceTransitionsJobIntentService instance,
      CheckInApi checkInsRepository) {
    instance.checkInsRepository = checkInsRepository;
  }

  public static void injectGeofencingNotifications(GeofenceTransitionsJobIntentService instance,
      GeofencingNotifications geofencingNotifications) {
    instance.geofencingNotifications = geofencingNotifications;
  }

  /**
   * This GeofencingService comes from no.sylador.geofencing, not the imported domain type that
   * injectGeofencingService takes.
   */
  public static void injectSettings(GeofenceTransitionsJobIntentService instance,
      no.sylador.geofencing.GeofencingService geofencingRepository) {
    instance.geofencingRepository = geofencingRepository;
  }

  public static void injectGeofencingService(GeofenceTransitionsJobIntentService instance,
      GeofencingService geofencingService) {
    instance.geofencingService = geofencingService;
  }

  public static void injectContext(GeofenceTransitionsJobIntentService instance,
      UserRepository usersRepository) {
    instance.usersRepository = usersRepository;
  }
}
