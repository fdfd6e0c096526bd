/*
 * Declares the single injection entry point for GenericWebViewActivity.
 */
package no.sylador.presentation.generic_web_view;

public interface GenericWebViewInjector {
  void inject(GenericWebViewActivity activity);
}
