/*
 * Keeps geofences around nearby projects registered while the service is started. After start,
 * each location update fetches nearby regions in the background. The results are mapped to
 * geofence models and passed to the geofence manager, and the list is stored only once
 * registration succeeds. Fetch errors are swallowed. stop cancels pending fetches and unregisters
 * every stored region, while stop(projectId) unregisters one project's regions.
 */
package no.sylador.domain.service.geofencing_service

import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import no.sylador.core.extensions.addDisposableTo
import no.sylador.geofencing.GeofencingService as GeofencingRepository
import no.sylador.domain.repository.geofencing.model.GeofencingNearestProjectModel
import no.sylador.domain.service.location.LocationListener
import no.sylador.domain.service.location.LocationProvider
import no.sylador.manager.GeofenceManager
import no.sylador.manager.ProjectGeofenceModel
import no.sylador.util.providers.SchedulerProvider

class GeofencingServiceImpl(
    private val geofencingRepository: GeofencingRepository,
    private val schedulerProvider: SchedulerProvider,
    private val locationProvider: LocationProvider,
    private val geofenceManager: GeofenceManager,
) : GeofencingService {

    /**
     * Null until a registration succeeds, and null again after stop removes everything; getRegion
     * searches this list.
     */
    private var geofences: List<ProjectGeofenceModel>? = null
    private val disposables = CompositeDisposable()
    /**
     * stop leaves the location listener in place, so this flag is what keeps later updates from
     * fetching.
     */
    private var started = false

    private fun fetchGeofencesNear(latitude: Double, longitude: Double) {
        // The fetch runs on the io scheduler. Errors go to IgnoreErrorConsumer, so a failed fetch
        // leaves the stored geofences unchanged.
        val fetchGeofencesDisposable = geofencingRepository
            .getNearbyGeofencingRegions(latitude, longitude, 20)
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                ::handleNearestGeofencesResult,
                IgnoreErrorConsumer
            )

        // Tracked so that stop can cancel fetches still in flight.
        fetchGeofencesDisposable.addDisposableTo(disposables)
    }

    private fun handleNearestGeofencesResult(geofences: List<GeofencingNearestProjectModel>) {
        // A missing project id or name becomes an empty string.
        val list = geofences.map { geofence ->
            ProjectGeofenceModel(
                id = geofence.id,
                latitude = geofence.lat,
                longitude = geofence.lng,
                radius = geofence.radius,
                projectId = geofence.projectDetails.id ?: "",
                projectName = geofence.projectDetails.name ?: "")
        }

        // An empty result registers nothing and keeps the previous list.
        if (list.isEmpty()) return

        geofenceManager.addGeofences(list, {
            // A successful registration replaces the stored list rather than merging with it.
            this.geofences = list

            // Logs only when a Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.e("============================== GEOFENCES REGISTERD ================================")
            }
        }, {
            Timber.e(it)
        })
    }

    override fun getRegion(id: String): ProjectGeofenceModel? {
        // Gives null when nothing is stored or no id matches. If ids repeat, the first match is
        // returned.
        return geofences?.firstOrNull { geofence ->
            geofence.id == id
        }
    }

    override fun start() {
        started = true
        locationProvider.setLocationListener(object : LocationListener {
            override fun onLocationChanged(latitude: Double, longitude: Double) {
                // Every location update until stop starts a new nearby fetch.
                if (started) fetchGeofencesNear(latitude, longitude)
            }
        })
    }

    override fun stop() {
        started = false
        // clear, unlike dispose, leaves the composite usable, so start can run again afterwards.
        disposables.clear()

        // Removal is skipped when nothing is registered; on failure the list is kept.
        geofences?.let {
            geofenceManager.removeGeofences(it, {
                geofences = null
            }, { error ->
                Timber.e(error)
            })
        }
    }

    override fun stop(projectId: String) {
        // Only the project's own regions go; skipped when it has none registered.
        val removed = geofences?.filter { it.projectId == projectId }.orEmpty()
        if (removed.isEmpty()) return
        geofenceManager.removeGeofences(removed, {
            // Example: with A in project p1 and B in p2, stop("p1") leaves [B].
            geofences = geofences?.minus(removed)
        }, { error ->
            Timber.e(error)
        })
    }
}
