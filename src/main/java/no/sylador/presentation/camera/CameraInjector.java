/*
 * Contract through which a CameraActivity receives its injected members.
 */
package no.sylador.presentation.camera;

public interface CameraInjector {

  void injectMembers(CameraActivity target);

}
