/*
 * Declares the single injection entry point for NewPasswordActivity.
 */
package no.sylador.presentation.new_password;

public interface NewPasswordInjector {
  void inject(NewPasswordActivity activity);
}
