package no.sylador.presentation.unread_items.unread_items_fragment

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.presentation.unread_items.model.UserNotificationType

/**
 * Which list the fragment shows: the user's to-dos or the updates.
 */
data class UnreadItemsBundle(val type: UserNotificationType = UserNotificationType.TODOS) : MvpBundle()
