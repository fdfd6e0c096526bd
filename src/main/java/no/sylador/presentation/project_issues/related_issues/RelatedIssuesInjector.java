/*
 * Contract for supplying a RelatedIssuesActivity's dependencies before it is used.
 */
package no.sylador.presentation.project_issues.related_issues;

public interface RelatedIssuesInjector {
    void inject(RelatedIssuesActivity activity);
}
