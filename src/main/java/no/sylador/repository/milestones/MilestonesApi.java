package no.sylador.repository.milestones;

import io.reactivex.Completable;
import io.reactivex.x;

import no.sylador.domain.repository.milestones.model.Milestone;
import no.sylador.domain.repository.milestones.model.MilestoneUpdate;
import no.sylador.domain.repository.milestones.model.Milestones;

/**
 * Milestone operations, all keyed by project id.
 */
public interface MilestonesApi {

    /**
     * Deletion also needs a user id.
     */
    Completable deleteMilestone(String projectId, String milestoneId, String userId);

    x<Milestone> getMilestone(String projectId, String milestoneId);

    x<Milestones> getMilestones(String projectId);

    /**
     * An update yields the resulting Milestone.
     */
    x<Milestone> updateMilestone(String projectId, String milestoneId, MilestoneUpdate milestoneUpdate);
}
