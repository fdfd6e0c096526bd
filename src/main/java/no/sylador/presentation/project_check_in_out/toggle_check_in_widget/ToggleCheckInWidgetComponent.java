/*
 * Declares the injection entry point that fills a ToggleCheckInWidget's dependencies.
 */
package no.sylador.presentation.project_check_in_out.toggle_check_in_widget;

public interface ToggleCheckInWidgetComponent {
    void inject(ToggleCheckInWidget toggleCheckInWidget);
}
