/*
 * Maps StatusCode ordinals to switch case numbers: THIS_SFI_CODE_ALREADY_EXISTS becomes case 1,
 * and every other code keeps 0, matching no case.
 */
package no.sylador.presentation.project_checklists.create_checklist_node;

import no.sylador.core.extensions.StatusCode;

public final class CreateChecklistNodeSwitchMap {
	public static final int[] $SwitchMap$no$sylador$core$extensions$StatusCode = new int[StatusCode.values().length];

	static {
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.THIS_SFI_CODE_ALREADY_EXISTS.ordinal()] = 1;
	}
}
