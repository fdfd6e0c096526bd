/*
 * Maps each DueDateHintType ordinal to a case number, TODAY 1, TOMORROW 2, THIS_WEEK 3, set once
 * at class load; other constants read 0.
 */
package no.sylador.presentation.task;

// Maps DueDateHintType ordinals to switch case indexes.
public final class DueDateHintTypeMap {
  public static final int[] $SwitchMap$no$sylador$presentation$task$DueDateHintType = new int[DueDateHintType.values().length];

  static {
    $SwitchMap$no$sylador$presentation$task$DueDateHintType[DueDateHintType.TODAY.ordinal()] = 1;
    $SwitchMap$no$sylador$presentation$task$DueDateHintType[DueDateHintType.TOMORROW.ordinal()] = 2;
    $SwitchMap$no$sylador$presentation$task$DueDateHintType[DueDateHintType.THIS_WEEK.ordinal()] = 3;
  }
}
