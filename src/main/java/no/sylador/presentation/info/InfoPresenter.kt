/*
 * Decides what the info screen shows and how its buttons act, based on the InfoType in the bundle.
 * When the view is created, the string resources are resolved and sent as one ShowContentAction. A
 * positive click opens the store for the update types; for OFFLINE and MAINTENANCE it runs
 * checkConnection instead. A neutral click only finishes the screen for UPDATE_RECOMMENDED. Every
 * view update is wrapped in a ViewAction object and passed to ifViewAttached, rather than calling
 * the view directly.
 */
package no.sylador.presentation.info

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.reactive.ReactiveSource
import no.sylador.util.providers.StringProvider

class InfoPresenter(
    private val utilRepository: ReactiveSource,
    private val stringProvider: StringProvider
) : MvpPresenter<InfoView, InfoBundle>() {

    object FinishNormallyAction : ViewAction<InfoView> {
        override fun run(view: InfoView) {
            view.finishNormally()
        }
    }

    object OpenStoreAction : ViewAction<InfoView> {
        override fun run(view: InfoView) {
            view.openStore()
        }
    }

    object ShowLoadingAction : ViewAction<InfoView> {
        override fun run(view: InfoView) {
            view.showLoading(true)
        }
    }

    /**
     * Used when the connection check succeeds: stops the loading state, then closes the screen
     * with an empty result.
     */
    object HideLoadingFinishAction : ViewAction<InfoView> {
        override fun run(view: InfoView) {
            view.showLoading(false)
            view.finishWithEmptyResult()
        }
    }

    object HideLoadingAction : ViewAction<InfoView> {
        override fun run(view: InfoView) {
            view.showLoading(false)
        }
    }

    /**
     * Holds strings that are already resolved, so run only forwards them to showInfo.
     */
    class ShowContentAction(
        private val title: String,
        private val subtitle: String,
        private val positiveButton: String,
        private val neutralButton: String,
        private val showNeutral: Boolean
    ) : ViewAction<InfoView> {
        override fun run(view: InfoView) {
            view.showInfo(
                    title, subtitle, positiveButton, neutralButton, showNeutral
            )
        }
    }

    /**
     * Shows loading, waits 1.5 s, then subscribes to utilRepository.all on the io scheduler with a
     * 10 s timeout. If it completes, the screen closes; an error or timeout only hides loading so
     * the user can try again. A check that hangs therefore fails after about 1.5 + 10 = 11.5 s.
     */
    private fun checkConnection() {
        ifViewAttached(ShowLoadingAction)
        Observable
                .just(true)
                .delay(1500, TimeUnit.MILLISECONDS)
                .flatMapCompletable {
                    utilRepository
                            .all
                            .timeout(10, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ifViewAttached(HideLoadingFinishAction)
                }, {
                    ifViewAttached(HideLoadingAction)
                })
                .addDisposableTo(disposables)
    }

    private fun showContent() {
        val title = stringProvider.getString(bundle.type.title)
        val subtitle = stringProvider.getString(bundle.type.subtitle)
        val positive = stringProvider.getString(bundle.type.positiveButton)
        val neutral: String
        val showNeutral: Boolean
        // A missing neutral label gives empty text and showNeutral false, which makes the activity
        // hide the button; UPDATE_REQUIRED, for example, ends up here.
        val neutralButton = bundle.type.neutralButton
        if (neutralButton != null) {
            neutral = stringProvider.getString(neutralButton)
            showNeutral = true
        } else {
            neutral = ""
            showNeutral = false
        }
        ifViewAttached(
            ShowContentAction(
                    title, subtitle, positive, neutral, showNeutral
            )
        )
    }

    override fun onViewCreated() {
        showContent()
    }

    fun onBackPressed() {
        // Back presses are ignored on this screen
    }

    fun onNeutralClicked() {
        // Only UPDATE_RECOMMENDED defines a neutral button, so every other type does nothing here.
        when (bundle.type) {
            InfoType.UPDATE_RECOMMENDED -> {
                ifViewAttached(FinishNormallyAction)
            }
            else -> {
                /* nothing to do */
            }
        }
    }

    fun onPositiveClicked() {
        // The update types open the store without finishing, so the screen is still there when the
        // user comes back; the offline and maintenance types retry the connection.
        when (bundle.type) {
            InfoType.UPDATE_RECOMMENDED, InfoType.UPDATE_REQUIRED -> {
                ifViewAttached(OpenStoreAction)
            }
            InfoType.OFFLINE, InfoType.MAINTENANCE -> {
                checkConnection()
            }
        }
    }
}
