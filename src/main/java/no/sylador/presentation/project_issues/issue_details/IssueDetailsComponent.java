/*
 * Declares the entry point that injects an IssueDetailsActivity's dependencies.
 */
package no.sylador.presentation.project_issues.issue_details;

public interface IssueDetailsComponent {
    void inject(IssueDetailsActivity target);
}
