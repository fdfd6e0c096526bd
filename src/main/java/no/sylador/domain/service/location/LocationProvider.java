/*
 * Exposes the location as a stream of optional Android Locations, plus a hook for a push-style
 * listener.
 */
package no.sylador.domain.service.location;

import android.location.Location;

import io.reactivex.Observable;

import no.sylador.core.Optional;

public interface LocationProvider {
  Observable<Optional<Location>> observeLocation();

  void setLocationListener(LocationListener listener);
}
