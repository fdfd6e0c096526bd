/*
 * Declares milestone operations of a project. It can read one milestone, read all of them as
 * Milestones, or update one from a MilestoneUpdate and emit the updated Milestone.
 */
package no.sylador.repository.milestones;

import io.reactivex.Completable;
import io.reactivex.Single;

import no.sylador.domain.repository.milestones.model.Milestone;
import no.sylador.domain.repository.milestones.model.MilestoneUpdate;
import no.sylador.domain.repository.milestones.model.Milestones;

public interface MilestonesApi {

    /**
     * Deletes one image of the milestone.
     */
    Completable deleteImage(String projectId, String milestoneId, String imageId);

    Single<Milestone> getMilestone(String projectId, String milestoneId);

    Single<Milestones> getMilestones(String projectId);

    Single<Milestone> updateMilestone(String projectId, String milestoneId, MilestoneUpdate milestoneUpdate);
}
