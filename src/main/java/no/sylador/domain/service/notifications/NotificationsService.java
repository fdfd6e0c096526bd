/*
 * Reads paged to-do and update notifications and marks one notification read. Both list calls
 * return an Envelope that pairs the list with UserNotificationsMeta, and markAsRead signals only
 * completion or error.
 */
package no.sylador.domain.service.notifications;

import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.unread_items.models.NotificationResourceType;
import no.sylador.domain.repository.unread_items.models.TodoNotification;
import no.sylador.domain.repository.unread_items.models.UpdateNotification;
import no.sylador.domain.repository.unread_items.models.UserNotificationsMeta;

public interface NotificationsService {
  /**
   * getUserId is synchronous, unlike the other three members, which return Rx types.
   */
  String getUserId();

  Single<Envelope<List<TodoNotification>, UserNotificationsMeta>> getTodoNotifications(int page, int limit);

  Single<Envelope<List<UpdateNotification>, UserNotificationsMeta>> getUpdateNotifications(int page, int limit);

  io.reactivex.Completable markAsRead(NotificationResourceType resourceType, String notificationId);
}
