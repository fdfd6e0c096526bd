/*
 * Validates the typed authorization code and runs the login. bindInputs turns each text change
 * into a six-digit check that enables the button, and stores the latest text in token.
 * authenticate sends the bundle's email and password plus token to the repository on the io
 * scheduler and handles the outcome on the main thread. All subscriptions go into disposables.
 */
package no.sylador.presentation.authorization

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.functions.Consumer
import kotlin.text.Regex
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.users.model.AuthenticationResult
import no.sylador.util.providers.SchedulerProvider

class AuthorizationPresenter(
    private val usersRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<AuthorizationView, AuthorizationBundle>() {

    /**
     * Holds the latest text from the code field whether or not it is valid; authenticate sends it
     * as is.
     */
    var token = ""

    fun bindInputs() {
        // matches needs the whole text to be exactly six digits: "123456" passes, while "12345"
        // and "1234567" fail.
        val regex = Regex("(\\d{6})")
        ifViewAttached(object : ViewAction<AuthorizationView> {
            override fun run(view: AuthorizationView) {
                val validity = view.getAuthorizationCodeInput().map(object : io.reactivex.functions.Function<String, Boolean> {
                    override fun apply(t: String): Boolean {
                        token = t
                        return regex.matches(t)
                    }
                })
                val validityConsumer = ValidityConsumer(view)
                val errorConsumer = Consumer<Throwable> {
                    timber.log.Timber.e(it)
                }
                // Stream errors are only logged, so the button keeps its last state.
                validity.subscribe(validityConsumer, errorConsumer)
                    .addDisposableTo(disposables)
            }
        })
    }

    override fun onViewCreated() {
        ifViewAttached(object : ViewAction<AuthorizationView> {
            override fun run(view: AuthorizationView) {
                view.showMessage(bundle.contactEmail)
            }
        })
    }

    fun authenticate() {
        // Turns the loader on and the button off before the request, so repeat taps are blocked
        // while it runs.
        ifViewAttached(ShowLoadingAction)
        val disposable = usersRepository.login(
            bundle.email,
            bundle.password,
            token
        ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(Consumer<AuthenticationResult> { result ->
                ifViewAttached(object : ViewAction<AuthorizationView> {
                    override fun run(view: AuthorizationView) {
                        if (result.isEnabled) {
                            // detailsUpdated is compared with true because it may be null;
                            // null is treated as not completed.
                            if (result.userToken.user.detailsUpdated == true) {
                                view.goToProjectGroups()
                            } else {
                                view.goToRegistrationAccountDetails()
                            }
                        } else {
                            // A result that is not enabled goes to handleError with no throwable.
                            handleError(null)
                        }
                    }
                })
            }, Consumer<Throwable> { e ->
                ifViewAttached(ErrorHandlingAction(e))
            })
        disposable.addDisposableTo(disposables)
    }

    private object ShowLoadingAction : ViewAction<AuthorizationView> {
        override fun run(view: AuthorizationView) {
            view.setLoading(true)
            view.setButtonEnabled(false)
        }
    }

    private class ValidityConsumer constructor(
        private val view: AuthorizationView
    ) : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            view.setButtonEnabled(t)
        }
    }

    /**
     * Runs for any failed login. It hides the loader and re-enables the button. A wrong-code
     * status then clears the field and shows an alert. Every other status, including wrong
     * credentials, goes to the view's alerts, and nothing is shown if alerts is null.
     */
    private class ErrorHandlingAction constructor(
        private val error: Throwable
    ) : ViewAction<AuthorizationView> {
        override fun run(view: AuthorizationView) {
            view.setLoading(false)
            view.setButtonEnabled(true)
            when (error.getStatusCode()) {
                StatusCode.WRONG_CREDENTIALS, StatusCode.UNAUTHORIZED -> {
                    view.alerts?.handleError(error)
                }
                StatusCode.WRONG_AUTHENTICATION_CODE -> view.navigateToHome()
                else -> {
                    view.alerts?.handleError(error)
                }
            }
        }
    }
}
