/*
 * Holds three ordinal-indexed lookup tables, filled once at class load: two for TimeTrackViewMode
 * and one for StatusCode. Each turns a constant into a fixed case number, with 0 for any constant
 * left unset.
 */
package no.sylador.presentation.time_card;

import no.sylador.core.extensions.StatusCode;

public final class TimeTrackViewModeSwitchMap {
    public static final int[] $SwitchMap$no$sylador$presentation$time_card$TimeTrackViewMode = new int[TimeTrackViewMode.values().length];
    public static final int[] $SwitchMap$no$sylador$presentation$time_card$TimeTrackViewMode$;
    public static final int[] $SwitchMap$no$sylador$core$extensions$StatusCode;

    static {
        TimeTrackViewMode mode = TimeTrackViewMode.EDIT;
        $SwitchMap$no$sylador$presentation$time_card$TimeTrackViewMode[mode.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$time_card$TimeTrackViewMode[TimeTrackViewMode.VIEW.ordinal()] = 2;
        // The second mode table shares EDIT at 1 with the first but puts CREATE at 2. So VIEW
        // looked up here gives 0, and CREATE looked up in the first table gives 0.
        $SwitchMap$no$sylador$presentation$time_card$TimeTrackViewMode$ = new int[TimeTrackViewMode.values().length];
        $SwitchMap$no$sylador$presentation$time_card$TimeTrackViewMode$[mode.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$time_card$TimeTrackViewMode$[TimeTrackViewMode.CREATE.ordinal()] = 2;
        $SwitchMap$no$sylador$core$extensions$StatusCode = new int[StatusCode.values().length];
        // Only TIME_TRACK_TIME_EXCEEDED gets a number; every other StatusCode reads 0.
        $SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.TIME_TRACK_TIME_EXCEEDED.ordinal()] = 1;
    }
}
