/*
 * Holds two lookup tables, one for TaskAssignee and one for TaskAssignedBy. Each is indexed by a
 * constant's ordinal and gives a fixed case number, and both are filled in the static block when
 * the class first loads.
 */
package no.sylador.presentation.task.tasks.customization;

public final class TaskAssigneeSwitchMap {
    public static final int[] $SwitchMap$no$sylador$presentation$task$tasks$customization$TaskAssignee = new int[TaskAssignee.values().length];
    public static final int[] $SwitchMap$no$sylador$presentation$task$tasks$customization$TaskAssignedBy;

    static {
        $SwitchMap$no$sylador$presentation$task$tasks$customization$TaskAssignee[TaskAssignee.ME.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$task$tasks$customization$TaskAssignee[TaskAssignee.ANYONE.ordinal()] = 2;
        $SwitchMap$no$sylador$presentation$task$tasks$customization$TaskAssignee[TaskAssignee.ANYONE_BUT_ME.ordinal()] = 3;
        // This table is assigned here, after the TaskAssignee table is filled, rather than at its
        // declaration. ME gives 1 and ANYONE gives 2, and any other constant reads 0.
        $SwitchMap$no$sylador$presentation$task$tasks$customization$TaskAssignedBy = new int[TaskAssignedBy.values().length];
        $SwitchMap$no$sylador$presentation$task$tasks$customization$TaskAssignedBy[TaskAssignedBy.ME.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$task$tasks$customization$TaskAssignedBy[TaskAssignedBy.ANYONE.ordinal()] = 2;
    }
}
