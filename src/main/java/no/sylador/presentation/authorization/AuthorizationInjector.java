/*
 * Single entry point through which an AuthorizationActivity receives its injected members.
 */
package no.sylador.presentation.authorization;

public interface AuthorizationInjector {

  void injectMembers(AuthorizationActivity target);

}
