package no.sylador.presentation.splash_screen;

import no.sylador.core.mvp.MvpView;

/**
 * Declares no methods of its own, so the splash screen relies only on MvpView.
 */
public interface SplashScreenView extends MvpView {
}
