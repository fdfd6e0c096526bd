/*
 * Handles success of the last-location lookup by completing the Single with the Location, which
 * may be null, wrapped in Optional.
 */
package no.sylador.domain.service.location

import android.location.Location

import com.google.android.gms.tasks.OnSuccessListener

import io.reactivex.SingleEmitter

import no.sylador.core.Optional

internal class LocationSuccessListener(
    private val subscriber: SingleEmitter<Optional<Location?>>
) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        subscriber.onSuccess(Optional(location))
    }
}
