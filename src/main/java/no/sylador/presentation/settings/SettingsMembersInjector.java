package no.sylador.presentation.settings;

/**
 * Implemented by SettingsInjector; injects one new presenter per call.
 */
public interface SettingsMembersInjector {
  void injectMembers(SettingsActivity instance);
}
