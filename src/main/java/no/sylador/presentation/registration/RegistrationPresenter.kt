/*
 * Validates and submits a registration, and makes every view change through ViewAction objects
 * that run only while a view is attached. bindInputs stores the latest email and password and
 * enables the button when both pass the checks. onViewCreated writes the stored values back into
 * the fields and goes to login when the bundle asks for it. register creates the user, then logs
 * in with the same credentials on the io scheduler, and reports the result on the main thread. All
 * subscriptions are added to disposables.
 */
package no.sylador.presentation.registration

import android.util.Patterns
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.android.schedulers.AndroidSchedulers
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.users.model.CreateUserRequest
import no.sylador.domain.service.ServiceCallbacks
import no.sylador.util.providers.SchedulerProvider
import java.util.concurrent.Callable

class RegistrationPresenter(
    private val currentLocale: String,
    private val usersRepository: UserRepository,
    private val pushNotificationService: ServiceCallbacks,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<RegistrationView, RegistrationBundle>() {

    /**
     * These hold the latest values seen by bindInputs; register uses its own arguments, not these
     * fields.
     */
    var email: String = ""
    var password: String = ""

    override fun onViewCreated() {
        ifViewAttached { view ->
            view.showMessage(email)
            view.showEmailError(password)
            // goToLogin is a Boolean?, so comparing it with true treats null the same as false.
            if (bundle.goToLogin == true)
                view.goToLogin()
        }
    }

    fun bindInputs() {
        ifViewAttached { view ->
            view.inputsIntent()
                .orEmptyObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map { credentials ->
                    email = credentials.first
                    password = credentials.second
                    // Valid when the email matches the address pattern and the password has at least 8 characters
                    Patterns.EMAIL_ADDRESS.matcher(email).matches()
                            && password.length > 7
                }
                .subscribe(
                    { isValid ->
                        ifViewAttached(ValidationResultAction(isValid))
                    },
                    { throwable ->
                        timber.log.Timber.e(throwable)
                    }
                )
                .addDisposableTo(disposables)
        }
    }

    fun register(email: String, password: String) {
        // The loader is shown and the button disabled before any network work; both result actions
        // reset them.
        ifViewAttached(ShowLoadingAction)
        usersRepository.createUser(
            CreateUserRequest(
                email = email, password = password, locale = currentLocale
            )
        )
            .toSingle(Callable { true })
            .flatMap {
                // Login runs only after createUser completes: toSingle turns that completion into
                // a value that flatMap ignores. An error from either call goes straight to the
                // error branch.
                usersRepository.login(
                    email,
                    password,
                    null
                )
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    // Only an enabled account dismisses the push notification service and runs the
                    // success action; otherwise handleError(null) is called.
                    if (it.isEnabled) {
                        pushNotificationService.dismiss()
                        ifViewAttached(RegistrationSucceededAction)
                    } else handleError(null)
                },
                {
                    timber.log.Timber.e(it)
                    // The error is logged even when no view is attached.
                    ifViewAttached(RegistrationErrorAction(error = it))
                }
            ).addDisposableTo(disposables)
    }

    fun goToLogin() {
        ifViewAttached(GoToLoginAction)
    }

    private object ShowLoadingAction : ViewAction<RegistrationView> {
        override fun run(view: RegistrationView) {
            view.showProgress(true)
            view.setButtonEnabled(false)
        }
    }

    private class ValidationResultAction(private val isValid: Boolean) : ViewAction<RegistrationView> {
        override fun run(view: RegistrationView) {
            view.setButtonEnabled(isValid)
        }
    }

    private object RegistrationSucceededAction : ViewAction<RegistrationView> {
        override fun run(view: RegistrationView) {
            view.showProgress(false)
            view.setButtonEnabled(true)
            // Progress and the button are reset before this screen opens account details and
            // finishes itself.
            view.goToRegistrationAccountDetails()
            view.finishNormally()
        }
    }

    private class RegistrationErrorAction(private val error: Throwable) : ViewAction<RegistrationView> {
        override fun run(view: RegistrationView) {
            view.showProgress(false)
            view.setButtonEnabled(true)
            // A create-user conflict shows the already-exists message through showSuccess, an
            // unknown host shows the no-connection alert, and any other code goes to the alert
            // handler. If alerts is null, nothing is shown.
            when (error.getStatusCode()) {
                StatusCode.CREATE_USER_CONFLICT -> view.showSuccess()
                StatusCode.UNKNOWN_HOST_EXCEPTION -> view.alerts?.showNoInternetConnection()
                else -> view.alerts?.handleError(error)
            }
        }
    }

    private object GoToLoginAction : ViewAction<RegistrationView> {
        override fun run(view: RegistrationView) {
            view.goToLogin()
        }
    }
}
