/*
 * Turns StatusCode ordinals into switch case numbers for the move-node code. The six UPDATE_PARENT
 * codes map to cases 1 through 6 in the order listed, and any other code keeps 0, matching no
 * case.
 */
package no.sylador.presentation.project_checklists.move_checklist_node;

import no.sylador.core.extensions.StatusCode;

public final class MoveChecklistNodeSwitchMap {
	/**
	 * The array is sized to StatusCode.values().length, so every ordinal is a valid index.
	 */
	public static final int[] $SwitchMap$no$sylador$core$extensions$StatusCode = new int[StatusCode.values().length];

	static {
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.UPDATE_PARENT_CHECKLISTS_DISABLED.ordinal()] = 1;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.UPDATE_PARENT_FORBIDDEN.ordinal()] = 2;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.UPDATE_PARENT_ITEM_NOT_FOUND.ordinal()] = 3;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.UPDATE_PARENT_PARENT_NODE_NOT_FOUND.ordinal()] = 4;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.UPDATE_PARENT_WRONG_DATA.ordinal()] = 5;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.UPDATE_PARENT_WRONG_SFI.ordinal()] = 6;
	}
}
