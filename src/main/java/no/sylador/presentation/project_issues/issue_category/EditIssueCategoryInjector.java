/*
 * Contract for injecting dependencies into the issue-category edit activity.
 */
package no.sylador.presentation.project_issues.issue_category;

public interface EditIssueCategoryInjector {
  void inject(EditIssueCategoryActivity target);
}
