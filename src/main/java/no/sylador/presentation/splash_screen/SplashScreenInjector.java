/*
 * Contract for filling in the dependencies of a SplashScreenActivity.
 */
package no.sylador.presentation.splash_screen;

public interface SplashScreenInjector {
	void inject(SplashScreenActivity activity);
}
