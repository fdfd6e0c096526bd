/*
 * Lookup tables that turn enum ordinals into small case numbers, so a switch over
 * ChecklistsViewMode or StatusCode can branch on a dense integer index.
 */
package no.sylador.presentation.project_checklists.checklists;

import no.sylador.core.extensions.StatusCode;

public final class ChecklistsSwitchMap {
	/**
	 * Indexed by ordinal: BROWSER maps to 1 and PICKER to 2; any other constant keeps 0, which
	 * matches no numbered case.
	 */
	public static final int[] $SwitchMap$no$sylador$presentation$project_checklists$checklists$ChecklistsViewMode = new int[ChecklistsViewMode.values().length];
	public static final int[] $SwitchMap$no$sylador$core$extensions$StatusCode;

	static {
		$SwitchMap$no$sylador$presentation$project_checklists$checklists$ChecklistsViewMode[ChecklistsViewMode.BROWSER.ordinal()] = 1;
		$SwitchMap$no$sylador$presentation$project_checklists$checklists$ChecklistsViewMode[ChecklistsViewMode.PICKER.ordinal()] = 2;
		// Only NO_CHECKLIST_NODES_TO_UPDATE gets case 1; every other StatusCode keeps 0 and
		// matches no case.
		$SwitchMap$no$sylador$core$extensions$StatusCode = new int[StatusCode.values().length];
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.NO_CHECKLIST_NODES_TO_UPDATE.ordinal()] = 1;
	}
}
