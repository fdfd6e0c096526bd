/*
 * Builds lookup tables, one int array per enum, that turn a constant's ordinal into a small case
 * number, so a lookup is a single array read. Each array is sized by values().length and is filled
 * once, in the static initializer, when the class is first loaded. Any constant that is not
 * assigned keeps the default 0, which matches no numbered case. The numbers are the whole content
 * of each table, so changing one changes which case a lookup yields.
 */
package no.sylador.presentation.project_issues.issue_chat.adapter;

import no.sylador.domain.repository.issues.model.entry.EntryType;
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryStatus;

public final class IssueChatSwitchMaps {
    /**
     * Only TASK_UPDATED is set in this table, to 1; every other EntryType reads 0.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType = new int[EntryType.values().length];
    /**
     * This field and the two after it are blank static finals, so the static block must assign
     * each of them exactly once, before any other code can read them.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$;
    public static final int[] $SwitchMap$no$sylador$domain$service$issue_chat_service$model$IssueChatEntryStatus;
    public static final int[] $SwitchMap$no$sylador$presentation$project_issues$issue_chat$adapter$IssueChatEntryItem$Payload;

    static {
        // The local holds TASK_UPDATED so that both EntryType tables can use it: it gets 1 in the
        // first table and 11 in the second.
        EntryType type = EntryType.TASK_UPDATED;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType[type.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$ = new int[EntryType.values().length];
        // Case numbers follow the order of these lines, not the ordinals: TEXT gets 1 and IMAGE
        // gets 4 whatever their positions in EntryType, so reordering these lines renumbers the
        // cases.
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.TEXT.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.RESOLVED.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.REOPENED.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.IMAGE.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.MULTI_IMAGE.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.SYSTEM.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.DOCUMENT.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.DOCUMENT_SNIPPET.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.CHANGE_REQUEST.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.TASK.ordinal()] = 10;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[type.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$repository$issues$model$entry$EntryType$[EntryType.UNKNOWN.ordinal()] = 12;
        // Only the four statuses below get nonzero numbers; any other IssueChatEntryStatus
        // constant reads 0.
        $SwitchMap$no$sylador$domain$service$issue_chat_service$model$IssueChatEntryStatus = new int[IssueChatEntryStatus.values().length];
        $SwitchMap$no$sylador$domain$service$issue_chat_service$model$IssueChatEntryStatus[IssueChatEntryStatus.SUCCEED.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$service$issue_chat_service$model$IssueChatEntryStatus[IssueChatEntryStatus.LOADING.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$service$issue_chat_service$model$IssueChatEntryStatus[IssueChatEntryStatus.FAILED.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$service$issue_chat_service$model$IssueChatEntryStatus[IssueChatEntryStatus.UNKNOWN.ordinal()] = 4;
        // Sized from the nested Payload enum of IssueChatEntryItem, so a new Payload constant
        // grows the array but reads 0 until it is given a number here.
        $SwitchMap$no$sylador$presentation$project_issues$issue_chat$adapter$IssueChatEntryItem$Payload = new int[IssueChatEntryItem.Payload.values().length];
        $SwitchMap$no$sylador$presentation$project_issues$issue_chat$adapter$IssueChatEntryItem$Payload[IssueChatEntryItem.Payload.DEFAULT.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$project_issues$issue_chat$adapter$IssueChatEntryItem$Payload[IssueChatEntryItem.Payload.REMOVE.ordinal()] = 2;
        $SwitchMap$no$sylador$presentation$project_issues$issue_chat$adapter$IssueChatEntryItem$Payload[IssueChatEntryItem.Payload.ADD.ordinal()] = 3;
    }
}
