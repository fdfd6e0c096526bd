package no.sylador.presentation.unread_items.user_notifications_activity

import no.sylador.core.mvp.bundle.MvpBundle

/**
 * The notifications screen takes no arguments.
 */
class UserNotificationsBundle : MvpBundle()
