/*
 * Drives a project settings screen: it loads one project by bundle.projectId, pushes its flags to
 * the view, and turns the view's switch streams into service calls for watching, offline
 * availability and automatic check-in. onViewCreated wires it all up: it starts the load and
 * subscribes to each switch, to delete clicks and to connectivity events, adding each subscription
 * to disposables. The project field is the shared state. The load and each successful update
 * replace it, and the switch filters compare new values against it, so a value equal to the stored
 * state sends no request. projectUpdated records whether watching changed, and finishWithSettings
 * returns that flag as the screen's result.
 */
package no.sylador.presentation.project_settings

import com.squareup.picasso.Picasso
import timber.log.Timber
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.logDebug
import no.sylador.core.mvp.MvpPresenter
import no.sylador.documents.DocumentService
import no.sylador.data.users.UserRepository
import no.sylador.reactive.ReactiveSource
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.service.geofencing_service.GeofencingService
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.manager.geofence.NetworkState
import no.sylador.util.providers.SchedulerProvider

class ProjectSettingsPresenter(
    private val projectsService: ProjectsService,
    private val utilRepository:ReactiveSource,
    private val documentsRepository: DocumentService,
    private val schedulerProvider: SchedulerProvider,
    private val connectivityProvider: GeofenceMonitor,
    private val geofencingService: GeofencingService,
    private val usersRepository: UserRepository
) : MvpPresenter<ProjectSettingsView, ProjectSettingsBundle>() {
    /**
     * Last project returned by a load or an update. It stays null until the first load succeeds,
     * and while it is null the switch filters compare against null and let every value through.
     */
    private var project: Project? = null
    /**
     * Set only when a watch change succeeds; finishWithSettings reports it back.
     */
    private var projectUpdated: Boolean = false
    // when set, the next change of the auto-check-in switch is ignored
    private var autoCheckInSuppressed:Boolean = false

    fun isAutoCheckInSuppressed(): Boolean {
        return autoCheckInSuppressed
    }

    fun setAutoCheckInSuppressed(suppressed: Boolean) {
        this.autoCheckInSuppressed = suppressed
    }

    /**
     * Runs only after the user confirms a delete. Progress is shown while the request runs and is
     * hidden again on both success and error.
     */
    private fun clearCounters() {
        ifViewAttached {
            it.setReportVisible(true)
        }
        utilRepository.clearCounters(bundle.projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                ifViewAttached {
                    it.setReportVisible(false)
                }
            }, { error ->
                ifViewAttached {
                    it.alerts?.handleError(error)
                    it.setReportVisible(false)
                }
            }).addDisposableTo(disposables)
    }

    /**
     * Fetches the project with false as the second argument, stores it and maps its flags onto the
     * view. On failure it only hides progress and shows the error.
     */
    private fun loadProject() {
        projectsService.getProject(bundle.projectId, false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ loaded ->
                val shownAutoCheckIn = this.project?.isAutoCheckInEnabled ?: false
                // The auto-check-in value shown so far is read above, before project is replaced,
                // so the comparison below is old value against new.
                this.project = loaded
                    ifViewAttached { view ->
                        view.setReportVisible(false)
                        if (project == null) {
                            handleError(null)
                        }
                        // The notifications switch is enabled whenever a project is stored; later
                        // connectivity events set it again.
                        view.setNotificationsEnabled(project != null)
                        view.setSwitchEnabled(project?.isProjectAvailableOfflineEnabled ?: false)
                        view.setAccessEnabled(project?.geofencingDetails?.permissionsBundle?.canChangeWatching ?: false)
                        view.setAutoSync(loaded.isAvailableOffline ?: false)
                        // The switch shows the project's automatic check-in state; when that
                        // changes the switch, the change is consumed without a request.
                        setAutoCheckInSuppressed((loaded.isAutoCheckInEnabled ?: false) != shownAutoCheckIn)
                        // Example for the flag set above: on the first load project was null, so
                        // the shown value is false. A loaded value of true sets the flag, and the
                        // next switch emission is consumed; a loaded value of false leaves the
                        // flag false.
                        view.setDeleteEnabled(loaded.isAutoCheckInEnabled ?: false)
                        view.setGeofencingEnabled(project?.isWatching ?: false)
                    }

            }, { error ->
                ifViewAttached {
                    it.setReportVisible(false)
                    it.alerts?.handleError(error)
                }
            }).addDisposableTo(disposables)
    }

    /**
     * Watching switch: the first emission is skipped. Each later value that differs from
     * project.isWatching goes to findProject on io, and a returned project replaces the stored one
     * and sets projectUpdated.
     */
    private fun observeWatchSwitch() {
        ifViewAttached {view->
            view.observeNotificationsEnabled()
                .skip(1)
                .filter { it != project?.isWatching }
                .flatMapMaybe {value->
                    projectsService.findProject(bundle.projectId,value).subscribeOn(schedulerProvider.io())
                }
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe{
                    ifViewAttached {
                        it.setReportVisible(true)
                    }
                }
                .subscribe({ updated ->
                    ifViewAttached {
                        it.setReportVisible(false)
                        this.project = updated
                        projectUpdated = true
                    }
                },{ error ->
                    Timber.e(error)
                    ifViewAttached {
                        // On error the geofencing control is turned off and the error is shown.
                        it.setGeofencingEnabled(false)
                        it.setReportVisible(false)
                        it.alerts?.handleError(error)
                    }
                }).addDisposableTo(disposables)
        }

    }

    /**
     * Offline switch: turning it on saves at once. Turning it off first counts the project's
     * offline files and saves only when there are none.
     */
    private fun observeOfflineProjectSwitch() {
        ifViewAttached { view->
            view.observeLocationEnabled()
                .skip(1)
                .filter { it != project?.isAvailableOffline }
                .subscribe({ value ->
                    when(value){
                        true -> {
                            saveOfflineAvailability(value)
                        }
                        else->{
                            documentsRepository.countOfflineFiles(bundle.projectId)
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.mainThread())
                                .subscribe({ count ->
                                    when(count>0){
                                        // Example: a count of 3 shows the message and saves
                                        // nothing; a count of 0 calls
                                        // saveOfflineAvailability(false). In the first case the
                                        // change stays unsaved unless disableOfflineAvailability
                                        // is called.
                                        true-> view.showMessageResource(count)
                                        else-> saveOfflineAvailability(value)
                                    }
                                },{
                                    Timber.e(it)
                                })
                        }
                    }

                },{
                    Timber.e(it)
                }).addDisposableTo(disposables)
        }

    }

    /**
     * Observes the auto-check-in switch.
     *
     * */
    private fun observeAutoCheckInSwitch() {
        // Each value after the skipped first one takes one branch. A pending suppression is
        // cleared and nothing else happens; otherwise true only hides loading, and false calls
        // disableAutoCheckIn.
        ifViewAttached { view->

            view.observeSyncToggles()
                .skip(1)
                .subscribe({
                    when{
                        // Suppression is checked before the value, so a suppressed change is
                        // dropped whether it is true or false.
                        autoCheckInSuppressed -> {
                            setAutoCheckInSuppressed(false)
                        }
                        it -> {

                            view.hideLoading()
                        }
                        else -> {
                            disableAutoCheckIn()
                        }
                    }
                },{
                    Timber.e(it)
                    ifViewAttached { }
                })
                .addDisposableTo(disposables)
        }

    }

    /**
     * Sets the offline switch back on in the view without sending any request.
     */
    fun enableOfflineSwitch(){
        ifViewAttached { it.setAutoSync(true) }
    }



    /**
     * Saves offline availability as false, which is the step held back when offline files were
     * found.
     */
    fun disableOfflineAvailability(){
        saveOfflineAvailability(false)
    }

    /**
     * Shows progress, sends the offline flag to makeAvailableOffline on io, stores the returned
     * project and updates both offline controls. On success it also prefetches the project's
     * images.
     */
    private fun saveOfflineAvailability(offline:Boolean): Boolean {
        ifViewAttached {
            it.setReportVisible(true)
        }
        logDebug("Mark project as available offline and save to db")

        return projectsService.makeAvailableOffline(bundle.projectId,offline)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnSubscribe {
                ifViewAttached {
                    it.setReportVisible(true)
                }
            }
            .subscribe({ item ->
                project = item
                ifViewAttached {
                    it.setReportVisible(false)
                    it.setSwitchEnabled(item.isProjectAvailableOfflineEnabled)
                    it.setAutoSync(item.isAvailableOffline ?: false)
                }

                //load files for caching
                project?.company?.logoUrl
                    ?.let { Picasso.get().load(it) }//company logo
                    ?.apply {
                        // fetch() with no target only loads the company logo into Picasso's cache;
                        // stableKey gives that entry a cache key built from the project id.
                        this.stableKey("project-item-company-logo ${project?.id}")
                    }
                    ?.fetch()
                // The background is fetched only when the image has a non-null key, and that key
                // is also used in its stableKey.
                project?.image
                    ?.let { if (it.key != null) it.url else null }
                    ?.let { Picasso.get().load(it) }
                    ?.apply {
                        stableKey("project-item-background ${project?.image?.key}")
                    }?.fetch()
                logDebug("Offline project is offline = ${item.isAvailableOffline}")
            }, { error ->
                Timber.e(error)
                logDebug("Error with making project available offline")
                ifViewAttached {
                    // On error, the enabled state falls back to the stored project, or to false
                    // when there is none, and the offline switch is shown as off.
                    it.setSwitchEnabled(project?.isProjectAvailableOfflineEnabled ?: false)
                    it.setAutoSync(false)
                    it.setReportVisible(false)
                    it.alerts?.handleError(error)
                }
            }).addDisposableTo(disposables)
    }

    fun finishWithSettings() {
        ifViewAttached {
            // The result carries projectUpdated, which tells the receiver whether watching changed
            // on this screen.
            it.finishWithResult("KEY_PROJECT_SETTINGS", ProjectSettingsResult(projectUpdated))
        }
    }


    /**
     * The load starts first, then each switch stream is subscribed, and every subscription is
     * added to disposables.
     */
    override fun onViewCreated() {
        loadProject()
        observeOfflineProjectSwitch()
        observeAutoCheckInSwitch()
        observeWatchSwitch()
        // When showHiddenDocuments is set in the user repository, the view also gets
        // setSharedWithMembers(true).
        if (usersRepository.isShowHiddenDocuments){
            ifViewAttached {
                it.isGeofencingEnabled()
                it.setSharedWithMembers(true)
            }
        }

        ifViewAttached { view ->
            view.observeDeleteClicks()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // Each delete click asks for confirmation, and clearCounters runs only from
                    // the confirmation callback.
                    view.showDeleteConfirmation {
                        clearCounters()
                    }
                },{ Timber.e(it)})
                .addDisposableTo(disposables)
        }
        connectivityProvider
            .events
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // Example: Connected with a loaded project enables notifications. Connected before
                // the load has finished, or any other state, disables them.
                if (it == NetworkState.Connected && project != null) {
                    ifViewAttached {
                        it.setNotificationsEnabled(true)
                    }
                } else {
                    ifViewAttached {
                        it.setNotificationsEnabled(false)
                    }
                }
            }, { Timber.e(it) }).addDisposableTo(disposables)
    }

    /**
     * Calls unfollowProject for this project and, on success, sets showHiddenDocuments to true in
     * the user repository. Errors are logged and shown.
     */
    fun enableAutoCheckIn() {
        projectsService.unfollowProject(bundle.projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                usersRepository.setShowHiddenDocuments(true)
            }, { error ->
                Timber.e(error)
                ifViewAttached {
                    it.alerts?.handleError(error)
                }
            })
            .addDisposableTo(disposables)
    }

    /**
     * Reached when the auto-check-in switch emits false and no suppression is pending. It calls
     * leaveProject and, on success, stops geofencing for this project id.
     */
    private fun disableAutoCheckIn() {
        projectsService.leaveProject(bundle.projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // Takes effect at once; the other projects keep their geofences (and geofencing).
                geofencingService.stop(bundle.projectId)
            }, { error ->
                Timber.e(error)
                ifViewAttached {
                    it.alerts?.handleError(error)
                }
            }).addDisposableTo(disposables)
    }

    override fun requestRefresh(refresh: Boolean) {
        super.requestRefresh(refresh)
        // After the base refresh handling, progress is hidden.
        ifViewAttached {
            it.setReportVisible(false)
        }
    }

    /**
     * Starts geofencing through the service with no project argument.
     */
    fun startGeofencing(){
        geofencingService.start()
    }

}
