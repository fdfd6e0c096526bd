package no.sylador.presentation.unread_items.unread_items_fragment;

import no.sylador.presentation.unread_items.model.UserNotificationType;

public final class UserNotificationTypeSwitchMap {
    public static final int[] $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType = new int[UserNotificationType.values().length];

    static {
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType[UserNotificationType.UPDATES.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$unread_items$model$UserNotificationType[UserNotificationType.TODOS.ordinal()] = 2;
    }
}
