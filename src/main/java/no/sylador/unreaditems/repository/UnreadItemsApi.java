/*
 * Declares notification calls: two paged lists, to-do and update notifications, each wrapped with
 * UserNotificationsMeta, and a Completable that marks one resource read by its type and id.
 */
package no.sylador.unreaditems.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.unread_items.models.NotificationResourceType;
import no.sylador.domain.repository.unread_items.models.TodoNotification;
import no.sylador.domain.repository.unread_items.models.UpdateNotification;
import no.sylador.domain.repository.unread_items.models.UserNotificationsMeta;

public interface UnreadItemsApi {

    /**
     * page and pageSize are primitive ints, so unlike the task filters they can never be null.
     */
    Single<Envelope<List<TodoNotification>, UserNotificationsMeta>> getTodoNotifications(int page, int pageSize);

    Single<Envelope<List<UpdateNotification>, UserNotificationsMeta>> getUpdateNotifications(int page, int pageSize);

    Completable markNotificationRead(NotificationResourceType resourceType, String resourceId);

}
