/*
 * Defines the notification kinds exchanged with the backend and two extension functions that
 * derive values from a kind. Gson converts each constant to and from its backend string through
 * its annotations. toTopicName builds a dotted topic string from the constant name and falls back
 * to a default kind when the receiver is null. channelNameStringResId maps each kind to the
 * Android string resource for a notification channel name, and many kinds share one resource. The
 * @StringRes annotation lets Android lint check that callers treat the returned Int as a string
 * resource id.
 */
package no.sylador.service.notification.payload

import androidx.annotation.StringRes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.R
import no.sylador.service.notification.payload.NotificationType.*

/**
 * Enum containing different types of notifications and their corresponding serialized values,
 * i.e. how the notification types are represented on the backend.
 */
enum class NotificationType {
    // Gson reads and writes each constant as its SerializedName string, so changing a string
    // breaks matching with backend values. An unrecognised backend string becomes null, not OTHER.
    // toTopicName uses the Kotlin constant name instead, so renaming a constant changes its topic.
    // For example, TASK_CREATE gives "no.sylador.task_create". Every string here currently
    // equals the lower-cased constant name, so the topic and the backend value agree.
    @field:SerializedName("project_change_request_accept")
    @field:Expose PROJECT_CHANGE_REQUEST_ACCEPT,

    @field:SerializedName("project_change_request_reject")
    @field:Expose PROJECT_CHANGE_REQUEST_REJECT,

    @field:SerializedName("project_create_issue")
    @field:Expose PROJECT_CREATE_ISSUE,

    @field:SerializedName("project_resolve_issue")
    @field:Expose PROJECT_RESOLVE_ISSUE,

    @field:SerializedName("project_reopen_issue")
    @field:Expose PROJECT_REOPEN_ISSUE,

    @field:SerializedName("project_create_entries_text")
    @field:Expose PROJECT_CREATE_ENTRIES_TEXT,

    @field:SerializedName("project_create_entries_document")
    @field:Expose PROJECT_CREATE_ENTRIES_DOCUMENT,

    @field:SerializedName("project_create_entries_image")
    @field:Expose PROJECT_CREATE_ENTRIES_IMAGE,

    @field:SerializedName("project_invitation_confirm")
    @field:Expose PROJECT_INVITATION_CONFIRM,

    @field:SerializedName("project_inviting_user_invitation_reminder")
    @field:Expose PROJECT_INVITING_USER_INVITATION_REMINDER,

    @field:SerializedName("documents_create")
    @field:Expose DOCUMENTS_CREATE,

    @field:SerializedName("documents_update")
    @field:Expose DOCUMENTS_UPDATE,

    @field:SerializedName("documents_revision_create")
    @field:Expose DOCUMENTS_REVISION_CREATE,

    @field:SerializedName("documents_upload")
    @field:Expose DOCUMENTS_UPLOAD,

    @field:SerializedName("project_invite_members")
    @field:Expose PROJECT_INVITE_MEMBERS,

    @field:SerializedName("task_create")
    @field:Expose TASK_CREATE,

    @field:SerializedName("task_update")
    @field:Expose TASK_UPDATE,

    @field:SerializedName("task_delete")
    @field:Expose TASK_DELETE,

    @field:SerializedName("task_update_change_assignee")
    @field:Expose TASK_UPDATE_CHANGE_ASSIGNEE,

    @field:SerializedName("task_update_for_associated_users")
    @field:Expose TASK_UPDATE_FOR_ASSOCIATED_USERS,

    @field:SerializedName("task_resolve_for_associated_users")
    @field:Expose TASK_RESOLVE_FOR_ASSOCIATED_USERS,

    @field:SerializedName("task_overdue")
    @field:Expose TASK_OVERDUE,

    @field:SerializedName("project_checklist_node_patch_assignee")
    @field:Expose PROJECT_CHECKLIST_NODE_PATCH_ASSIGNEE,

    @field:SerializedName("project_checklist_node_image_add")
    @field:Expose PROJECT_CHECKLIST_NODE_IMAGE_ADD,

    @field:SerializedName("project_checkins_notify_checked_in_too_long")
    @field:Expose PROJECT_CHECKINS_NOTIFY_CHECKED_IN_TOO_LONG,

    @field:SerializedName("project_checkins_notify_automatically_checked_out")
    @field:Expose PROJECT_CHECKINS_NOTIFY_AUTOMATICALLY_CHECKED_OUT,

    @field:SerializedName("project_rfis_submit_followers")
    @field:Expose PROJECT_RFIS_SUBMIT_FOLLOWERS,

    @field:SerializedName("project_rfis_submit_respondent")
    @field:Expose PROJECT_RFIS_SUBMIT_RESPONDENT,

    @field:SerializedName("project_rfis_answered_submitter")
    @field:Expose PROJECT_RFIS_ANSWERED_SUBMITTER,

    @field:SerializedName("project_rfis_answered_followers")
    @field:Expose PROJECT_RFIS_ANSWERED_FOLLOWERS,

    @field:SerializedName("project_rfis_accept_followers")
    @field:Expose PROJECT_RFIS_ACCEPT_FOLLOWERS,

    @field:SerializedName("project_rfis_reject_followers")
    @field:Expose PROJECT_RFIS_REJECT_FOLLOWERS,

    @field:SerializedName("project_rfis_change_submitter_new_submitter")
    @field:Expose PROJECT_RFIS_CHANGE_SUBMITTER_NEW_SUBMITTER,

    @field:SerializedName("project_rfis_change_submitter_followers")
    @field:Expose PROJECT_RFIS_CHANGE_SUBMITTER_FOLLOWERS,

    @field:SerializedName("project_rfis_change_respondent_new_respondent")
    @field:Expose PROJECT_RFIS_CHANGE_RESPONDENT_NEW_RESPONDENT,

    @field:SerializedName("project_rfis_change_respondent_followers")
    @field:Expose PROJECT_RFIS_CHANGE_RESPONDENT_FOLLOWERS,

    @field:SerializedName("project_create_entries_change_request")
    @field:Expose PROJECT_CREATE_ENTRIES_CHANGE_REQUEST,

    @field:SerializedName("submittal_overdue")
    @field:Expose SUBMITTAL_OVERDUE,

    @field:SerializedName("submittal_for_approval")
    @field:Expose SUBMITTAL_FOR_APPROVAL,

    @field:SerializedName("submittal_accepted")
    @field:Expose SUBMITTAL_ACCEPTED,

    @field:SerializedName("submittal_rejected")
    @field:Expose SUBMITTAL_REJECTED,

    @field:SerializedName("submittal_update_approver")
    @field:Expose SUBMITTAL_UPDATE_APPROVER,

    @field:SerializedName("invitation")
    @field:Expose INVITATION,

    @field:SerializedName("invitation_reminder")
    @field:Expose INVITATION_REMINDER,

    @field:SerializedName("eight_hours_check_in")
    @field:Expose EIGHT_HOURS_CHECK_IN,

    @field:SerializedName("group_incident")
    @field:Expose GROUP_INCIDENT,

    @field:SerializedName("categorized_incident")
    @field:Expose CATEGORIZED_INCIDENT,

    @field:SerializedName("weather")
    @field:Expose WEATHER,

    @field:SerializedName("near_miss")
    @field:Expose NEAR_MISS,

    @field:SerializedName("test")
    @field:Expose TEST,

    @field:SerializedName("document_added")
    @field:Expose DOCUMENT_ADDED,

    @field:SerializedName("document_changed")
    @field:Expose DOCUMENT_CHANGED,

    @field:SerializedName("document_transformation_failed")
    @field:Expose DOCUMENT_TRANSFORMATION_FAILED,

    @field:SerializedName("change_request_assignment")
    @field:Expose CHANGE_REQUEST_ASSIGNMENT,

    @field:SerializedName("finished")
    @field:Expose FINISHED,

    @field:SerializedName("task_changed")
    @field:Expose TASK_CHANGED,

    @field:SerializedName("task_assignment")
    @field:Expose TASK_ASSIGNMENT,

    @field:SerializedName("task_completed")
    @field:Expose TASK_COMPLETED,

    @field:SerializedName("task_comment")
    @field:Expose TASK_COMMENT,

    @field:SerializedName("subtask")
    @field:Expose SUBTASK,

    @field:SerializedName("task_mention")
    @field:Expose TASK_MENTION,

    @field:SerializedName("task_due")
    @field:Expose TASK_DUE,

    @field:SerializedName("checklist_replied")
    @field:Expose CHECKLIST_REPLIED,

    @field:SerializedName("checklist_assigned")
    @field:Expose CHECKLIST_ASSIGNED,

    @field:SerializedName("project_transformation_success")
    @field:Expose PROJECT_TRANSFORMATION_SUCCESS,

    @field:SerializedName("project_transformation_failed")
    @field:Expose PROJECT_TRANSFORMATION_FAILED,

    @field:SerializedName("other_incident")
    @field:Expose OTHER_INCIDENT,

    @field:SerializedName("checklist_changed")
    @field:Expose CHECKLIST_CHANGED,

    @field:SerializedName("document_assignment")
    @field:Expose DOCUMENT_ASSIGNMENT,

    @field:SerializedName("document_comment")
    @field:Expose DOCUMENT_COMMENT,

    @field:SerializedName("document_mention")
    @field:Expose DOCUMENT_MENTION,

    @field:SerializedName("onboard_user")
    @field:Expose ONBOARD_USER,

    @field:SerializedName("complete_onboarding")
    @field:Expose COMPLETE_ONBOARDING,

    @field:SerializedName("reactivated_user")
    @field:Expose REACTIVATED_USER,

    @field:SerializedName("daily_diary_replied")
    @field:Expose DAILY_DIARY_REPLIED,

    @field:SerializedName("individual_incident_level")
    @field:Expose INDIVIDUAL_INCIDENT_LEVEL,

    @field:SerializedName("finished_acknowledgment")
    @field:Expose FINISHED_ACKNOWLEDGMENT,

    @field:SerializedName("finished_acknowledgment_successful")
    @field:Expose FINISHED_ACKNOWLEDGMENT_SUCCESSFUL,

    @field:SerializedName("finished_acknowledgment_failed")
    @field:Expose FINISHED_ACKNOWLEDGMENT_FAILED,

    @field:SerializedName("mark_as_read_acknowledgment_failed")
    @field:Expose MARK_AS_READ_ACKNOWLEDGMENT_FAILED,

    @field:SerializedName("mark_as_read_acknowledgment_successful")
    @field:Expose MARK_AS_READ_ACKNOWLEDGMENT_SUCCESSFUL,

    @field:SerializedName("other")
    @field:Expose OTHER
}

/**
 * Returns "no.sylador." followed by the lower-cased type name, using [default] when the type is null.
 */
fun NotificationType?.toTopicName(default: NotificationType = NotificationType.OTHER)
        = "no.sylador.${this?.name?.toLowerCase() ?: default.name.toLowerCase()}"

/**
 * Returns the string resource id for the notification channel name for the given [NotificationType].
 */
@StringRes
fun NotificationType.channelNameStringResId() = when (this) {
    // This when is used as an expression over a non-null enum and has no else branch, so the
    // compiler requires every NotificationType constant to be matched. Adding a constant therefore
    // fails to compile until it is given a resource somewhere in this list. The three issue events
    // each map to a separate resource.
    PROJECT_CREATE_ISSUE -> R.string.notifications_channel_name_issues_created
    PROJECT_RESOLVE_ISSUE -> R.string.notifications_channel_name_issues_resolved
    PROJECT_REOPEN_ISSUE -> R.string.notifications_channel_name_issues_reopened

    // Entry creation is split by content kind, with text, document and image each getting its own
    // resource. Change-request entries are matched separately further down, at
    // PROJECT_CREATE_ENTRIES_CHANGE_REQUEST.
    PROJECT_CREATE_ENTRIES_TEXT -> R.string.notifications_channel_name_entries_text_created
    PROJECT_CREATE_ENTRIES_DOCUMENT -> R.string.notifications_channel_name_entries_document_created
    PROJECT_CREATE_ENTRIES_IMAGE -> R.string.notifications_channel_name_entries_image_created

    // A confirmed invitation maps to the "accepted" resource, the inviting user's reminder to
    // "pending", and inviting members to "invited". INVITATION and INVITATION_REMINDER further
    // down reuse the "invited" and "pending" resources, so each of those names covers two kinds.
    PROJECT_INVITATION_CONFIRM -> R.string.notifications_channel_name_users_invitation_accepted
    PROJECT_INVITING_USER_INVITATION_REMINDER -> R.string.notifications_channel_name_users_invitation_pending
    PROJECT_INVITE_MEMBERS -> R.string.notifications_channel_name_users_invitation_invited

    // Document create, revision and update map to three separate resources. DOCUMENTS_UPLOAD is
    // not matched here and falls into the "other" group at the end. DOCUMENT_ADDED and
    // DOCUMENT_CHANGED further down reuse the "created" and "updated" resources.
    DOCUMENTS_CREATE -> R.string.notifications_channel_name_documents_created
    DOCUMENTS_REVISION_CREATE -> R.string.notifications_channel_name_documents_revision_created
    DOCUMENTS_UPDATE -> R.string.notifications_channel_name_documents_updated

    // Accept and reject share one change-request resource, and CHANGE_REQUEST_ASSIGNMENT further
    // down returns the same id, so three kinds resolve to this one name.
    PROJECT_CHANGE_REQUEST_ACCEPT, PROJECT_CHANGE_REQUEST_REJECT -> R.string.notifications_channel_name_change_requests

    // All seven backend task events collapse into the single tasks resource. The seven task kinds
    // in the push-handler group below return the same id, so fourteen kinds in total share this
    // name.
    TASK_CREATE, TASK_UPDATE, TASK_DELETE, TASK_UPDATE_CHANGE_ASSIGNEE, TASK_UPDATE_FOR_ASSOCIATED_USERS,
    TASK_RESOLVE_FOR_ASSOCIATED_USERS, TASK_OVERDUE -> R.string.notifications_channel_name_tasks

    // Assigning a checklist node and adding an image to one get separate resources.
    // CHECKLIST_ASSIGNED further down reuses the assign resource, while CHECKLIST_REPLIED and
    // CHECKLIST_CHANGED fall into the "other" group.
    PROJECT_CHECKLIST_NODE_PATCH_ASSIGNEE -> R.string.notifications_channel_name_checklist_node_assign
    PROJECT_CHECKLIST_NODE_IMAGE_ADD -> R.string.notifications_channel_name_checklist_node_add_image

    // The two check-in notices, checked in too long and checked out automatically, map to distinct
    // resources.
    PROJECT_CHECKINS_NOTIFY_CHECKED_IN_TOO_LONG -> R.string.notifications_channel_name_checkins_notify_checked_in_too_long
    PROJECT_CHECKINS_NOTIFY_AUTOMATICALLY_CHECKED_OUT -> R.string.notifications_channel_name_checkins_notify_automatically_checked_out

    // Each of the ten RFI kinds maps to its own resource, and none of them is shared with another
    // kind. The resource names do not always match the constant names. For example,
    // SUBMIT_FOLLOWERS, ACCEPT_FOLLOWERS and REJECT_FOLLOWERS use a singular "follower" suffix, so
    // the id cannot be built mechanically from the constant name.
    PROJECT_RFIS_SUBMIT_FOLLOWERS -> R.string.notifications_channel_name_rfis_submit_follower
    PROJECT_RFIS_SUBMIT_RESPONDENT -> R.string.notifications_channel_name_rfis_submit_respondent
    PROJECT_RFIS_ANSWERED_SUBMITTER -> R.string.notifications_channel_name_rfis_answered_submitter
    PROJECT_RFIS_ANSWERED_FOLLOWERS -> R.string.notifications_channel_name_rfis_answered_followers
    PROJECT_RFIS_ACCEPT_FOLLOWERS -> R.string.notifications_channel_name_rfis_accept_follower
    PROJECT_RFIS_REJECT_FOLLOWERS -> R.string.notifications_channel_name_rfis_reject_follower
    PROJECT_RFIS_CHANGE_SUBMITTER_NEW_SUBMITTER -> R.string.notifications_channel_name_rfis_change_submitter_new_submitter
    PROJECT_RFIS_CHANGE_SUBMITTER_FOLLOWERS -> R.string.notifications_channel_name_rfis_change_submitter_followers
    PROJECT_RFIS_CHANGE_RESPONDENT_NEW_RESPONDENT -> R.string.notifications_channel_name_rfis_change_respondent_new_respondent
    PROJECT_RFIS_CHANGE_RESPONDENT_FOLLOWERS -> R.string.notifications_channel_name_rfis_change_respondent_followers

    // Change-request entries map to an entries resource, not to the change-requests resource that
    // the accept and reject kinds use above.
    PROJECT_CREATE_ENTRIES_CHANGE_REQUEST -> R.string.notifications_channel_name_entries_change_request_created

    // Each of the five submittal kinds maps to its own resource, and none is shared with another
    // kind.
    SUBMITTAL_OVERDUE ->  R.string.notifications_channel_name_submittal_overdue
    SUBMITTAL_FOR_APPROVAL ->  R.string.notifications_channel_name_submittal_for_approval
    SUBMITTAL_ACCEPTED ->  R.string.notifications_channel_name_submittal_accepted
    SUBMITTAL_REJECTED ->  R.string.notifications_channel_name_submittal_rejected
    SUBMITTAL_UPDATE_APPROVER -> R.string.notifications_channel_name_submittal_update_approver

    // Types handled by the push handler share the channel of the matching backend event.
    INVITATION -> R.string.notifications_channel_name_users_invitation_invited
    INVITATION_REMINDER -> R.string.notifications_channel_name_users_invitation_pending
    // An eight-hour check-in shares its resource with PROJECT_CHECKINS_NOTIFY_CHECKED_IN_TOO_LONG,
    // so both kinds show the same channel name.
    EIGHT_HOURS_CHECK_IN -> R.string.notifications_channel_name_checkins_notify_checked_in_too_long
    DOCUMENT_ADDED -> R.string.notifications_channel_name_documents_created
    DOCUMENT_CHANGED -> R.string.notifications_channel_name_documents_updated
    CHANGE_REQUEST_ASSIGNMENT -> R.string.notifications_channel_name_change_requests
    // The seven task kinds listed here return the same tasks resource as the backend task events
    // above. Moving one of them to a different branch changes only its channel name string, not
    // the Gson string or the topic name.
    TASK_CHANGED, TASK_ASSIGNMENT, TASK_COMPLETED, TASK_COMMENT, SUBTASK, TASK_MENTION,
    TASK_DUE -> R.string.notifications_channel_name_tasks
    // CHECKLIST_ASSIGNED shares the checklist-node assign resource, whereas the other checklist
    // kinds fall into the "other" group below.
    CHECKLIST_ASSIGNED -> R.string.notifications_channel_name_checklist_node_assign

    // Every remaining kind, OTHER included, returns the generic "other" resource, for 27 constants
    // in this branch. The extension takes a non-null receiver, so a null produced by Gson for an
    // unrecognised backend string cannot be passed here directly. A caller must first replace that
    // null with a constant, for example OTHER, before asking for a channel name.
    DOCUMENTS_UPLOAD,
    GROUP_INCIDENT,
    CATEGORIZED_INCIDENT,
    WEATHER,
    NEAR_MISS,
    TEST,
    DOCUMENT_TRANSFORMATION_FAILED,
    FINISHED,
    CHECKLIST_REPLIED,
    PROJECT_TRANSFORMATION_SUCCESS,
    PROJECT_TRANSFORMATION_FAILED,
    OTHER_INCIDENT,
    CHECKLIST_CHANGED,
    DOCUMENT_ASSIGNMENT,
    DOCUMENT_COMMENT,
    DOCUMENT_MENTION,
    ONBOARD_USER,
    COMPLETE_ONBOARDING,
    REACTIVATED_USER,
    DAILY_DIARY_REPLIED,
    INDIVIDUAL_INCIDENT_LEVEL,
    FINISHED_ACKNOWLEDGMENT,
    FINISHED_ACKNOWLEDGMENT_SUCCESSFUL,
    FINISHED_ACKNOWLEDGMENT_FAILED,
    MARK_AS_READ_ACKNOWLEDGMENT_FAILED,
    MARK_AS_READ_ACKNOWLEDGMENT_SUCCESSFUL,
    OTHER -> R.string.notifications_channel_name_other
}
