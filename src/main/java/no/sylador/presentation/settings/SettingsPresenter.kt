/*
 * Drives a settings screen. On view creation it reads the stored user, shows the name, loads
 * demo-project permissions, counts pending uploads and binds three view switch streams to
 * user-repository preferences. Background calls subscribe on the io scheduler and deliver results
 * on the main thread. Their disposables go into disposables, except the counter reset. User
 * actions reach the view as ViewAction objects passed to ifViewAttached. Successful background
 * calls set the countersReset and demoProjectsChanged flags, which sendSettingsResult reports
 * together.
 */
package no.sylador.presentation.settings

import com.github.ajalt.timberkt.e
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.functions.Consumer
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.projects.impl.ProjectsApi
import no.sylador.data.users.UserRepository
import no.sylador.reactive.ReactiveSource
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao
import no.sylador.domain.repository.projects.model.DemoProjects
import no.sylador.domain.repository.users.model.User
import no.sylador.domain.service.ServiceCallbacks
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormBundle
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import timber.log.Timber

class SettingsPresenter(
    private val pushNotificationService: ServiceCallbacks,
    private val workManagerService: WorkRequestProvider,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val createDocumentDataSource: DocumentCreateRxDao,
    private val utilRepository: ReactiveSource,
    private val projectsRepository: ProjectsApi,
    private val usersRepository: UserRepository
) : MvpPresenter<SettingsView, EmptyBundle>() {
    /**
     * Set to true only when getPending completes successfully. Nothing in this class sets it back
     * to false.
     */
    private var countersReset = false
    /**
     * Set to true after any successful updateDemoProjects call, whether the switch went on or off.
     */
    private var demoProjectsChanged = false
    /**
     * When this is null, no name is shown, fetchDemoProjects does nothing and updateDemoProjects
     * reports an error.
     */
    private var currentUser: User? = null

    override fun onViewCreated() {
        // Read before ifViewAttached so that fetchDemoProjects and later switch changes can use
        // the userId.
        currentUser = usersRepository.getUser()
        ifViewAttached { view ->
            currentUser?.let {
                view.showName(it.username)
            }
            fetchDemoProjects()

            // Counts created documents whose status is either UPLOADING or PENDING.
            val pendingUploads = createDocumentDataSource.countByStatus(CreateDocumentStatus.UPLOADING, CreateDocumentStatus.PENDING)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
            // PendingUploadsObserver turns the count into a flag: a count of 0 disables sync, and
            // a count of 3 enables it. Errors are only logged through e.
            pendingUploads.subscribe(PendingUploadsObserver(view), ::e)
                .addDisposableTo(disposables)

            // The presenter sets this switch's initial state from isCameraEnabled.
            view.setNotificationsEnabled(usersRepository.isCameraEnabled())
            val darkModeObservable = view.observeDarkMode()
            // Every value from observeDarkMode is written straight to setSyncOnlyOnWifi, with no
            // comparison against the stored value. This file gives the switch no initial state.
            val showHiddenObserver = object : Consumer<Boolean>{
                override fun accept(t: Boolean) {
                    usersRepository.setSyncOnlyOnWifi(t)
                }

            }
            darkModeObservable.subscribe(showHiddenObserver, ::e)
                .addDisposableTo(disposables)

            // The location switch starts from isOfflineModeEnabled. Each value from observeSync is
            // written back through setOfflineModeEnabled.
            view.setLocationEnabled(usersRepository.isOfflineModeEnabled())
            val syncObservable = view.observeSync()
            val syncObserver = object : Consumer<Boolean>{
                override fun accept(t: Boolean) {
                    usersRepository.setOfflineModeEnabled(t)
                }
            }
            syncObservable.subscribe(syncObserver, ::e)
                .addDisposableTo(disposables)

            // The analytics switch starts from isDebugMode, which the notifications stream below
            // compares against and updates.
            view.setAnalyticsEnabled(usersRepository.isDebugMode())
            val notificationsObservable = view.observeNotifications()
            val notificationsObserver = object : Consumer<Boolean>{
                override fun accept(t: Boolean) {
                    // The stored value is written and demo projects updated only when the switch
                    // differs from isDebugMode(), so reporting the value already held causes no
                    // write and no request.
                    if (usersRepository.isDebugMode() != t) {
                        usersRepository.setDebugMode(t)
                        // The preference has already been written when this request starts.
                        // Neither error path in updateDemoProjects restores it.
                        updateDemoProjects(t)
                    }
                }
            }
            notificationsObservable.subscribe(notificationsObserver, ::e)
                .addDisposableTo(disposables)
        }
    }

    private fun fetchDemoProjects() {
        // With no user, this returns silently with no error shown, unlike updateDemoProjects.
        val userId = currentUser?.userId
        if (userId != null) {
            val disposable =
                usersRepository.getUserById(userId)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ user ->
                        val demoProjects = user?.demoProjects
                        // This branch covers both a null user and a user without demoProjects.
                        // Logging happens only when a Timber tree is planted, and the error itself
                        // goes to handleError(null).
                        if (demoProjects == null) {
                            if (Timber.treeCount() > 0) {
                                Timber.e("demoProjects is null")
                            }
                            handleError(null)
                            return@subscribe
                        }
                        // A stream error takes the other path and shows ErrorAlert with the
                        // Throwable.
                        ifViewAttached(DemoProjectsLoaded(demoProjects))
                    }, { error ->
                        e(error)
                        ifViewAttached(ErrorAlert(error))
                    })
            disposable.addDisposableTo(disposables)
        }
    }


    private fun logout() {
        // The view's setBiometricEnabled is switched to true here and back to false in both
        // completion paths.
        ifViewAttached { view ->
            view.setBiometricEnabled(true)
            // Deleting documents starts only when onReady invokes this callback. Until then, no
            // session data is cleared.
            pushNotificationService.onReady {
                val disposable = createDocumentDataSource.deleteAll()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    // The same cleanup runs whether or not deleting the documents succeeded
                    .subscribe(
                        {
                            usersRepository.clearSession()
                            // The upload request is created after the session is cleared, in both
                            // outcomes.
                            workManagerService.createUploadRequest()
                            view.setBiometricEnabled(false)
                            view.showLogoutDialog()
                        }, {
                            usersRepository.clearSession()
                            workManagerService.createUploadRequest()
                            view.setBiometricEnabled(false)
                            view.showLogoutDialog()
                        })
                disposable.addDisposableTo(disposables)
            }
        }
    }

    fun onLogoutClick() {
        logout()
    }

    fun openEditAccountDetails() {
        ifViewAttached(OpenEditAccountDetails)
    }

    fun openNotificationSettings() {
        ifViewAttached(OpenNotificationSettings)
    }

    fun openHelpPage() {
        // OpenHelpPage hands this address to view.showEmail.
        ifViewAttached(OpenHelpPage("https://api.vendor.example/redirections/help"))
    }

    fun openWebsite() {
        // OpenWebsite hands this address to view.showPhone.
        ifViewAttached(OpenWebsite("https://vendor.example/"))
    }

    fun openLicenses() {
        ifViewAttached(OpenLicenses)
    }

    /**
     * When newValue is true this calls getDemoProjects; when false it calls getDemoProjectsById,
     * both with the same userId.
     */
    private fun updateDemoProjects(newValue: Boolean) {
        val userId = currentUser?.userId
        // With no user, no request is made, but the caller has already stored the new debug-mode
        // value.
        if (userId == null) {
            handleError(null)
            if (Timber.treeCount() > 0) {
                Timber.e("userId is null")
            }
            return
        }
        val disposable =
            (if (newValue) projectsRepository.getDemoProjects(userId) else projectsRepository.getDemoProjectsById(userId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // Only success sets the flag. A later failure leaves an earlier true in place.
                    demoProjectsChanged = true
                }, { error ->
                    e(error)
                    handleError(error)
                })
        disposable.addDisposableTo(disposables)
    }


    /**
     * resetCounters runs only if the confirm dialog invokes its callback.
     */
    fun onResetCountersClick() {
        ifViewAttached { view ->
            view.showConfirmDialog {
                resetCounters()
            }
        }

    }

    private fun resetCounters() {
        ifViewAttached { view ->
            view.setBiometricEnabled(true)
            // This subscription is not added to disposables. Its outcome reaches the view only
            // through ifViewAttached.
            utilRepository.getPending()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    countersReset = true
                    ifViewAttached(ResetCountersDone)
                }, { error ->
                    ifViewAttached(ResetCountersError(error))
                })
        }
    }

    /**
     * Both flags are read at call time. If nothing succeeded, the result is (false, false).
     */
    fun sendSettingsResult() {
        ifViewAttached { view ->
            view.showResult(SettingsResult(countersReset, demoProjectsChanged))
        }
    }

    fun showAboutDialog() {
        ifViewAttached(ShowAboutDialog)
    }

    fun showSupport() {
        ifViewAttached(ShowSupport)
    }

    /**
     * The switch state comes from the permissions bundle's canChangeDemoProjectsState, not from the
     * stored preference.
     */
    class DemoProjectsLoaded(private val projects: DemoProjects) : ViewAction<SettingsView> {
        /**
         * The switch state is set through setDarkModeEnabled.
         */
        override fun run(view: SettingsView) {
            view.setDarkModeEnabled(projects.permissionsBundle.canChangeDemoProjectsState)
        }
    }

    class ResetCountersError(val error: Throwable) : ViewAction<SettingsView> {
        /**
         * Undoes the setBiometricEnabled(true) from resetCounters. The error is shown only if
         * alerts is not null.
         */
        override fun run(view: SettingsView) {
            view.setBiometricEnabled(false)
            view.alerts?.handleError(error)
        }
    }

    object ResetCountersDone : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            // This is the success counterpart of ResetCountersError and turns setBiometricEnabled
            // back off.
            view.setBiometricEnabled(false)
        }
    }

    class ErrorAlert(val error: Throwable) : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            view.alerts?.handleError(error)
        }
    }

    object OpenEditAccountDetails : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            // Each navigation gets a freshly created AccountDetailsFormBundle.
            view.goToEditAccountDetails(AccountDetailsFormBundle())
        }
    }

    object OpenNotificationSettings : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            view.goToNotificationSettings()
        }
    }

    class OpenHelpPage(private val url: String) : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            view.showEmail(url)
        }
    }

    class OpenWebsite(private val url: String) : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            view.showPhone(url)
        }
    }

    object OpenLicenses : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            view.goToLicenses()
        }
    }

    object ShowAboutDialog : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            // The only effect is calling showLoadingIndicator on the view.
            view.showLoadingIndicator()
        }
    }

    object ShowSupport : ViewAction<SettingsView> {
        override fun run(view: SettingsView) {
            // The only effect is calling hideLoadingIndicator on the view.
            view.hideLoadingIndicator()
        }
    }

    /**
     * Holds the view passed in onViewCreated for as long as the count subscription lives.
     */
    class PendingUploadsObserver(private val view: SettingsView) : Consumer<Int> {
        override fun accept(syncCount: Int) {
            view.setSyncEnabled(syncCount > 0)
        }
    }
}
