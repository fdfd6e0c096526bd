/*
 * Callback for a notification type being switched on or off; enabled carries the new state.
 */
package no.sylador.presentation.unread_items.unread_items_fragment;

import no.sylador.presentation.unread_items.model.UserNotificationType;

public interface NotificationToggleListener {
    void onNotificationToggled(UserNotificationType type, boolean enabled);
}
