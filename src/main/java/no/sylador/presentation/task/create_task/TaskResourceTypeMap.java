/*
 * Builds a lookup from each TaskResourceType ordinal to a case number, ISSUE 1, UNKNOWN 2, PROJECT
 * 3, FORM 4, CHECKLIST_NODE 5, filled once in the static block when the class first loads.
 */
package no.sylador.presentation.task.create_task;

import no.sylador.domain.repository.tasks.model.TaskResourceType;

// Maps TaskResourceType ordinals to switch case indexes.
public final class TaskResourceTypeMap {
  /**
   * The array is sized by TaskResourceType.values().length, so every ordinal indexes safely; a
   * constant not listed below keeps 0 and matches none of the numbers 1 to 5.
   */
  public static final int[] $SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType = new int[TaskResourceType.values().length];

  static {
    $SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.ISSUE.ordinal()] = 1;
    $SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.UNKNOWN.ordinal()] = 2;
    $SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.PROJECT.ordinal()] = 3;
    $SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.FORM.ordinal()] = 4;
    $SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.CHECKLIST_NODE.ordinal()] = 5;
  }
}
