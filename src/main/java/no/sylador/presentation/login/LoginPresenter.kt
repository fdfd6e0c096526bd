/*
 * Drives the login screen. It checks the typed credentials to enable the sign-in button, runs the
 * repository login on the io scheduler, and routes the result to two-factor authorization, a
 * failure dialog, registration, project groups or an error alert. Typed values are kept in email
 * and password so that onViewCreated can write them back into the fields. Each subscription is
 * added to disposables, and each view call goes through ifViewAttached, so a result that arrives
 * with no view attached is dropped.
 */
package no.sylador.presentation.login

import android.util.Patterns
import com.github.ajalt.timberkt.e
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.R
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.users.model.UserDetails
import no.sylador.domain.service.ServiceCallbacks
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.presentation.authorization.AuthorizationBundle
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class LoginPresenter(
    private val usersRepository: UserRepository,
    private val pushNotificationService: ServiceCallbacks,
    private val workManagerService: WorkRequestProvider,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : MvpPresenter<LoginView, EmptyBundle>() {

    /**
     * Set by bindInputs on every input change and written back to the fields in onViewCreated.
     */
    var email: String = ""
    var password: String = ""

    override fun onViewCreated() {
        ifViewAttached {
            it.showMessage(email)
            it.showError(password)
        }
        // Offline mode is turned off each time the view is created.
        usersRepository.setOfflineModeEnabled(false)
    }

    fun authorize(email: String, password: String) {
        // Shows the loader and disables the button until a callback re-enables it, so a second tap
        // can't start a parallel login.
        ifViewAttached(ShowLoadingAction)

        // The result is observed on the main thread because both callbacks update views.
        usersRepository
            .login(email, password, null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { result ->
                    ifViewAttached {
                        it.setLoading(false)
                        it.setButtonEnabled(true)
                        val token = result.userToken
                        // The order of the checks matters. If 2FA is required but not enabled, the
                        // failure dialog is shown. If 2FA is enabled, authorization runs with the
                        // same credentials, whether or not it is required. Only when neither flag
                        // applies does result.isEnabled decide.
                        if (token.is2FARequired && !token.is2FAEnabled) {
                            it.clearFields()
                        } else if (token.is2FAEnabled) {
                            // A null contactEmail becomes an empty string.
                            it.goToAuthorization(
                                AuthorizationBundle(
                                    email = email,
                                    password = password,
                                    contactEmail = result.authenticationMeta.contactEmail ?: ""
                                )
                            )
                        } else if (result.isEnabled) {
                            // Navigation is chosen first; the permission check then runs, and its
                            // callback creates the cleanup work request.
                            onLoginSucceeded(UserDetails(token.user))
                            it.checkReadWriteExternalPermissions(
                                stringProvider.getString(R.string.permission_write_external_storage),
                                { workManagerService.createCleanupRequest() }
                            )
                                .addDisposableTo(disposables)
                        } else {
                            handleError(Error("User auth request result wasn't successful"))
                        }
                    }
                },
                { error ->
                    ifViewAttached {
                        it.setLoading(false)
                        it.setButtonEnabled(true)
                        // Both WRONG_CREDENTIALS and UNAUTHORIZED show the wrong-credentials
                        // dialog through navigateToMain. Any other error goes to the view's
                        // alerts, and nothing is shown if alerts is null.
                        when (error.getStatusCode()) {
                            StatusCode.WRONG_CREDENTIALS -> it.navigateToMain()
                            StatusCode.UNAUTHORIZED -> it.navigateToMain()
                            else -> it.alerts?.handleError(error)
                        }
                    }
                }
            )
            .addDisposableTo(disposables)
    }

    fun onBackPressed() {
        ifViewAttached(GoBackAction)
    }

    private fun onLoginSucceeded(userDetails: UserDetails) {
        ifViewAttached {
            // A null detailsUpdated counts as incomplete, so the user goes to registration.
            if (userDetails.user.detailsUpdated == true) {
                it.goToProjectGroups()
            } else {
                it.goToRegistrationAccountDetails()
            }
        }
        // The notification service is dismissed whichever screen was chosen.
        pushNotificationService.dismiss()
    }

    /**
     * The view calls this on every resume, and each call adds another subscription to disposables.
     */
    fun bindInputs() {
        ifViewAttached {
            it.inputsIntent()
                .orEmptyObservable()
                .map { (email, password) ->
                    this.email = email
                    this.password = password
                    Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.isNotEmpty()
                }
                .subscribe(
                    { isValid -> ifViewAttached { it.setButtonEnabled(isValid) } },
                    ::e
                )
                .addDisposableTo(disposables)
        }
    }

    fun requestPasswordReset() {
        ifViewAttached(GoToPasswordResetAction)
    }

    /**
     * Undone by the setLoading(false) and setButtonEnabled(true) calls in both authorize
     * callbacks.
     */
    private object ShowLoadingAction : ViewAction<LoginView> {
        override fun run(view: LoginView) {
            view.setLoading(true)
            view.setButtonEnabled(false)
        }
    }

    private object GoBackAction : ViewAction<LoginView> {
        override fun run(view: LoginView) {
            view.back()
        }
    }

    private object GoToPasswordResetAction : ViewAction<LoginView> {
        override fun run(view: LoginView) {
            view.goToPasswordReset()
        }
    }
}
