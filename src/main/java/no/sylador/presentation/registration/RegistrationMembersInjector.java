/*
 * Contract that RegistrationInjector implements to give a registration activity its presenter.
 */
package no.sylador.presentation.registration;

public interface RegistrationMembersInjector {
  void injectMembers(RegistrationActivity instance);
}
