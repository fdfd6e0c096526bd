/*
 * Single-method contract through which an OfflineProjectsFragment receives its presenter.
 */
package no.sylador.presentation.projects.offline_projects;

public interface OfflineProjectsFragmentInjector {
  void inject(OfflineProjectsFragment fragment);
}
