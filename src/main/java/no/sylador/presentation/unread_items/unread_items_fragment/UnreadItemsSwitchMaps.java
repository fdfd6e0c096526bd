/*
 * Holds five ordinal-indexed lookup tables, filled once at class load. Three identical tables
 * cover UserNotificationType, and two cover NotificationResourceType, splitting its constants into
 * separate groups. Each table turns a constant into a fixed case number, and any constant left
 * unset reads 0.
 */
package no.sylador.presentation.unread_items.unread_items_fragment;

import no.sylador.domain.repository.unread_items.models.NotificationResourceType;
import no.sylador.presentation.unread_items.model.UserNotificationType;

public final class UnreadItemsSwitchMaps {
    /**
     * Only this first table is created at its declaration. The other four are assigned inside the
     * static block, in the order declared.
     */
    public static final int[] $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType = new int[UserNotificationType.values().length];
    public static final int[] $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType$;
    public static final int[] $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType$$;
    public static final int[] $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType;
    public static final int[] $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType$;

    static {
        UserNotificationType type = UserNotificationType.UPDATES;
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType[type.ordinal()] = 1;
        UserNotificationType type1 = UserNotificationType.TODOS;
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType[type1.ordinal()] = 2;
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType$ = new int[UserNotificationType.values().length];
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType$[type.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType$[type1.ordinal()] = 2;
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType$$ = new int[UserNotificationType.values().length];
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType$$[type.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType$$[type1.ordinal()] = 2;
        // Covers TASK, CHANGE_REQUEST, CHECKLIST_NODE and SUBMITTAL as 1 to 4, and RFI is not set,
        // so it reads 0. NotificationResourceSwitchMap differs: there RFI is 4 and SUBMITTAL is 5.
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType = new int[NotificationResourceType.values().length];
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.TASK.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.CHANGE_REQUEST.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.CHECKLIST_NODE.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.SUBMITTAL.ordinal()] = 4;
        // Holds only ISSUE at 1 and DOCUMENT at 2, the same numbers as
        // NotificationIssueDocumentSwitchMap, so a lookup of TASK here gives 0.
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType$ = new int[NotificationResourceType.values().length];
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType$[NotificationResourceType.ISSUE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType$[NotificationResourceType.DOCUMENT.ordinal()] = 2;
    }
}
