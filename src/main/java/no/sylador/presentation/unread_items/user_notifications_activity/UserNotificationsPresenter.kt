/*
 * Shows the to-dos first, then follows the repository's has-notifications stream on the main
 * thread and relabels the updates tab with each value it gets. Tab choices pass straight through
 * to showNotifications. Errors in the stream are only logged, and the subscription lives in
 * disposables.
 */
package no.sylador.presentation.unread_items.user_notifications_activity

import com.github.ajalt.timberkt.e
import io.reactivex.android.schedulers.AndroidSchedulers
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.UserRepository
import no.sylador.presentation.unread_items.model.UserNotificationType

/**
 * Opens on the to-dos and keeps the updates tab marked while there are unread notifications.
 */
class UserNotificationsPresenter(
    private val usersRepository: UserRepository
) : MvpPresenter<UserNotificationsView, UserNotificationsBundle>() {

    override fun onViewCreated() {
        ifViewAttached { it.showNotifications(UserNotificationType.TODOS) }
        usersRepository.hasNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasNotifications -> ifViewAttached { it.setUpdatesBadgeVisible(hasNotifications) } }, ::e)
            .addDisposableTo(disposables)
    }

    fun onTabSelected(type: UserNotificationType) = ifViewAttached {
        it.showNotifications(type)
    }
}
