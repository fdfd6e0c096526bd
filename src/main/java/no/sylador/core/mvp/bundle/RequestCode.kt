/*
 * Holds request codes as compile-time constants, which Kotlin inlines into each place that reads
 * them, so a changed value only takes effect where callers are recompiled. A caller that tells
 * results apart by code cannot separate two names that share a number. Values follow no single
 * sequence: 1111 sits beside 111, and 1280 to 1282 sit beside 128. A new code must therefore be
 * checked against the whole object rather than taken as the next number.
 */
package no.sylador.core.mvp.bundle

/** Request code constants. */
object RequestCode {

    const val EDIT_ACCOUNT_DETAILS_ACTIVITY = 100
    const val REGISTRATION_ACCOUNT_DETAILS_ACTIVITY = 101
    const val CAMERA_ACTIVITY = 102

    const val CHANGE_REQUEST_DETAILS_ACTIVITY = 103
    const val CHANGE_REQUESTS_ACTIVITY = 104
    const val CREATE_CHANGE_REQUEST_ACTIVITY = 105
    const val SUMMARY_ACTIVITY = 106
    const val CREATE_ATTACHMENT_ACTIVITY = 107
    const val EDIT_COMMENT_ACTIVITY = 108

    const val INFO_ACTIVITY = 109
    const val LOGIN_ACTIVITY = 110
    const val PASSWORD_RESET_ACTIVITY = 111
    const val NEW_PASSWORD_ACTIVITY = 1111
    const val CHECKLISTS_ACTIVITY = 114
    const val CREATE_CHECKLIST_NODE_ACTIVITY = 1140
    const val CHECKLIST_ITEM_DETAILS_ACTIVITY = 113
    /**
     * 98 and 99 fall below the 100 block, and 112 is not used anywhere in this object.
     */
    const val MULTIPLE_SELECT_GALLERY = 98
    const val GALLERY = 99

    const val PROJECT_ACTIVITY = 115
    const val CREATE_DOCUMENTS_ACTIVITY = 116
    const val CREATE_FOLDER_ACTIVITY = 117
    const val DOCUMENT_BROWSER_ACTIVITY = 118
    const val DOCUMENT_PREVIEW_ACTIVITY = 119
    const val SWIPE_GALLERY_ACTIVITY = 1200
    const val IMAGE_PREVIEW_ACTIVITY = 120
    const val DOCUMENT_VERSIONS_ACTIVITY = 121
    const val BACK_HANDLING_FILE_PICKER_ACTIVITY = 122
    const val UPDATE_DOCUMENT_ACTIVITY = 123

    const val CREATE_ISSUE_ACTIVITY = 124
    const val ISSUE_CHAT_ACTIVITY = 125
    const val ISSUES_ACTIVITY = 126
    const val RELATED_ISSUES_ACTIVITY = 127
    const val PROJECT_MEMBERS_ACTIVITY = 128
    const val PROJECT_MEMBERS_ROLES_ACTIVITY = 1281
    const val PROJECT_MEMBERS_INVITATION_ACTIVITY = 1280
    const val PROJECT_MEMBERS_NOTIFY_ACTIVITY = 1282
    const val MILESTONE_DETAILS_ACTIVITY = 129
    const val MILESTONES_ACTIVITY = 130
    const val PROJECT_SETTINGS_ACTIVITY = 131
    const val PROJECT_GROUPS_ACTIVITY = 132
    const val REGISTRATION_ACTIVITY = 133
    const val SETTINGS_ACTIVITY = 134
    const val LICENSES_ACTIVITY = 135
    const val NOTIFICATION_SETTINGS_ACTIVITY = 136
    const val SPLASH_SCREEN_ACTIVITY = 137
    const val CREATE_TASK_ACTIVITY = 138
    const val EDIT_TASK_ACTIVITY = 139
    /**
     * Listing order differs from value order here: 142 and 143 come before 141 and 140.
     */
    const val TASKS_SELECTED_ACTIVITY = 142
    const val UPLOAD_QUEUE_ACTIVITY = 143
    const val TASKS_ACTIVITY = 141
    const val ASSIGNEE_PICKER_ACTIVITY = 140
    const val DOCUMENT_PICKER_ACTIVITY = 1188
    const val ISSUES_PICKER_ACTIVITY = 144
    const val EDIT_ISSUE_CATEGORY_ACTIVITY = 145
    const val EDIT_ISSUE_CATEGORY_ACTIVITY_RESOLVING_ISSUE = 147
    const val ISSUE_DETAILS_ACTIVITY = 146
    const val CREATE_BLOBS_ACTIVITY = 148
    const val ISSUE_ENTRY_HISTORY_ACTIVITY = 149
    const val USER_NOTIFICATIONS_ACTIVITY = 150
    const val CREATE_FORM_ACTIVITY = 151
    const val EDIT_RELEVANT_URL_ACTIVITY = 153
    const val DOCUMENTS_AVAILABLE_OFFLINE = 152

    /**
     * 1199 sits next to DOCUMENT_PICKER_ACTIVITY at 1188 and SWIPE_GALLERY_ACTIVITY at 1200 only
     * by value, not by listing order.
     */
    const val DOCUMENT_DETAILS_ACTIVITY = 1199

    // Shares its value with EDIT_RELEVANT_URL_ACTIVITY
    const val MEMBER_CHECKINS_ACTIVITY = 153
    const val MEMBER_EDIT_CHECKINS_ACTIVITY = 15000

    const val ANNOTATION_ACTIVITY = 11912
    const val ANNOTATIONS_ACTIVITY = 11913

    const val IMAGE_PICKER_INTENT = 2137

    const val EDIT_DESCRIPTION_ACTIVITY = 1080
    const val EDIT_ISSUE_ENTRY_ACTIVITY = 1081
    const val EDIT_DISCUSSION_COMMENT_ACTIVITY = 422

    const val GENERATE_REPORT_ACTIVITY = 1337


    const val TIME_TRACK_ACTIVITY = 1234

    const val TIME_TRACK_LIST_ACTIVITY = 1235

    /**
     * 11911 to 11913 form one run that the PDF preview and annotation screens share.
     */
    const val DOCUMENT_PDF_TRON_PREVIEW_ACTIVITY = 11911

    const val AUTHORIZATION_ACTIVITY = 1101

    const val CATENDA_VIEWER_ACTIVITY = 1544

    const val CATENDA_PROJECTS_ACTIVITY = 154


    /**
     * The form codes 420, 421 and 4211 sit apart from the activity blocks. Their nearest neighbour
     * is 422, used by EDIT_DISCUSSION_COMMENT_ACTIVITY, so any new form code must avoid it.
     */
    const val FORM_VIEWER = 420
    const val FORM_INSTANCES = 421
    const val FORM_REVISIONS = 4211
}
