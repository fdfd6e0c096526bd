/*
 * Maps each TaskStatus constant to a fixed case number, looked up by the constant's ordinal in a
 * static int array that is filled once when the class loads.
 */
package no.sylador.presentation.task.tasks.adapter;

import no.sylador.domain.repository.tasks.model.TaskStatus;

public final class TaskStatusSwitchMap {
    /**
     * Sized to the enum's constant count. OPEN gives 1 through UNKNOWN at 5, and any constant not
     * listed keeps the array default of 0.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus = new int[TaskStatus.values().length];

    static {
        $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[TaskStatus.OPEN.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[TaskStatus.IN_PROGRESS.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[TaskStatus.COMPLETED.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[TaskStatus.REJECTED.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[TaskStatus.UNKNOWN.ordinal()] = 5;
    }
}
