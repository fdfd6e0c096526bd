/*
 * Drives the new-password screen. It records each text change and enables submit only for lengths
 * within the view's limits. On submit it sends the password with the bundle's reset token through
 * the repository on the io scheduler. Success shows the view's closing dialog, while cancel, up
 * navigation and dialog dismissal finish the screen and go to the splash screen.
 */
package no.sylador.presentation.new_password

import com.github.ajalt.timberkt.e
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.users.model.NewPasswordRequest
import no.sylador.util.providers.SchedulerProvider

class NewPasswordPresenter(
        private val usersRepository: UserRepository,
        private val schedulerProvider: SchedulerProvider
) : MvpPresenter<NewPasswordView, NewPasswordBundle>() {

    /**
     * Latest text seen from the field; it stays null until the first emission, and sendNewPassword
     * treats null as an error.
     */
    private var password: String? = null


    private fun sendNewPassword(password: String?) {
        val token: String? = bundle.resetToken
        // A blank token or a missing password skips the request and goes straight to handleError
        // with no cause.
        if (token?.isBlank() == true || password == null) {
            handleError(null)
        } else {
            usersRepository.setNewPassword(
                    NewPasswordRequest(
                            password = password,
                            token = token
                    ))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        // The result arrives on the main thread, when the view may no longer be
                        // attached.
                        ifViewAttached { it.clearError() }
                    }, {
                        e(it)
                        handleError(it)
                    })
                    .addDisposableTo(disposables)
        }
    }

    override fun onViewCreated() {
        usersRepository.setSyncEnabled(true)
        ifViewAttached { view ->

            view.passwordChanges()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ password ->
                        this.password = password
                        // With limits 8 and 254, seven characters disable submit, eight through
                        // 254 enable it, and 255 disable it again.
                        ifViewAttached { v ->
                            v.setSubmitEnabled(
                                    this.password?.length.orZero() <= v.messageRes &&
                                            this.password?.length.orZero() >= v.titleRes
                            )
                        }
                    }, ::e)

            // Submit reads the stored field, so it sends whatever text arrived last.
            view.onSubmitClicks()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ sendNewPassword(password) }, ::e)
                    .addDisposableTo(disposables)

            view.onCancelClicks()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ ifViewAttached { v -> v.finishNormally(); v.goToSplash() } }, ::e)
                    .addDisposableTo(disposables)
        }
    }

    /* PUBLIC FUNCTIONS */

    fun onDiscardConfirmed() {
        ifViewAttached { v ->
            v.finishNormally()
            v.goToSplash()
        }
    }

    fun onHomePressed() {
        ifViewAttached { v ->
            v.finishNormally()
            v.goToSplash()
        }
    }
}
