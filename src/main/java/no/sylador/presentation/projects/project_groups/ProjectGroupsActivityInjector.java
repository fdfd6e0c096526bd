/*
 * Single-method contract through which a ProjectGroupsActivity receives its presenter.
 */
package no.sylador.presentation.projects.project_groups;

public interface ProjectGroupsActivityInjector {
  void inject(ProjectGroupsActivity activity);
}
