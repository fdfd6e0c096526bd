/*
 * Contract for filling in the dependencies of a NotificationSettingsActivity.
 */
package no.sylador.presentation.settings.notifications;

public interface NotificationSettingsInjector {
  void inject(NotificationSettingsActivity activity);
}
