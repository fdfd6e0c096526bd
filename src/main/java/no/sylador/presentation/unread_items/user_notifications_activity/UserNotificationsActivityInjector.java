/*
 * Contract for injecting dependencies into a UserNotificationsActivity.
 */
package no.sylador.presentation.unread_items.user_notifications_activity;

public interface UserNotificationsActivityInjector {

  void inject(UserNotificationsActivity userNotificationActivity);
}
