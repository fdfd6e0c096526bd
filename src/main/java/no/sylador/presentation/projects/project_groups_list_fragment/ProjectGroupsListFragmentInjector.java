/*
 * Single-method contract through which a ProjectGroupsListFragment receives its presenter.
 */
package no.sylador.presentation.projects.project_groups_list_fragment;

public interface ProjectGroupsListFragmentInjector {
  void inject(ProjectGroupsListFragment fragment);
}
