/*
 * Injection component contract that supplies dependencies to an AssigneePickerActivity.
 */
package no.sylador.presentation.assignee_picker;

public interface AssigneePickerComponent {
    void inject(AssigneePickerActivity activity);
}
