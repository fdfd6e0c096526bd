/*
 * Holds two lookup tables that turn a CameraState into a small case number, one per switch over
 * that enum, each indexed by the state's ordinal.
 */
package no.sylador.presentation.camera;

/**
 * Maps camera state ordinals to the case indexes of switches over
 * {@link CameraActivity.CameraState}.
 */
public final class CameraStateSwitchMap {

  public static final int[] $SwitchMap$no$sylador$presentation$camera$CameraActivity$CameraState = new int[CameraActivity.CameraState.values().length];
  /**
   * The second table reverses the order: PREVIEW maps to 1 and CAMERA to 2, while the first maps
   * CAMERA to 1 and PREVIEW to 2; any state not listed keeps the default 0.
   */
  public static final int[] $SwitchMap$no$sylador$presentation$camera$CameraActivity$CameraState$;

  static {
    CameraActivity.CameraState cameraState = CameraActivity.CameraState.CAMERA;
    $SwitchMap$no$sylador$presentation$camera$CameraActivity$CameraState[cameraState.ordinal()] = 1;
    CameraActivity.CameraState previewState = CameraActivity.CameraState.PREVIEW;
    $SwitchMap$no$sylador$presentation$camera$CameraActivity$CameraState[previewState.ordinal()] = 2;
    $SwitchMap$no$sylador$presentation$camera$CameraActivity$CameraState$ = new int[CameraActivity.CameraState.values().length];
    $SwitchMap$no$sylador$presentation$camera$CameraActivity$CameraState$[previewState.ordinal()] = 1;
    $SwitchMap$no$sylador$presentation$camera$CameraActivity$CameraState$[cameraState.ordinal()] = 2;
  }
}
