/*
 * Callback that receives a new position as latitude and longitude doubles.
 */
package no.sylador.domain.service.location;

public interface LocationListener {
  void onLocationChanged(double latitude, double longitude);
}
