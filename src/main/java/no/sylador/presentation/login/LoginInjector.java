/*
 * Declares the single injection entry point for LoginActivity.
 */
package no.sylador.presentation.login;

public interface LoginInjector {
  void inject(LoginActivity activity);
}
