/*
 * Decides where the app goes after the splash screen. A refresh either hands a notification
 * payload to the push handler, which calls back into execute, or resolves the current user.
 * Resolving the user checks the stored id and the local user, then fetches a fresh copy off the
 * main thread. Every path ends by sending the view to registration, account details or project
 * groups and then finishing it.
 */
package no.sylador.presentation.splash_screen

import com.google.firebase.iid.FirebaseInstanceId
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import java.io.Serializable

import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.NullBundle
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.users.model.User
import no.sylador.domain.service.PushMessageHandler
import no.sylador.domain.service.ReminderCallback
import no.sylador.domain.service.ServiceCallbacks
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.presentation.registration.RegistrationBundle
import no.sylador.util.providers.SchedulerProvider
import timber.log.Timber

class SplashScreenPresenter(
    private val usersRepository: UserRepository,
    private val pushNotificationService: ServiceCallbacks,
    private val notificationNavigationService: PushMessageHandler,
    private val workManagerService: WorkRequestProvider,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<SplashScreenView, Serializable>(),
    ReminderCallback {

    private var currentUser: User? = null

    override fun onViewCreated() {
        // The token is passed on only when the instance id lookup succeeds. A failure is not
        // handled here.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
            pushNotificationService.showMessage(it.token)
        }
    }

    override fun requestRefresh(refresh: Boolean) {
        if (bundle is NullBundle) {
            resolveUser()
        } else {
            // Opened from a notification: its payload decides where to go
            notificationNavigationService.handlePayload(bundle, this)
        }
    }

    /**
     * Called back by the push handler once it has dealt with the payload, so the splash screen
     * simply closes.
     */
    override fun execute() {
        ifViewAttached { view -> view.finishNormally() }
    }

    private fun clearSession() {
        usersRepository.clearSession()
        usersRepository.logout()
    }

    private fun resolveUser() {
        // A user already held in memory is routed at once, without going to the repository.
        currentUser?.let {
            handleUser(it)
            return
        }

        // A blank stored id means there is no session to restore, so any leftover session data is
        // cleared before registration.
        if (usersRepository.userId.isBlank()) {
            clearSession()
            navigateToRegistration()
            return
        }

        val localUser = usersRepository.user

        if (localUser.userId == null) {
            clearSession()
            navigateToRegistration()
        } else {
            // If the remote lookup fails, the error is logged and the local copy is used, so the
            // user is still routed when offline. The subscription is disposed along with the
            // presenter's other disposables.
            usersRepository.getUserById(localUser.userId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(FunctionConsumer(::handleUser), object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        Timber.d(t)
                        // Fall back to the locally stored user
                        handleUser(localUser)
                    }
                })
                .addDisposableTo(disposables)
        }
    }

    private fun navigateToRegistration() {
        val hasUserId = usersRepository.userId.isNotBlank()
        val syncEnabled = usersRepository.isSyncEnabled
        // Both flags are read at this point, after clearSession has already run in every path that
        // leads here.
        ifViewAttached(RegistrationRedirect(hasUserId, syncEnabled))
    }

    private fun handleUser(user: User) {
        ifViewAttached { view ->
            run {
                // The retry request is scheduled before the user is routed, whichever branch
                // follows.
                workManagerService.createRetryRequest()
                // A null detailsUpdated counts as not updated, so that user is sent to fill in
                // account details.
                if (user.detailsUpdated == true) {
                    view.goToProjectGroups()
                    view.finishNormally()
                } else {
                    view.goToRegistrationAccountDetails()
                    view.finishNormally()
                }
            }
        }
    }

    private class RegistrationRedirect(
        private val hasUserId: Boolean,
        private val syncEnabled: Boolean
    ) : MvpBasePresenter.ViewAction<SplashScreenView> {
        override fun run(view: SplashScreenView) {
            // The bundle flag is true if either value holds. For example, hasUserId false and
            // syncEnabled true gives RegistrationBundle(true).
            val registrationBundle = RegistrationBundle(hasUserId || syncEnabled)
            view.goToRegistration(registrationBundle)
            view.finishNormally()
        }
    }
}
