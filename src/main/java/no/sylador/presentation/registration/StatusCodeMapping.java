/*
 * Maps each StatusCode ordinal to a case number: CREATE_USER_CONFLICT gives 1,
 * UNKNOWN_HOST_EXCEPTION gives 2, and every other code reads the default 0.
 */
package no.sylador.presentation.registration;

import no.sylador.core.extensions.StatusCode;

// Ordinal lookup table used by switches over StatusCode.
public final class StatusCodeMapping {
    public static final int[] $SwitchMap$no$sylador$core$extensions$StatusCode = new int[StatusCode.values().length];

    static {
        $SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.CREATE_USER_CONFLICT.ordinal()] = 1;
        $SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.UNKNOWN_HOST_EXCEPTION.ordinal()] = 2;
    }
}
