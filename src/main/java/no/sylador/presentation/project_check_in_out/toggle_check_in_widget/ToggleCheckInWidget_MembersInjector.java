/*
 * Writes each dependency straight into a field of a ToggleCheckInWidget through one static method
 * per field. This means those widget fields must be reachable from this package. injectMembers
 * itself sets nothing, so a caller has to invoke each static method to fill the widget.
 */
package no.sylador.presentation.project_check_in_out.toggle_check_in_widget;

import no.sylador.geofencing.GeofencingService;
import no.sylador.domain.service.location.LocationProvider;
import no.sylador.util.providers.SchedulerProvider;

public final class ToggleCheckInWidget_MembersInjector implements dagger.MembersInjector<ToggleCheckInWidget> {
  /**
   * Deliberately empty: injection goes through the static methods below.
   */
  @Override
  public void injectMembers(ToggleCheckInWidget instance) {
  }

  /**
   * The GeofencingService argument, named eventBus, lands in the widget field named
   * geofencingRepository.
   */
  public static void injectEventBus(ToggleCheckInWidget instance, GeofencingService eventBus) {
    instance.geofencingRepository = eventBus;
  }

  public static void injectPresenter(ToggleCheckInWidget instance,
      ToggleCheckInWidgetPresenter presenter) {
    // No null check is made, so whatever presenter is passed is stored as is.
    instance.injectedPresenter = presenter;
  }

  public static void injectService(ToggleCheckInWidget instance, LocationProvider service) {
    instance.locationProvider = service;
  }

  public static void injectProvider(ToggleCheckInWidget instance, SchedulerProvider provider) {
    instance.schedulerProvider = provider;
  }
}
