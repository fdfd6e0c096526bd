/*
 * Contract for giving a FormsActivity its presenter; FormsActivityInjector implements it.
 */
package no.sylador.presentation.forms;

public interface FormsInjector {
  void injectInto(FormsActivity activity);
}
