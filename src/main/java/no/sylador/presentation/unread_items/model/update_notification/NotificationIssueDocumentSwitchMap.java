/*
 * Maps ISSUE to 1 and DOCUMENT to 2 through an ordinal-indexed array of NotificationResourceType.
 * Every other constant, such as TASK, reads 0.
 */
package no.sylador.presentation.unread_items.model.update_notification;

import no.sylador.domain.repository.unread_items.models.NotificationResourceType;

public final class NotificationIssueDocumentSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType = new int[NotificationResourceType.values().length];

    static {
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.ISSUE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.DOCUMENT.ordinal()] = 2;
    }
}
