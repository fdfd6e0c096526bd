/*
 * Declares the entry point that fills a ReadByDialogFragment's dependencies.
 */
package no.sylador.presentation.project_issues.issue_chat.read_by;

public interface ReadByComponent {

    void inject(ReadByDialogFragment instance);
}
