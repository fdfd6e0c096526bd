/*
 * Declares the entry point that injects an IssuesActivity's dependencies.
 */
package no.sylador.presentation.project_issues.issues;

public interface IssuesComponent {

    void inject(IssuesActivity instance);
}
