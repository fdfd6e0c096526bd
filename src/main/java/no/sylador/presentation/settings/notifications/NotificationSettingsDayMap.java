/*
 * Builds a lookup table from each Day constant's ordinal to a case number, MONDAY as 1 through
 * SUNDAY as 7, filled once in the static block when the class is first used.
 */
package no.sylador.presentation.settings.notifications;

// Maps Day ordinals to switch case indexes.
public final class NotificationSettingsDayMap {
  /**
   * Sized by Day.values().length so every ordinal is a valid index; a Day constant not assigned
   * below keeps the default 0, which matches none of the numbers 1 to 7.
   */
  public static final int[] $SwitchMap$no$sylador$presentation$settings$notifications$Day = new int[Day.values().length];

  static {
    $SwitchMap$no$sylador$presentation$settings$notifications$Day[Day.MONDAY.ordinal()] = 1;
    $SwitchMap$no$sylador$presentation$settings$notifications$Day[Day.TUESDAY.ordinal()] = 2;
    $SwitchMap$no$sylador$presentation$settings$notifications$Day[Day.WEDNESDAY.ordinal()] = 3;
    $SwitchMap$no$sylador$presentation$settings$notifications$Day[Day.THURSDAY.ordinal()] = 4;
    $SwitchMap$no$sylador$presentation$settings$notifications$Day[Day.FRIDAY.ordinal()] = 5;
    $SwitchMap$no$sylador$presentation$settings$notifications$Day[Day.SATURDAY.ordinal()] = 6;
    $SwitchMap$no$sylador$presentation$settings$notifications$Day[Day.SUNDAY.ordinal()] = 7;
  }
}
