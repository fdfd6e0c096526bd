/*
 * Lets a PasswordResetActivity receive its dependencies from a component implementation.
 */
package no.sylador.presentation.password_reset;

public interface PasswordResetInjector {

	void inject(PasswordResetActivity activity);
}
