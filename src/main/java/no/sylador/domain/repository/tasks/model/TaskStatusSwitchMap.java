/*
 * Builds four int tables for task status, each indexed by ordinal: one over RemoteTaskStatus and
 * three over the domain TaskStatus. The remote table and the first domain table number OPEN,
 * IN_PROGRESS, COMPLETE or COMPLETED, and REJECTED as 1 to 4. The two domain tables whose names
 * end in $ and $$ also give UNKNOWN the number 5. All four are filled once in the static
 * initializer, which reuses local copies of the TaskStatus constants.
 */
package no.sylador.domain.repository.tasks.model;

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskStatus;

public final class TaskStatusSwitchMap {
	/**
	 * Remote COMPLETE gets 3, the same number that domain COMPLETED gets in the other tables; any
	 * remote constant not assigned below reads 0.
	 */
	public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskStatus = new int[RemoteTaskStatus.values().length];
	/**
	 * This table has no UNKNOWN entry, so TaskStatus.UNKNOWN reads 0 here but 5 in the two tables
	 * that follow.
	 */
	public static final int[] $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus;
	public static final int[] $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$;
	public static final int[] $SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$$;

	static {
		$SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskStatus[RemoteTaskStatus.OPEN.ordinal()] = 1;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskStatus[RemoteTaskStatus.IN_PROGRESS.ordinal()] = 2;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskStatus[RemoteTaskStatus.COMPLETE.ordinal()] = 3;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskStatus[RemoteTaskStatus.REJECTED.ordinal()] = 4;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus = new int[TaskStatus.values().length];
		// The constants are kept in locals so the later tables index the same ordinals; each table
		// is sized from TaskStatus.values().length before it is filled.
		TaskStatus open = TaskStatus.OPEN;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[open.ordinal()] = 1;
		TaskStatus inProgress = TaskStatus.IN_PROGRESS;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[inProgress.ordinal()] = 2;
		TaskStatus completed = TaskStatus.COMPLETED;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[completed.ordinal()] = 3;
		TaskStatus rejected = TaskStatus.REJECTED;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus[rejected.ordinal()] = 4;
		// Holds the same entries as the first domain table, plus UNKNOWN at 5.
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$ = new int[TaskStatus.values().length];
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$[open.ordinal()] = 1;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$[inProgress.ordinal()] = 2;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$[completed.ordinal()] = 3;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$[rejected.ordinal()] = 4;
		TaskStatus unknown = TaskStatus.UNKNOWN;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$[unknown.ordinal()] = 5;
		// Holds the same contents as the previous table, but in a separate array, so writing to
		// one leaves the other unchanged.
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$$ = new int[TaskStatus.values().length];
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$$[open.ordinal()] = 1;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$$[inProgress.ordinal()] = 2;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$$[completed.ordinal()] = 3;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$$[rejected.ordinal()] = 4;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskStatus$$[unknown.ordinal()] = 5;
	}
}
