/*
 * Declares the injection entry point that DaggerCreateIssueComponent implements to give a
 * CreateIssueActivity its presenter.
 */
package no.sylador.presentation.project_issues.create_issue;

public interface CreateIssueComponent {
   void inject(CreateIssueActivity activity);
}
