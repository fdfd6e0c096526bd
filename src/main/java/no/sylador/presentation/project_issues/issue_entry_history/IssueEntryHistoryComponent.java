/*
 * Declares the entry point that injects an IssueEntryHistoryActivity's dependencies.
 */
package no.sylador.presentation.project_issues.issue_entry_history;

public interface IssueEntryHistoryComponent {

    void inject(IssueEntryHistoryActivity instance);
}
