/*
 * Declares the single method that supplies a MilestonesActivity with its dependencies.
 */
package no.sylador.presentation.project_milestones.milestones;

public interface MilestonesComponent {
  void inject(MilestonesActivity activity);
}
