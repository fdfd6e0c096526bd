/*
 * Maps each MilestoneStatus ordinal to a case number, INCOMPLETE to 1 and COMPLETE to 2. The array
 * has one slot per constant, and any unlisted constant reads 0.
 */
package no.sylador.presentation.project_milestones.milestone_details;

import no.sylador.domain.repository.milestones.model.MilestoneStatus;

public final class MilestoneStatusSwitchMap {

  public static final int[] $SwitchMap$no$sylador$domain$repository$milestones$model$MilestoneStatus = new int[MilestoneStatus.values().length];

  static {
    $SwitchMap$no$sylador$domain$repository$milestones$model$MilestoneStatus[MilestoneStatus.INCOMPLETE.ordinal()] = 1;
    $SwitchMap$no$sylador$domain$repository$milestones$model$MilestoneStatus[MilestoneStatus.COMPLETE.ordinal()] = 2;
  }

}
