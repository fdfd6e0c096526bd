/*
 * Single-method callback that receives one untyped item per accept call.
 */
package no.sylador.presentation.project_check_in_out.checked_in_widget;

public interface CheckedInWidgetListener {

	void accept(Object item);
}
