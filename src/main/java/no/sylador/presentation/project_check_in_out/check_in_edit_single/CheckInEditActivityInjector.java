/*
 * Lets a CheckInEditActivity receive its dependencies from a component implementation.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single;

public interface CheckInEditActivityInjector {

	void inject(CheckInEditActivity activity);
}
