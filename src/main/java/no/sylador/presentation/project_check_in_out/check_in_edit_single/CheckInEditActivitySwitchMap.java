/*
 * Holds three int arrays indexed by enum ordinal, filled once in the static initializer, that turn
 * CheckInEditActivityMode and StatusCode constants into small case numbers starting at 1. Two
 * arrays hold identical mode mappings, and the third covers five StatusCode constants. Any
 * constant not listed keeps the array default of 0.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single;

import no.sylador.core.extensions.StatusCode;

// Lookup tables mapping enum ordinals to switch case numbers.
public final class CheckInEditActivitySwitchMap {
	/**
	 * Sized by values().length so every mode ordinal is a valid index; for example, CHECK_OUT maps
	 * to 2.
	 */
	public static final int[] $SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode = new int[CheckInEditActivityMode.values().length];
	public static final int[] $SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode$;
	public static final int[] $SwitchMap$no$sylador$core$extensions$StatusCode;

	static {
		CheckInEditActivityMode checkInMode = CheckInEditActivityMode.CHECK_IN;
		$SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode[checkInMode.ordinal()] = 1;
		CheckInEditActivityMode checkOutMode = CheckInEditActivityMode.CHECK_OUT;
		$SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode[checkOutMode.ordinal()] = 2;
		CheckInEditActivityMode switchMode = CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN;
		$SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode[switchMode.ordinal()] = 3;
		// Filled with the same values 1 to 3 as the first mode table, reusing the mode locals
		// above.
		$SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode$ = new int[CheckInEditActivityMode.values().length];
		$SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode$[checkInMode.ordinal()] = 1;
		$SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode$[checkOutMode.ordinal()] = 2;
		$SwitchMap$no$sylador$presentation$project_check_in_out$check_in_edit_single$CheckInEditActivityMode$[switchMode.ordinal()] = 3;
		// StatusCode constants other than these five read 0, which matches no case.
		$SwitchMap$no$sylador$core$extensions$StatusCode = new int[StatusCode.values().length];
		// CONFLICT maps to 1, and the four check-in date errors follow as 2 through 5.
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.CONFLICT.ordinal()] = 1;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.CHECK_IN_WRONG_END_DATE.ordinal()] = 2;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.CHECK_IN_WRONG_PREVIOUS_END_DATE.ordinal()] = 3;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.CHECK_IN_START_DATE_IN_FUTURE.ordinal()] = 4;
		$SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.CHECK_IN_START_DATE_IN_PAST.ordinal()] = 5;
	}
}
