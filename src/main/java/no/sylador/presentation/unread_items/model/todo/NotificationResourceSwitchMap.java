/*
 * Maps five NotificationResourceType constants, TASK, CHANGE_REQUEST, CHECKLIST_NODE, RFI and
 * SUBMITTAL, to case numbers 1 to 5. The lookup goes through an array indexed by each constant's
 * ordinal.
 */
package no.sylador.presentation.unread_items.model.todo;

import no.sylador.domain.repository.unread_items.models.NotificationResourceType;

public final class NotificationResourceSwitchMap {
    /**
     * Filled once at class load. Any constant not listed, such as ISSUE or DOCUMENT, keeps the
     * array default of 0.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType = new int[NotificationResourceType.values().length];

    static {
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.TASK.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.CHANGE_REQUEST.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.CHECKLIST_NODE.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.RFI.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.SUBMITTAL.ordinal()] = 5;
    }
}
