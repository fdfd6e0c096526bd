/*
 * Lets a CheckedInWidget receive its dependencies from a component implementation.
 */
package no.sylador.presentation.project_check_in_out.checked_in_widget;

public interface CheckedInWidgetInjector {

	void inject(CheckedInWidget widget);
}
