/*
 * Drives a check-in/check-out toggle widget for one project. attachView wires view clicks and
 * relay events to RxJava chains, and loads the project plus the user's active check-in into
 * mutable fields that every later step reads. A toggle click goes through applyToggleState, which
 * chooses between a location lookup, a geofence lookup and dialogs on the view. The view then
 * calls back into checkInWithLocation, checkOutAt or checkOutAndCheckIn, and edit-screen events
 * arrive the same way through the relay. Each request runs on the io scheduler, observes on the
 * main thread, updates latestCheckIn and activeCheckIn, reports to the relay and redraws the view;
 * all subscriptions end in detachView.
 */
package no.sylador.presentation.project_check_in_out.toggle_check_in_widget

import android.location.Location
import com.github.ajalt.timberkt.e
import timber.log.Timber
import io.reactivex.Observable
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.logInfo
import no.sylador.core.extensions.trimOrNull
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.checkin.repository.impl.CheckInApi
import no.sylador.geofencing.GeofencingService
import no.sylador.projects.impl.ProjectsLocalStore
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.check_in_out.model.CheckInDetails
import no.sylador.domain.repository.check_in_out.model.CheckInPermissionsBundle
import no.sylador.domain.repository.check_in_out.model.CreateCheckInRequest
import no.sylador.domain.repository.check_in_out.model.UpdateCheckInRequest
import no.sylador.domain.repository.check_in_out.model.UserCheckIn
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.repository.projects.model.ProjectLocalization
import no.sylador.domain.repository.projects.model.ProjectSettings
import no.sylador.domain.service.location.LocationProvider
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityMode
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditStub
import no.sylador.presentation.project_check_in_out.check_in_edit_single.ErrorState
import no.sylador.presentation.project_check_in_out.check_in_edit_single.ModifiedCheckInDetailsModel
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsActivityBundle
import no.sylador.presentation.project_details.events.ProjectDetailsContract
import no.sylador.util.providers.SchedulerProvider
import org.joda.time.DateTime

/**
 * Holds no project data until attachView's zipped load completes, so calls made before that see
 * null fields.
 */
class ToggleCheckInWidgetPresenter constructor(private val userRepository: UserRepository,
                                               private val checkInsRepository: CheckInApi,
                                               private val projectDetailsRelay: ProjectDetailsContract,
                                               private val schedulesProvider: SchedulerProvider,
                                               private val projectsInMemoryCache: ProjectsLocalStore,
                                               private val locationProvider: LocationProvider,
                                               private val geofencingRepository: GeofencingService) :
        MvpPresenter<ToggleCheckInWidgetView, EmptyBundle>() {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Public Methods ...
    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun attachView(view: ToggleCheckInWidgetView)
    {
        super.attachView(view)

        // Shown on every attach, but its clicks do nothing until projectId has loaded.
        view.setOthersOnSiteButtonVisible(true)

        // Edit-screen results come through the relay and are not moved to the main thread here, so
        // they run on whatever thread the relay emits on; the mode picks which request is sent.
        projectDetailsRelay.checkInEvents.subscribe({
            logInfo("${it.mode}")
            when(it.mode) {
                // A plain check-in carries only the chosen time and the user id; no location or
                // comment is attached on this path.
                CheckInEditActivityMode.CHECK_IN -> sendCreateCheckIn(CreateCheckInRequest(it.checkInDateTime,
                        currentUserId()))
                // Check-out updates latestCheckIn by its id, so it relies on a check-in having
                // been loaded or created first.
                CheckInEditActivityMode.CHECK_OUT -> sendUpdateCheckIn(UpdateCheckInRequest(it.checkOutDateTime,
                        it.comment
                ))
                // Sends one combined request that closes the active check-in and opens a new one.
                CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN -> checkOutAndCheckIn(it)
            }
        },
                ::e)
                .addDisposableTo(disposables)

        // Each emitted value is the switch's new checked state, passed on as isSwitchChecked.
        view.toggleCheckInWidgetClicks
                .subscribe {
                    applyToggleState(it)
                }
                .addDisposableTo(disposables)

        view.othersOnSiteButtonClicks
                .subscribe {
                    // Ignored until the project has loaded, since the member list needs its id.
                    projectId?.let { id ->
                        ifViewAttached { it.goToMemberCheckIns(
                                MemberCheckInsActivityBundle(id,
                                        projectName)
                        ) }
                    }
                }
                .addDisposableTo(disposables)

        // zip waits for both the project and the user's check-in and pairs them; every field read
        // by the toggle flows is filled here. activeCheckInId takes the project id of the user's
        // active check-in, not a check-in id.
        Observable.zip(projectDetailsRelay.project,
                checkInsRepository.fetchUserCheckIn(currentUserId()))
                { project: Project, userActiveCheckIn: UserCheckIn ->
                    projectId = project.id
                    projectName = project.name
                    projectLocalization = project.projectLocalization
                    projectSettings = project.projectSettings
                    checkInDetails = project.checkInDetails
                    latestCheckIn = project.latestCheckIn
                    activeCheckIn = userActiveCheckIn
                    activeCheckInId = userActiveCheckIn.project?.id
                }
                .subscribeOn(schedulesProvider.io())
                .observeOn(schedulesProvider.mainThread())
                .subscribe({
                    // Runs after the fields are filled, so othersOnSite is computed from both the
                    // project's latest check-in and the user's active one.
                    updateOthersOnSite()
                },
                        { error -> e(error) }
                ).addDisposableTo(disposables)
    }

    /**
     * Called from the view after its check-in dialog. The Double coordinates are narrowed to
     * Float, and a null location sends null lat, lng and accuracy. The third argument, null here,
     * is the slot that checkOutAndCheckIn fills with the check-out time.
     */
    fun checkInWithLocation(dateTime: DateTime, comment: String?, location: Location?) {
        val checkIn = CreateCheckInRequest(
                dateTime,
                currentUserId(),
                null,
                comment.trimOrNull(),
                lat = location?.latitude?.toFloat(),
                lng = location?.longitude?.toFloat(),
                accuracy = location?.accuracy
        )

        sendCreateCheckIn(checkIn)
    }

    /**
     * Passes the comment through trimOrNull, then sends the update for latestCheckIn.
     */
    fun checkOutAt(dateTime: DateTime, comment: String?) {
        val checkOut = UpdateCheckInRequest(dateTime, comment.trimOrNull())

        sendUpdateCheckIn(checkOut)
    }

    fun checkOutAndCheckIn(details: ModifiedCheckInDetailsModel) {

        // Both times go into one create request: the new check-in's time and the check-out time
        // for the check-in being closed.
        checkInsRepository.createCheckIn(projectId ?: "",
                CreateCheckInRequest(
                        details.checkInDateTime,
                        currentUserId(),
                        details.checkOutDateTime,
                        details.comment,
                        null,
                        lat = details.lat,
                        lng = details.lng,
                        accuracy = details.accuracy
                ))
            .subscribeOn(schedulesProvider.io())
                .observeOn(schedulesProvider.mainThread())
                .subscribe({ created ->
                    projectDetailsRelay.editEvents.onNext(CheckInEditStub())

                    // The project whose check-in was closed is removed from the in-memory project
                    // store; nothing is removed when the response has no finished check-in.
                    created.finishedCheckIn?.project?.id?.let { projectsInMemoryCache.deleteProject(it) }

                    // The new check-in becomes both the latest and the active one, as in
                    // sendCreateCheckIn.
                    latestCheckIn = created.createdCheckIn
                    activeCheckIn = created.createdCheckIn

                    ifViewAttached {
                        it.showCheckInDetails(checkInDetails, latestCheckIn)
                        // Reports the project id held in activeCheckInId since attachView,
                        // together with the new check-in's project id, to the relay.
                        projectDetailsRelay.updateInfo(
                                activeCheckInId,
                                created.createdCheckIn?.project?.id)
                    }
                },
                        { error ->
                            projectDetailsRelay.editEvents.onNext(ErrorState(error.getStatusCode()))
                            ifViewAttached {
                                // On failure the switch is set unchecked again.
                                it.setSwitchChecked(false)
                            }
                            e(error)
                        })
                .addDisposableTo(disposables)
    }

    /**
     * Enables the button before the lookup. Every result path below disables it again, except the
     * geofence error handlers.
     */
    fun fetchLocationAndCheckIn(operationDateTime: DateTime) {

        ifViewAttached { it.setCheckInButtonEnabled(true) }

        locationProvider.observeLocation()
                .subscribeOn(schedulesProvider.io())
                .observeOn(schedulesProvider.mainThread())
                .subscribe({
                    // The provider wraps the position, so a missing location arrives as a null
                    // value rather than as an error.
                    val location = it.value
                    if(location != null) {
                        // When the user's active check-in is elsewhere, the dialogs offer a
                        // check-out first; otherwise they offer a plain check-in.
                        if (othersOnSite) {
                            // The geofence check runs only when the project turns it on; a null
                            // projectSettings counts as off.
                            if(projectSettings?.geofencingModuleEnabled == true) {
                                loadGeofenceForCheckOut(
                                        location,
                                        projectName.nullToNotAvailable(),
                                        operationDateTime)
                            } else {
                                showCheckInWithLocation(location, operationDateTime)
                            }
                        } else {
                            // Same geofence switch as above, for a user with no active check-in
                            // elsewhere.
                            if(projectSettings?.geofencingModuleEnabled == true) {
                                loadGeofenceForCheckIn(
                                        location,
                                        projectName.nullToNotAvailable(),
                                        operationDateTime)
                            } else {
                                showCheckInAtLocation(
                                        location,
                                        projectName.nullToNotAvailable(),
                                        operationDateTime)
                            }
                        }
                    } else {
                        ifViewAttached {
                            // Logs only when a Timber tree is planted, then clears the view's
                            // check-in state and falls back to the no-location dialogs.
                            if (Timber.treeCount() > 0) Timber.e("Location Provider returned null")
                            it.resetCheckInState()
                            showCheckInWithoutLocation(operationDateTime)
                        }
                    }
                },
                        { error ->
                            ifViewAttached {
                                // A failed location stream is treated as a permission problem: the
                                // error is shown, the button is disabled and permission is
                                // requested again.
                                it.alerts?.handleError(error)
                                it.setCheckInButtonEnabled(false)
                                it.requestLocationPermission()
                                handleError(null)
                            }
                        })
                .addDisposableTo(disposables)
    }

    /**
     * Refetches only the user's active check-in; the project fields set in attachView are kept.
     */
    fun activeCheckInLoad() {
        checkInsRepository.fetchUserCheckIn(currentUserId())
                .subscribeOn(schedulesProvider.io())
                .observeOn(schedulesProvider.mainThread())
                .subscribe({
                    activeCheckIn = it
                    updateOthersOnSite()
                },
                        { error -> e(error) }
                ).addDisposableTo(disposables)
    }

    override fun detachView() {
        // Disposing every subscription here also ends the relay and click subscriptions. They
        // therefore exist only between attachView and detachView, and are set up again on the next
        // attach.
        disposables.clear()
    }

    override fun destroy() {

    }

    override fun onViewCreated() {

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Private Properties ...
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private var activeCheckIn: UserCheckIn? = null

    /**
     * Null until the project loads. While it is null, the geofence lookups and the others-on-site
     * button do nothing.
     */
    private var projectId: String? = null

    /**
     * Shown in dialogs, with N/A when null.
     */
    private var projectName: String? = null

    private var projectLocalization: ProjectLocalization? = null

    /**
     * Only geofencingModuleEnabled is read from it.
     */
    private var projectSettings: ProjectSettings? = null

    /**
     * This project's latest check-in. Check-outs update it by its id, and creates and updates
     * replace it with the response.
     */
    private var latestCheckIn: UserCheckIn? = null

    /**
     * Set from the project, then replaced after a check-out with details built from fixed true
     * flags.
     */
    private var checkInDetails: CheckInDetails? = null

    /**
     * Selects the check-out-first dialogs in the location flows. updateOthersOnSite sets it, and a
     * check-out sets it from the returned check-in's isActive.
     */
    private var othersOnSite: Boolean = false

    /**
     * Project id of the user's active check-in as loaded in attachView; activeCheckIn holds the
     * check-in itself. Later requests pass this id to the relay but never change it.
     */
    private var activeCheckInId: String? = null


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Private Methods ...
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun haversineDistance(h1lat: Double, h1lng: Double, h2lat: Double, h2lng: Double) : Double {
        // Equatorial radius in km, scaled to metres in the result.
        val earthRadiusKm = 6378.388

        // Despite the names, these four values are the two points' latitudes and longitudes in
        // radians, not differences.
        val dLat = toRadians(h1lat)
        val dLng = toRadians(h1lng)
        val a1lat = toRadians(h2lat)
        val a1lng = toRadians(h2lng)

        // Spherical law of cosines: this is the cosine of the central angle between the two
        // points.
        val a = Math.sin(dLat) * Math.sin(a1lat) + Math.cos(dLat) * Math.cos(a1lat) * Math.cos(a1lng - dLng)

        val c = Math.acos(a)

        // The result is in metres. Two points one degree of latitude apart on one meridian give a
        // = cos(1°), c ≈ 0.0174533 rad and about 111,324 m; identical points give a = 1 and 0 m.
        return 1000 * earthRadiusKm * c
    }

    private fun sendCreateCheckIn(checkIn: CreateCheckInRequest) {
        // createCheckIn's result is turned into an Observable before scheduling; its success and
        // error are handled below.
        val disposable = checkInsRepository.createCheckIn(projectId ?: "", checkIn).toObservable()
                .subscribeOn(schedulesProvider.io())
                .observeOn(schedulesProvider.mainThread())
                .subscribe({ created ->
                    projectDetailsRelay.editEvents.onNext(CheckInEditStub())

                    latestCheckIn = created.createdCheckIn
                    activeCheckIn = created.createdCheckIn
                    // The relay update and redraw happen only with a view attached, while the
                    // fields above change either way.
                    ifViewAttached {
                        projectDetailsRelay.updateInfo(
                                activeCheckInId,
                                created.createdCheckIn?.project?.id)
                        it.showCheckInDetails(checkInDetails, latestCheckIn)
                    }
                },
                        { error ->
                            projectDetailsRelay.editEvents.onNext(ErrorState(error.getStatusCode()))
                            e(error)
                            ifViewAttached {
                                it.alerts?.handleError(error)
                                // The create failed, so the switch goes back to unchecked.
                                it.setSwitchChecked(false)
                            }
                        })

        disposable.addDisposableTo(disposables)
    }

    private fun sendUpdateCheckIn(checkOut: UpdateCheckInRequest) {
        // Closes latestCheckIn by its id; a null id goes to the repository as is.
        val disposable = checkInsRepository.updateCheckIn(projectId ?: "", latestCheckIn?.id, checkOut).toObservable()
                .subscribeOn(schedulesProvider.io())
                .observeOn(schedulesProvider.mainThread())
                .subscribe({
                    projectDetailsRelay.editEvents.onNext(CheckInEditStub())

                    latestCheckIn = it
                    // A returned check-in that is still active counts as an active check-in
                    // elsewhere; a null isActive counts as false.
                    othersOnSite = it.isActive ?: false

                    // activeCheckIn and checkInDetails are reset only when a view is attached;
                    // without one they keep their old values.
                    ifViewAttached {
                        projectDetailsRelay.updateInfo(activeCheckInId, null)
                        activeCheckIn = null
                        // Replaces the project's details with values built from true flags before
                        // redrawing.
                        checkInDetails = CheckInDetails(true, CheckInPermissionsBundle(true))
                        it.showCheckInDetails(checkInDetails, latestCheckIn)
                    }
                },
                        { error ->
                            projectDetailsRelay.editEvents.onNext(ErrorState(error.getStatusCode()))
                            e(error)
                            ifViewAttached {
                                it.alerts?.handleError(error)
                                // The check-out failed, so the switch goes back to checked.
                                it.setSwitchChecked(true)
                            }
                        })

        disposable.addDisposableTo(disposables)
    }

    private fun loadGeofenceForCheckIn(location: Location,
                                       projectName: String,
                                       dateTime: DateTime) {

        // Nothing happens without a project id, and the view is not told, so the button stays
        // enabled.
        projectId?.let { id ->
            geofencingRepository.getGeofencingRegion(id)
                    .subscribeOn(schedulesProvider.io())
                    .observeOn(schedulesProvider.mainThread())
                    .subscribe({
                        val region = it.value
                        if(region != null) {
                            val radius = region.radius
                            // Takes the region centre first, then the user's position. The result
                            // in metres is compared directly with region.radius.
                            val distance = haversineDistance(region.lat,
                                    region.lng,
                                    location.latitude,
                                    location.longitude)

                            ifViewAttached {
                                // Inside or on the boundary counts as on site. A position 80 m
                                // from the centre of a 100 m region gets the check-in dialog; one
                                // 120 m away gets showCheckedOutAt.
                                if (distance <= radius) {
                                    it.showCheckInLocation(
                                            projectName,
                                            dateTime,
                                            location)
                                } else {
                                    it.showCheckedOutAt(projectName, dateTime, location)
                                }

                                it.setCheckInButtonEnabled(false)
                            }
                        } else {
                            // No region is set up for the project, so this falls back to the
                            // ungated dialog.
                            showCheckInAtLocation(location, projectName, dateTime)
                        }
                    },
                            { error ->
                                ifViewAttached {
                                    // Errors only raise an alert; the button stays enabled.
                                    it.alerts?.handleError(error)
                                }
                            })
                    .addDisposableTo(disposables)
        }
    }

    /**
     * Used when no geofence applies: shows the check-in dialog with the location and disables the
     * button.
     */
    private fun showCheckInAtLocation(location: Location,
                                      projectName: String,
                                      dateTime: DateTime) {
        ifViewAttached {
            it.showCheckInLocation(
                    projectName,
                    dateTime,
                    location)

            it.setCheckInButtonEnabled(false)
        }
    }

    /**
     * Makes the same choice as the location flow without the geofence: check-out-first when
     * othersOnSite holds, else a plain check-in, both with a null location.
     */
    private fun showCheckInWithoutLocation(operationDateTime: DateTime) {
        if (othersOnSite) {
            ifViewAttached {
                it.checkOut(
                        projectName.nullToNotAvailable(),
                        activeCheckIn?.project?.name.nullToNotAvailable(),
                        operationDateTime,
                        null
                )
                it.setCheckInButtonEnabled(false)
            }
        } else {
            ifViewAttached {
                it.showCheckInLocation(
                        projectName.nullToNotAvailable(),
                        operationDateTime,
                        null)
                it.setCheckInButtonEnabled(false)
            }
        }
    }

    /**
     * Counterpart of loadGeofenceForCheckIn for a user checked in elsewhere. Inside the region the
     * view offers a check-out; outside, a check-in dialog. Both get the current project's name and
     * the active check-in's project name.
     */
    private fun loadGeofenceForCheckOut(location: Location,
                                        projectName: String,
                                        dateTime: DateTime) {
        projectId?.let { id ->
            geofencingRepository.getGeofencingRegion(id)
                    .subscribeOn(schedulesProvider.io())
                    .observeOn(schedulesProvider.mainThread())
                    .subscribe({
                        val region = it.value

                        if (region != null) {

                            val radius = region.radius
                            val distance = haversineDistance(region.lat,
                                    region.lng,
                                    location.latitude,
                                    location.longitude)

                            ifViewAttached {
                                if (distance <= radius) {
                                    it.checkOut(projectName,
                                            activeCheckIn?.project?.name.nullToNotAvailable(),
                                            dateTime,
                                            location)
                                } else {
                                    it.checkIn(projectName,
                                            activeCheckIn?.project?.name.nullToNotAvailable(),
                                            dateTime,
                                            location)
                                }

                                it.setCheckInButtonEnabled(false)
                            }
                        } else {
                            // No region, so this behaves like the non-geofenced path.
                            showCheckInWithLocation(location, dateTime)
                        }
                    },
                            { error ->
                                ifViewAttached {
                                    it.alerts?.handleError(error)
                                }
                            })
                    .addDisposableTo(disposables)
        }
    }

    /**
     * Check-out-first dialog with the location, used when othersOnSite holds and no geofence
     * applies.
     */
    private fun showCheckInWithLocation(location: Location,
                                        dateTime: DateTime) {
        ifViewAttached {
            it.checkOut(
                    projectName.nullToNotAvailable(),
                    activeCheckIn?.project?.name.nullToNotAvailable(),
                    dateTime,
                    location
            )
            it.setCheckInButtonEnabled(false)
        }
    }

    /**
     * Returns true only when the first argument is false and permission was not denied before,
     * after showing a location error and asking for permission; the caller then stops.
     * applyToggleState passes the view's isCheckedIn() as the first argument.
     */
    private fun checkPermissionsAndReset(isSwitchChecked: Boolean,
                                         previouslyDenied: Boolean): Boolean {
        if (!isSwitchChecked && !previouslyDenied) {
            ifViewAttached {
                it.showLocationError()
                it.requestLocationPermission()
            }
            return true
        }
        return false
    }

    private fun applyToggleState(isSwitchChecked: Boolean) {
        // Taken at click time, so every dialog and request built from this click uses the same
        // moment.
        val dateTime = DateTime.now()
        var shouldFetchLocation: Boolean = false
        var previouslyDenied: Boolean = false

        // Both values stay false when no view is attached.
        ifViewAttached {
            shouldFetchLocation = it.isCheckedIn()
            previouslyDenied = it.locationPermissionPreviouslyDenied
        }

        // Puts the switch back to its previous position; the request error paths set it explicitly
        // later.
        view.setSwitchChecked(!isSwitchChecked)
        // Switch turned off. If isCheckedIn is false and permission was not denied before,
        // permission is requested and the method stops. If isCheckedIn is false and permission was
        // denied before, dialogs without location are shown. If isCheckedIn is true, the location
        // is fetched.
        if (!isSwitchChecked) {
            if (checkPermissionsAndReset(shouldFetchLocation, previouslyDenied)) {
                return
            }

            if (shouldFetchLocation) fetchLocationAndCheckIn(dateTime)
            else showCheckInWithoutLocation(dateTime)
        } else {
            // Switch turned on: only the time dialog is shown here.
            ifViewAttached {
                it.showCheckInTime(
                        projectName.nullToNotAvailable(),
                        dateTime)
            }
        }
    }

    private fun updateOthersOnSite() {
        // Does nothing until the active check-in has loaded.
        activeCheckIn?.let {
            // If active check-in A has isActive true while latestCheckIn is B, the result is true.
            // If latest is A, or A is inactive, the result is false.
            othersOnSite = if ((it.isActive ?: false) &&
                    latestCheckIn?.id != activeCheckIn?.id) {
                true
            } else {
                false
            }

            ifViewAttached {
                // The shown copy is active only when latestCheckIn is the active check-in; with A
                // active and latest B, B is drawn inactive. A null latestCheckIn is passed as
                // null.
                it.showCheckInDetails(
                        checkInDetails,
                        latestCheckIn?.copy(
                                isActive = (latestCheckIn?.id == activeCheckIn!!.id) &&
                                        activeCheckIn?.isActive == true
                        )
                )
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Extensions Methods ...
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun currentUserId() = userRepository.userId

    /**
     * Placeholder text for missing names in the dialogs.
     */
    private fun String?.nullToNotAvailable() : String {
        if(this == null) return "N/A"
        else return this
    }

    /**
     * Degrees to radians: 180 gives π.
     */
    private fun toRadians(x: Double) = x * Math.PI / 180

}
