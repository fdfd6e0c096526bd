/*
 * Handles failure of the last-location lookup: it logs the exception and completes the Single with
 * Optional(null) instead of an error.
 */
package no.sylador.domain.service.location

import android.location.Location

import com.google.android.gms.tasks.OnFailureListener

import timber.log.Timber

import io.reactivex.SingleEmitter

import no.sylador.core.Optional

internal class LocationFailureListener(
    private val subscriber: SingleEmitter<Optional<Location?>>
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        Timber.e(it)
        subscriber.onSuccess(Optional(null))
    }
}
