/*
 * Presenter for the password reset screen. It validates the typed email, and it calls
 * UserRepository.resetPassword on the io scheduler, with results handled on the main thread. Text
 * from the view's emailChanges is mapped to a pair of the text and a validity flag, which enables
 * or disables the reset button and updates the stored email. While a reset request runs, the
 * loader is shown and the button is disabled. Both success and a user-not-found error end in the
 * same success dialog.
 */
package no.sylador.presentation.password_reset

import android.util.Patterns
import timber.log.Timber
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.equalTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.users.model.ResetPasswordRequest
import no.sylador.util.providers.SchedulerProvider

class PasswordResetPresenter(
    private val usersRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<PasswordResetView, EmptyBundle>() {

    /**
     * Holds the last text typed and is written back into the field when the view is created.
     */
    var email: String = ""

    override fun onViewCreated() {
        ifViewAttached { view ->
            view.showError(email)
        }
    }

    fun bindInputs() {
        ifViewAttached { view ->
            view.emailChanges()
                .orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .map(EmailValidationMapper)
                .subscribe(
                    Consumer<Pair<String, Boolean>> { pair ->
                        val (email, isValid) = pair
                        this.email = email
                        view.setButtonEnabled(isValid)
                    },
                    Consumer<Throwable> { Timber.e(it) }
                )
                .addDisposableTo(disposables)
        }
    }

    fun navigateBack() {
        ifViewAttached(BackNavigationAction)
    }

    /**
     * The button is disabled before the request so the user cannot send it twice; both outcomes
     * restore it.
     */
    fun resetPassword(email: String?) {
        ifViewAttached { view ->
            view.setLoading(true)
            view.setButtonEnabled(false)

            usersRepository.resetPassword(ResetPasswordRequest(email))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(
                            Action {
                                view.showSuccess()
                                view.setLoading(false)
                                view.setButtonEnabled(true)
                            },
                            Consumer<Throwable> { e ->
                                view.setLoading(false)
                                view.setButtonEnabled(true)
                                // A missing user gets the same success dialog as a real reset. Any
                                // other error only resets the loader and button, with no message
                                // shown.
                                if (e.equalTo(StatusCode.RESET_PASSWORD_USER_NOT_FOUND)) {
                                    view.showSuccess()
                                }
                            }
                    )
                    .addDisposableTo(disposables)
        }
    }

    private object EmailValidationMapper : Function<String, Pair<String, Boolean>> {
        override fun apply(text: String): Pair<String, Boolean> {
            return Pair(text, Patterns.EMAIL_ADDRESS.matcher(text).matches())
        }
    }

    /**
     * Runs view.back only while a view is attached, so back navigation is skipped after detach.
     */
    private object BackNavigationAction : com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<PasswordResetView> {
        override fun run(view: PasswordResetView) {
            view.back()
        }
    }
}
