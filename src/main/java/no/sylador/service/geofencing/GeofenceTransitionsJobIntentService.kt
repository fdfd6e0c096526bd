/*
 * Turns geofence enter and exit events, delivered as JobIntentService work, into a notification
 * plus a stored entry or exit time for the project tied to the triggering region. enqueue posts
 * the intent. onHandleWork resolves the region and the current user, then calls handleEnter or
 * handleExit. Those methods start Rx requests on the io scheduler and block on latches until each
 * request ends, so the job lasts as long as the requests do.
 */
package no.sylador.service.geofencing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
import com.google.android.gms.location.GeofencingEvent
import timber.log.Timber
import javax.inject.Inject
import no.sylador.App
import no.sylador.checkin.repository.impl.CheckInApi
import no.sylador.geofencing.GeofencingService as GeofencingRepository
import no.sylador.data.users.UserRepository
import no.sylador.domain.service.geofencing_service.GeofencingService
import no.sylador.service.notification.GeofencingNotifications
import org.joda.time.DateTime
import java.util.concurrent.CountDownLatch

class GeofenceTransitionsJobIntentService : JobIntentService() {

    @Inject
    lateinit var geofencingRepository: GeofencingRepository

    @Inject
    lateinit var geofencingNotifications: GeofencingNotifications

    @Inject
    lateinit var geofencingService: GeofencingService

    @Inject
    lateinit var usersRepository: UserRepository

    @Inject
    lateinit var checkInsRepository: CheckInApi

    /**
     * Injection runs in the initializer, before onCreate, so every lateinit field is set by the
     * time onHandleWork reads it; App.appComponent has to exist when the system constructs the
     * service.
     */
    init {
        App.appComponent.injectGeofenceTransitions(this)
    }

    override fun onHandleWork(intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent.hasError()) return
        // One timestamp is taken per event, so the notification and the stored entry or exit time
        // carry the same instant.
        val eventTimestamp = DateTime()
        // Only the first triggering geofence is handled; an event with none ends the work with no
        // action.
        val triggeredGeofence = geofencingEvent.triggeringGeofences?.firstOrNull() ?: return
        val triggeredGeofenceId = triggeredGeofence.requestId
        val projectName = geofencingService.getRegion(triggeredGeofenceId)?.projectName
        val projectId = geofencingService.getRegion(triggeredGeofenceId)?.projectId
        val userId = usersRepository.user.userId

        // Nothing happens unless the region name, the project ID and the user ID all resolve;
        // transitions other than enter and exit fall through the when untouched.
        if (projectName != null && userId != null && projectId != null) {
            when (geofencingEvent.geofenceTransition) {
                GEOFENCE_TRANSITION_ENTER -> {
                    if (Timber.treeCount() > 0) {
                        Timber.e("ON TRANSITION ENTER")
                    }
                    handleEnter(eventTimestamp, projectName, userId, projectId)
                }
                GEOFENCE_TRANSITION_EXIT -> {
                    if (Timber.treeCount() > 0) {
                        Timber.e("ON TRANSITION EXIT")
                    }
                    handleExit(eventTimestamp, projectName, userId, projectId)
                }
            }
        }
    }

    private fun handleEnter(
        checkInTime: DateTime,
        projectName: String,
        userId: String,
        projectId: String
    ) {
        geofencingNotifications.showCheckInNotification(userId, projectId, projectName, checkInTime)
        // The latch keeps onHandleWork from returning, which JobIntentService treats as the work
        // being done, until the entry-time request succeeds or fails; both callbacks count down,
        // so an error still releases the thread.
        val entryDone = CountDownLatch(1)
        geofencingRepository.updateEntryTime(projectId, checkInTime)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ entryDone.countDown() }, { entryDone.countDown() })
        entryDone.await()
    }

    @SuppressLint("CheckResult")
    private fun handleExit(
        checkOutTime: DateTime,
        projectName: String,
        userId: String,
        projectId: String
    ) {
        val checkOutDone = CountDownLatch(1)
        val exitDone = CountDownLatch(1)
        // The check-out notification appears only after the user's check-in is fetched, with a
        // null check-in id sent as an empty string; a fetch error is logged and no notification is
        // shown.
        checkInsRepository.fetchUserCheckIn(userId)
            .map { checkIn ->
                val checkInId = checkIn.id ?: ""
                geofencingNotifications.showCheckOutNotification(
                    projectId,
                    projectName,
                    checkInId,
                    checkOutTime
                )
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ checkOutDone.countDown() }, { Timber.e(it); checkOutDone.countDown() })

        // This update runs alongside the check-in fetch, and the two awaits below hold the job
        // until both have ended.
        geofencingRepository.updateExitTime(projectId, checkOutTime)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ exitDone.countDown() }, { exitDone.countDown() })
        checkOutDone.await()
        exitDone.await()
    }

    companion object {
        fun enqueue(context: Context, intent: Intent) {
            // 573 is the job ID under which this service's work is enqueued; JobIntentService
            // expects the same ID on every enqueue for one class.
            JobIntentService.enqueueWork(
                context, GeofenceTransitionsJobIntentService::class.java,
                573, intent
            )
        }
    }
}
