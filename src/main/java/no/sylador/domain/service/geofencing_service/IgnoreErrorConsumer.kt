package no.sylador.domain.service.geofencing_service

import io.reactivex.functions.Consumer

/**
 * Fetch errors are swallowed, leaving registered geofences unchanged.
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        //Do nothing: Null object pattern
    }
}
