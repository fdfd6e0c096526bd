/*
 * Declares the single injection entry point for InfoActivity.
 */
package no.sylador.presentation.info;

public interface InfoInjector {
  void inject(InfoActivity activity);
}
