/*
 * Declares the single method that supplies a MilestoneDetailsActivity with its dependencies.
 */
package no.sylador.presentation.project_milestones.milestone_details;

public interface MilestoneDetailsComponent {
    void inject(MilestoneDetailsActivity activity);
}
