/*
 * Holds two int tables indexed by ordinal, one over RemoteTaskResourceType and one over
 * TaskResourceType. Both give ISSUE, PROJECT, FORM and CHECKLIST_NODE the numbers 1 to 4, so the
 * same name yields the same number in either table. Both are filled in the static initializer when
 * the class loads.
 */
package no.sylador.domain.repository.tasks.model;

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskResourceType;

public final class TaskResourceSwitchMap {
	public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType = new int[RemoteTaskResourceType.values().length];
	/**
	 * Declared without a value and assigned exactly once in the static block, as final requires.
	 */
	public static final int[] $SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType;

	static {
		// Constants not listed, such as the UNKNOWN that the mapper returns, keep 0 in either
		// table.
		$SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.ISSUE.ordinal()] = 1;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.PROJECT.ordinal()] = 2;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.FORM.ordinal()] = 3;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.CHECKLIST_NODE.ordinal()] = 4;
		// Sized from TaskResourceType.values(), so every domain constant has a slot, including
		// ones left at 0.
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType = new int[TaskResourceType.values().length];
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.ISSUE.ordinal()] = 1;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.PROJECT.ordinal()] = 2;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.FORM.ordinal()] = 3;
		$SwitchMap$no$sylador$domain$repository$tasks$model$TaskResourceType[TaskResourceType.CHECKLIST_NODE.ordinal()] = 4;
	}
}
