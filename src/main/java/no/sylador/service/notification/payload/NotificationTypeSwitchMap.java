/*
 * Lookup table that turns each NotificationType constant into a small fixed int, indexed by the
 * constant's ordinal. Code switching on a NotificationType can read this array at type.ordinal()
 * and switch on the int. That way the case numbers depend only on the assignments below, not on
 * the order of constants in the enum. The table is filled once, in the static block, when the
 * class is first initialized.
 */
package no.sylador.service.notification.payload;

public final class NotificationTypeSwitchMap {
    /**
     * Sized from NotificationType.values().length, so every ordinal is a valid index and no lookup
     * can go out of bounds. A constant not assigned in the static block keeps Java's default 0,
     * which is outside the values 1 to 43 handed out here.
     */
    public static final int[] $SwitchMap$no$sylador$service$notification$payload$NotificationType = new int[NotificationType.values().length];

    static {
        // Values run from 1 upward in the order written, not in ordinal order.
        // PROJECT_CREATE_ISSUE gets 1 whatever its ordinal is, so looking it up always yields 1.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CREATE_ISSUE.ordinal()] = 1;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RESOLVE_ISSUE.ordinal()] = 2;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_REOPEN_ISSUE.ordinal()] = 3;
        // Entries 4 to 6 cover the text, image and document entry kinds, while the change-request
        // entry kind is numbered 36 further down.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CREATE_ENTRIES_TEXT.ordinal()] = 4;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CREATE_ENTRIES_IMAGE.ordinal()] = 5;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CREATE_ENTRIES_DOCUMENT.ordinal()] = 6;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_INVITATION_CONFIRM.ordinal()] = 7;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_INVITING_USER_INVITATION_REMINDER.ordinal()] = 8;
        // Document notifications take 9 to 11 here, while DOCUMENTS_UPLOAD is numbered separately
        // as 42 near the end.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.DOCUMENTS_CREATE.ordinal()] = 9;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.DOCUMENTS_REVISION_CREATE.ordinal()] = 10;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.DOCUMENTS_UPDATE.ordinal()] = 11;
        // Change-request accept and reject take 12 and 13, apart from the change-request entry at
        // 36.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CHANGE_REQUEST_ACCEPT.ordinal()] = 12;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CHANGE_REQUEST_REJECT.ordinal()] = 13;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_INVITE_MEMBERS.ordinal()] = 14;
        // Task notifications occupy the contiguous range 15 to 21.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.TASK_CREATE.ordinal()] = 15;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.TASK_UPDATE.ordinal()] = 16;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.TASK_DELETE.ordinal()] = 17;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.TASK_UPDATE_CHANGE_ASSIGNEE.ordinal()] = 18;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.TASK_UPDATE_FOR_ASSOCIATED_USERS.ordinal()] = 19;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.TASK_RESOLVE_FOR_ASSOCIATED_USERS.ordinal()] = 20;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.TASK_OVERDUE.ordinal()] = 21;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CHECKLIST_NODE_PATCH_ASSIGNEE.ordinal()] = 22;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CHECKLIST_NODE_IMAGE_ADD.ordinal()] = 23;
        // Check-in notifications take 24 and 25.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CHECKINS_NOTIFY_CHECKED_IN_TOO_LONG.ordinal()] = 24;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CHECKINS_NOTIFY_AUTOMATICALLY_CHECKED_OUT.ordinal()] = 25;
        // The ten RFI notifications take 26 to 35, one per constant, so each maps to a distinct
        // value.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_SUBMIT_FOLLOWERS.ordinal()] = 26;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_SUBMIT_RESPONDENT.ordinal()] = 27;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_ANSWERED_SUBMITTER.ordinal()] = 28;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_ANSWERED_FOLLOWERS.ordinal()] = 29;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_ACCEPT_FOLLOWERS.ordinal()] = 30;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_REJECT_FOLLOWERS.ordinal()] = 31;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_CHANGE_SUBMITTER_NEW_SUBMITTER.ordinal()] = 32;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_CHANGE_SUBMITTER_FOLLOWERS.ordinal()] = 33;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_CHANGE_RESPONDENT_NEW_RESPONDENT.ordinal()] = 34;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_RFIS_CHANGE_RESPONDENT_FOLLOWERS.ordinal()] = 35;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.PROJECT_CREATE_ENTRIES_CHANGE_REQUEST.ordinal()] = 36;
        // Submittal notifications take 37 to 41.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.SUBMITTAL_OVERDUE.ordinal()] = 37;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.SUBMITTAL_FOR_APPROVAL.ordinal()] = 38;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.SUBMITTAL_ACCEPTED.ordinal()] = 39;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.SUBMITTAL_REJECTED.ordinal()] = 40;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.SUBMITTAL_UPDATE_APPROVER.ordinal()] = 41;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.DOCUMENTS_UPLOAD.ordinal()] = 42;
        // OTHER gets the last value, 43, which equals the number of assignments in this block,
        // since every value from 1 to 43 is used exactly once.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[NotificationType.OTHER.ordinal()] = 43;
    }
}
