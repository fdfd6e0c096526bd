/*
 * Maps each MilestoneDetailsActionId ordinal to a case number: CAMERA to 1 and GALLERY to 2. The
 * array has one slot per constant, and any constant not listed keeps the default 0.
 */
package no.sylador.presentation.project_milestones.milestone_details;

public final class MilestoneDetailsActionIdSwitchMap {

  public static final int[] $SwitchMap$no$sylador$presentation$project_milestones$milestone_details$MilestoneDetailsActionId = new int[MilestoneDetailsActionId.values().length];

  static {
    $SwitchMap$no$sylador$presentation$project_milestones$milestone_details$MilestoneDetailsActionId[MilestoneDetailsActionId.CAMERA.ordinal()] = 1;
    $SwitchMap$no$sylador$presentation$project_milestones$milestone_details$MilestoneDetailsActionId[MilestoneDetailsActionId.GALLERY.ordinal()] = 2;
  }

}
