package no.sylador.presentation.authorization;

import no.sylador.core.extensions.StatusCode;

/**
 * Maps status code ordinals to the case indexes of a switch over {@link StatusCode}.
 */
public final class StatusCodeSwitchMap {

  /**
   * The array is sized to every StatusCode. Ordinals not assigned below stay 0, so they match no
   * case and fall through to default.
   */
  public static final int[] $SwitchMap$no$sylador$core$extensions$StatusCode = new int[StatusCode.values().length];

  static {
    // Case indexes start at 1 because 0 marks a code with no case.
    $SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.WRONG_CREDENTIALS.ordinal()] = 1;
    $SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.UNAUTHORIZED.ordinal()] = 2;
    $SwitchMap$no$sylador$core$extensions$StatusCode[StatusCode.WRONG_AUTHENTICATION_CODE.ordinal()] = 3;
  }
}
