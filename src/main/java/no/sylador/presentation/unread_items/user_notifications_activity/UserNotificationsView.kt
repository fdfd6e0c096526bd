package no.sylador.presentation.unread_items.user_notifications_activity

import no.sylador.core.mvp.MvpView
import no.sylador.presentation.unread_items.model.UserNotificationType

interface UserNotificationsView : MvpView {
    /**
     * Shows the list of the given type; the other one stays in the back stack of the tabs.
     */
    fun showNotifications(type: UserNotificationType)

    /**
     * Marks the updates tab while the user has unread updates.
     */
    fun setUpdatesBadgeVisible(visible: Boolean)
}
