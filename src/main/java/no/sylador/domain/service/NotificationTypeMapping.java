/*
 * Holds two lookup tables that turn a NotificationType constant into a small case number for a
 * switch, indexed by the constant's ordinal. Both arrays are sized from
 * NotificationType.values().length, so every ordinal is a valid index, and any constant not listed
 * keeps Java's default 0, which matches no numbered case. The static block fills them once when
 * the class is initialized: the first table numbers three constants 1 to 3, and the second numbers
 * 42 constants 1 to 42. Three constants sit in both tables with different numbers, so a number
 * only has meaning inside its own table.
 */
package no.sylador.domain.service;

import no.sylador.service.notification.payload.NotificationType;

// Ordinal lookup tables for switches over NotificationType.
public final class NotificationTypeMapping {
    /**
     * Filled with the three entries below; all other slots stay 0.
     */
    public static final int[] $SwitchMap$no$sylador$service$notification$payload$NotificationType = new int[NotificationType.values().length];
    /**
     * Blank static final, so Java requires it to be assigned exactly once, which the static block
     * does right after the first table is filled.
     */
    public static final int[] $SwitchMap$no$sylador$service$notification$payload$NotificationType$;

    static {
        // The constant is held in a local so the same value can be numbered in both tables, here
        // and again further down.
        NotificationType inviteMembers = NotificationType.PROJECT_INVITE_MEMBERS;
        // Example: if PROJECT_INVITE_MEMBERS had ordinal 5, slot 5 becomes 1, and a switch reading
        // table[type.ordinal()] would take its case 1; a read needs a non-null constant, since
        // ordinal is called on it.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[inviteMembers.ordinal()] = 1;
        NotificationType checkedInTooLong = NotificationType.PROJECT_CHECKINS_NOTIFY_CHECKED_IN_TOO_LONG;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[checkedInTooLong.ordinal()] = 2;
        NotificationType invitationReminder = NotificationType.PROJECT_INVITING_USER_INVITATION_REMINDER;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType[invitationReminder.ordinal()] = 3;
        // Sized the same way as the first table, so both accept any ordinal of the enum.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$ = new int[NotificationType.values().length];
        // The issue constants come first, numbered 1 to 3.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CREATE_ISSUE.ordinal()] = 1;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RESOLVE_ISSUE.ordinal()] = 2;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_REOPEN_ISSUE.ordinal()] = 3;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CREATE_ENTRIES_TEXT.ordinal()] = 4;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CREATE_ENTRIES_IMAGE.ordinal()] = 5;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CREATE_ENTRIES_DOCUMENT.ordinal()] = 6;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CREATE_ENTRIES_CHANGE_REQUEST.ordinal()] = 7;
        // The DOCUMENTS_ constants take 8 to 11.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.DOCUMENTS_CREATE.ordinal()] = 8;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.DOCUMENTS_REVISION_CREATE.ordinal()] = 9;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.DOCUMENTS_UPDATE.ordinal()] = 10;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.DOCUMENTS_UPLOAD.ordinal()] = 11;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CHANGE_REQUEST_REJECT.ordinal()] = 12;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CHANGE_REQUEST_ACCEPT.ordinal()] = 13;
        // Same constant as case 1 of the first table, numbered 14 here.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[inviteMembers.ordinal()] = 14;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_INVITATION_CONFIRM.ordinal()] = 15;
        // The invitation reminder is 3 in the first table and 16 here.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[invitationReminder.ordinal()] = 16;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.TASK_CREATE.ordinal()] = 17;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.TASK_UPDATE.ordinal()] = 18;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.TASK_DELETE.ordinal()] = 19;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.TASK_UPDATE_CHANGE_ASSIGNEE.ordinal()] = 20;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.TASK_UPDATE_FOR_ASSOCIATED_USERS.ordinal()] = 21;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.TASK_RESOLVE_FOR_ASSOCIATED_USERS.ordinal()] = 22;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.TASK_OVERDUE.ordinal()] = 23;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CHECKLIST_NODE_IMAGE_ADD.ordinal()] = 24;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CHECKLIST_NODE_PATCH_ASSIGNEE.ordinal()] = 25;
        // The checked-in-too-long constant is 2 in the first table and 26 here.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[checkedInTooLong.ordinal()] = 26;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_CHECKINS_NOTIFY_AUTOMATICALLY_CHECKED_OUT.ordinal()] = 27;
        // The PROJECT_RFIS_ constants take 28 to 37 in sequence, one number per constant.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_SUBMIT_FOLLOWERS.ordinal()] = 28;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_SUBMIT_RESPONDENT.ordinal()] = 29;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_ANSWERED_SUBMITTER.ordinal()] = 30;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_ANSWERED_FOLLOWERS.ordinal()] = 31;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_ACCEPT_FOLLOWERS.ordinal()] = 32;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_REJECT_FOLLOWERS.ordinal()] = 33;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_CHANGE_SUBMITTER_NEW_SUBMITTER.ordinal()] = 34;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_CHANGE_SUBMITTER_FOLLOWERS.ordinal()] = 35;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_CHANGE_RESPONDENT_NEW_RESPONDENT.ordinal()] = 36;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.PROJECT_RFIS_CHANGE_RESPONDENT_FOLLOWERS.ordinal()] = 37;
        // The SUBMITTAL_ constants take the last numbers, 38 to 42.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.SUBMITTAL_OVERDUE.ordinal()] = 38;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.SUBMITTAL_FOR_APPROVAL.ordinal()] = 39;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.SUBMITTAL_ACCEPTED.ordinal()] = 40;
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.SUBMITTAL_REJECTED.ordinal()] = 41;
        // Numbers run from 1 to 42 without gaps or repeats, so each of 42 distinct constants gets
        // its own case; any constant not listed here, including one added to the enum, reads 0.
        $SwitchMap$no$sylador$service$notification$payload$NotificationType$[NotificationType.SUBMITTAL_UPDATE_APPROVER.ordinal()] = 42;
    }
}
