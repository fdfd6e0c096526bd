/*
 * Loads the current user's check-in and hands the result or the error to the view through
 * ifViewAttached. The user id is read once when the presenter is constructed. The fetch is
 * subscribed on the io scheduler and observed on the main thread. The subscription is added to the
 * presenter's disposables.
 */
package no.sylador.presentation.project_check_in_out.checked_in_widget

import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.checkin.repository.impl.CheckInApi
import no.sylador.data.users.UserRepository
import no.sylador.util.providers.SchedulerProvider

class CheckedInWidgetPresenter(
    private val checkInsRepository: CheckInApi,
    private val usersRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<CheckedInWidgetView, EmptyBundle>() {

    /**
     * This runs during construction, so every loadCheckIn call uses the id of the user returned at
     * that moment.
     */
    private val currentUserId = usersRepository.getUser().userId

    fun loadCheckIn() {
        checkInsRepository.fetchUserCheckIn(currentUserId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { userCheckIn ->
                    ifViewAttached { view -> view.showCheckedInUser(userCheckIn) }
                },
                { throwable ->
                    ifViewAttached { view -> view.showError(throwable) }
                }
            )
            .addDisposableTo(disposables)
    }

    /**
     * Each view creation starts a new fetch. loadCheckIn is public and can also be called again to
     * reload.
     */
    override fun onViewCreated() {
        loadCheckIn()
    }

    override fun destroy() {}

    override fun detachView() {}

}
