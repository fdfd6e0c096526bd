package no.sylador;

/**
 * Table of int constants, one per view id name, with names in plain byte order of their
 * characters. Every value shown shares the same upper 16 bits and differs only in the low 16 bits.
 * Each value must stay unique within the class, because a lookup by number has to map back to
 * exactly one name. These are static final ints set from constant expressions, so Java copies the
 * number into each class that reads it at compile time. Changing a value here without recompiling
 * those callers leaves them using the old number.
 */
public final class R$id {
    /**
     * The values step up by exactly one per field in declaration order. For example, this field is
     * 0x7f0a0a02 and the next is 0x7f0a0a03. Reordering, inserting or deleting a declaration
     * therefore shifts every later number, not just the one touched. The top byte is 0x7f, below
     * 0x80, so each value is a positive int. 0x7f0a0a02 is 2131364354 in decimal.
     */
    public static final int tag_unhandled_key_event_manager         = 0x7f0a0a02;
    public static final int tag_unhandled_key_listeners             = 0x7f0a0a03;
    public static final int tag_window_insets_animation_callback    = 0x7f0a0a04;
    public static final int task;
    public static final int task_actions_bar_complete_action;
    public static final int task_actions_bar_in_progress_action;
    public static final int task_actions_bar_reject_action;
    public static final int task_actions_bar_reopen_action;
    public static final int task_assigned;
    public static final int task_assigned_by;
    public static final int task_assigned_edit_image;
    public static final int task_bottom_divider                     = 0x7f0a0a0d;
    public static final int task_chat_label                         = 0x7f0a0a0e;
    public static final int task_chat_messages                      = 0x7f0a0a0f;
    public static final int task_date;
    public static final int task_details_add_member_to_issue_warning;
    public static final int task_details_assigned_by;
    public static final int task_details_assignee;
    public static final int task_details_assignee_button;
    public static final int task_details_chat_button;
    public static final int task_details_due_date_custom;
    public static final int task_details_due_date_delete_button;
    public static final int task_details_due_date_edit_text;
    public static final int task_details_due_date_hints_lower_barrier = 0x7f0a0a19;
    public static final int task_details_due_date_input_layout;
    public static final int task_details_due_date_today;
    public static final int task_details_due_date_tommorow;
    public static final int task_details_images_container           = 0x7f0a0a1d;
    public static final int task_details_project;
    public static final int task_details_project_info_button;
    public static final int task_details_related_resource_container;
    public static final int task_details_related_resource_label;
    public static final int task_details_selected_images_bar_widget;
    public static final int task_details_title_edit_text;
    public static final int task_images_recycler_view;
    public static final int task_images_section_container           = 0x7f0a0a25;
    public static final int task_item_left_view;
    public static final int task_item_left_view_icon                = 0x7f0a0a27;
    public static final int task_item_left_view_text                = 0x7f0a0a28;
    public static final int task_item_right_view;
    public static final int task_item_right_view_icon               = 0x7f0a0a2a;
    public static final int task_item_right_view_text               = 0x7f0a0a2b;
    public static final int task_project;
    public static final int task_project_label                      = 0x7f0a0a2d;
    public static final int task_rect;
    public static final int task_title;
    public static final int tasks_actions_bar_widget;
    public static final int tasks_customization_button_container    = 0x7f0a0a31;
    public static final int tasks_customization_label_assignee      = 0x7f0a0a32;
    public static final int tasks_customization_label_created_by    = 0x7f0a0a33;
    public static final int tasks_customization_scrollview          = 0x7f0a0a34;
    public static final int tasks_customization_title               = 0x7f0a0a35;
    public static final int tasks_info;
    public static final int tasks_recycler_view;
    public static final int tasks_swipe_to_refresh;
    public static final int template_name;
    public static final int terms_of_service                        = 0x7f0a0a3a;
    public static final int terms_of_service_container;
    public static final int terms_text_view;
    public static final int test_checkbox_android_button_tint       = 0x7f0a0a3d;
    public static final int test_checkbox_app_button_tint           = 0x7f0a0a3e;
    public static final int test_radiobutton_android_button_tint    = 0x7f0a0a3f;
    public static final int test_radiobutton_app_button_tint        = 0x7f0a0a40;
    /**
     * The sort is by character code, not alphabetical by word. Digits come before uppercase
     * letters, which come before '_', which comes before lowercase letters. That is why text,
     * text2, textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart and textTop all sit before
     * text_add. Their values run 0x7f0a0a41 through 0x7f0a0a47.
     */
    public static final int text                                    = 0x7f0a0a41;
    public static final int text2                                   = 0x7f0a0a42;
    public static final int textEnd                                 = 0x7f0a0a43;
    public static final int textSpacerNoButtons                     = 0x7f0a0a44;
    public static final int textSpacerNoTitle                       = 0x7f0a0a45;
    public static final int textStart                               = 0x7f0a0a46;
    public static final int textTop                                 = 0x7f0a0a47;
    public static final int text_add;
    public static final int text_color_expand_button                = 0x7f0a0a49;
    public static final int text_color_layout                       = 0x7f0a0a4a;
    public static final int text_color_preview                      = 0x7f0a0a4b;
    public static final int text_color_textivew                     = 0x7f0a0a4c;
    public static final int text_edit;
    public static final int text_field                              = 0x7f0a0a4e;
    public static final int text_input                              = 0x7f0a0a4f;
    public static final int text_input_end_icon                     = 0x7f0a0a50;
    public static final int text_input_error_icon                   = 0x7f0a0a51;
    public static final int text_input_start_icon                   = 0x7f0a0a52;
    public static final int text_options_container;
    public static final int text_size_edit_text                     = 0x7f0a0a54;
    public static final int text_size_layout                        = 0x7f0a0a55;
    /**
     * text_size_seek_bar and text_size_seekbar are two separate names with two separate slots, and
     * text_size_seekbar is 0x7f0a0a57. Code that finds one of them will not find the other, so the
     * two cannot be merged by renaming one to match.
     */
    public static final int text_size_seek_bar;
    public static final int text_size_seekbar                       = 0x7f0a0a57;
    public static final int text_size_textview                      = 0x7f0a0a58;
    public static final int text_size_value_group                   = 0x7f0a0a59;
    public static final int text_view                               = 0x7f0a0a5a;
    public static final int textinput_counter                       = 0x7f0a0a5b;
    public static final int textinput_error                         = 0x7f0a0a5c;
    public static final int textinput_helper_text                   = 0x7f0a0a5d;
    public static final int textinput_placeholder                   = 0x7f0a0a5e;
    public static final int textinput_prefix_text                   = 0x7f0a0a5f;
    public static final int textinput_suffix_text                   = 0x7f0a0a60;
    public static final int texture_view                            = 0x7f0a0a61;
    public static final int textview_annotation_recyclerview_item   = 0x7f0a0a62;
    public static final int textview_annotation_recyclerview_item_separator = 0x7f0a0a63;
    public static final int textview_desc_recyclerview_item         = 0x7f0a0a64;
    public static final int thickness_edit_text                     = 0x7f0a0a65;
    public static final int thickness_layout                        = 0x7f0a0a66;
    public static final int thickness_seekbar                       = 0x7f0a0a67;
    public static final int thickness_textview                      = 0x7f0a0a68;
    public static final int thickness_value_group                   = 0x7f0a0a69;
    public static final int thumbnail;
    public static final int thumbnail_image_view;
    /**
     * thumbs_row sorts before thumbseekbar because '_' (0x5f) is lower than 'e' (0x65). A new name
     * containing an underscore goes ahead of a same-prefix name that continues with a lowercase
     * letter.
     */
    public static final int thumbs_row                              = 0x7f0a0a6c;
    public static final int thumbseekbar                            = 0x7f0a0a6d;
    public static final int thumbseekbar_vert                       = 0x7f0a0a6e;
    public static final int thursday_checkbox;
    public static final int time                                    = 0x7f0a0a70;
    public static final int time_hours_picker;
    public static final int time_label_hours                        = 0x7f0a0a72;
    public static final int time_label_minutes                      = 0x7f0a0a73;
    public static final int time_minutes_picker;
    public static final int time_picker_advanced_hours;
    public static final int time_picker_advanced_hours_input        = 0x7f0a0a76;
    public static final int time_picker_advanced_minutes;
    public static final int time_picker_advanced_minutes_input      = 0x7f0a0a78;
    public static final int time_picker_advanced_view;
    public static final int time_picker_basic_view;
    public static final int time_switch                             = 0x7f0a0a7b;
    public static final int time_track_comment_edit_text;
    public static final int time_track_comment_input_layout         = 0x7f0a0a7d;
    public static final int time_track_info_created_datetime;
    public static final int time_track_info_time_exceeded;
    public static final int time_track_item_title;
    public static final int time_track_label_comment                = 0x7f0a0a81;
    public static final int time_track_label_overtime_reason        = 0x7f0a0a82;
    public static final int time_track_label_responsible            = 0x7f0a0a83;
    public static final int time_track_label_time                   = 0x7f0a0a84;
    public static final int time_track_list_recycler_view;
    public static final int time_track_list_swipe_to_refresh_layout;
    public static final int time_track_overtime_reason;
    public static final int time_track_overtime_reason_container;
    public static final int time_track_overtime_reason_edit_text;
    public static final int time_track_overtime_reason_input_layout;
    public static final int time_track_responsible;
    public static final int time_track_responsible_text_view;
    public static final int time_track_time_edit_text;
    public static final int time_track_time_input_layout;
    public static final int time_track_view                         = 0x7f0a0a8f;
    public static final int timestamp;
    public static final int title;
    /**
     * Mixed-case names such as titleDividerNoCustom are ordered by the same byte rule, so this one
     * precedes title_badge at 0x7f0a0a93.
     */
    public static final int titleDividerNoCustom                    = 0x7f0a0a92;
    public static final int title_badge                             = 0x7f0a0a93;
    public static final int title_numbering                         = 0x7f0a0a94;
    public static final int title_orb                               = 0x7f0a0a95;
    public static final int title_pages                             = 0x7f0a0a96;
    public static final int title_template                          = 0x7f0a0a97;
    public static final int title_text                              = 0x7f0a0a98;
    public static final int title_text_view;
    public static final int to_label                                = 0x7f0a0a9a;
    public static final int todo_items_recycler_view                = 0x7f0a0a9b;
    public static final int todo_items_swipe_to_refresh             = 0x7f0a0a9c;
    public static final int toggle                                  = 0x7f0a0a9d;
    public static final int toggle_check_in_out_arrow_icon;
    public static final int toggle_check_in_out_avatar              = 0x7f0a0a9f;
    public static final int toggle_check_in_out_clickable_layout;
    public static final int toggle_check_in_out_subtitle;
    public static final int toggle_check_in_out_switch;
    public static final int toggle_check_in_out_text                = 0x7f0a0aa3;
    public static final int toggle_check_in_out_title               = 0x7f0a0aa4;
    public static final int toggle_checked_in;
    public static final int tool_region                             = 0x7f0a0aa6;
    public static final int tool_region_background                  = 0x7f0a0aa7;
    public static final int toolbar;
    public static final int toolbar_actions                         = 0x7f0a0aa9;
    public static final int toolbar_actions_container               = 0x7f0a0aaa;
    public static final int toolbar_actions_right_container         = 0x7f0a0aab;
    public static final int toolbar_container                       = 0x7f0a0aac;
    public static final int toolbar_image;
    public static final int toolbar_overlay                         = 0x7f0a0aae;
    public static final int toolbar_root                            = 0x7f0a0aaf;
    public static final int toolbar_switcher                        = 0x7f0a0ab0;
    public static final int toolbar_switcher_list                   = 0x7f0a0ab1;
    public static final int toolbar_title                           = 0x7f0a0ab2;
    public static final int toolbar_view_container                  = 0x7f0a0ab3;
    public static final int toolbox;
    /**
     * These long tools_* names sort after toolbox because 's' follows 'b', and before top because
     * "too" is lower than "top". Their values run in one unbroken block from 0x7f0a0ab5 to
     * 0x7f0a0ad5, which is 33 entries.
     */
    public static final int tools_annotation_toolbar_state_image_stamp_button = 0x7f0a0ab5;
    public static final int tools_annotation_toolbar_state_rubber_stamp_button = 0x7f0a0ab6;
    public static final int tools_annotation_toolbar_state_signature_button = 0x7f0a0ab7;
    public static final int tools_dialog_annotation_popup_button_bar = 0x7f0a0ab8;
    public static final int tools_dialog_annotation_popup_button_negative = 0x7f0a0ab9;
    public static final int tools_dialog_annotation_popup_button_positive = 0x7f0a0aba;
    public static final int tools_dialog_annotation_popup_button_style = 0x7f0a0abb;
    public static final int tools_dialog_annotation_popup_edittext   = 0x7f0a0abc;
    public static final int tools_dialog_annotation_popup_root_view  = 0x7f0a0abd;
    public static final int tools_dialog_author_name_edittext        = 0x7f0a0abe;
    public static final int tools_dialog_floating_sig_button_clear   = 0x7f0a0abf;
    public static final int tools_dialog_floating_sig_button_image   = 0x7f0a0ac0;
    public static final int tools_dialog_floating_sig_signature_host = 0x7f0a0ac1;
    public static final int tools_dialog_floating_sig_signature_view = 0x7f0a0ac2;
    public static final int tools_dialog_floating_sig_signhere_line  = 0x7f0a0ac3;
    public static final int tools_dialog_floating_sig_text           = 0x7f0a0ac4;
    public static final int tools_dialog_formfillchoice_edit_text    = 0x7f0a0ac5;
    public static final int tools_dialog_formfillchoice_edit_text_layout = 0x7f0a0ac6;
    public static final int tools_dialog_formfillchoice_edit_text_ratio_button = 0x7f0a0ac7;
    public static final int tools_dialog_formfilltext_edit_text      = 0x7f0a0ac8;
    public static final int tools_dialog_link_external_edit_text     = 0x7f0a0ac9;
    public static final int tools_dialog_link_external_radio_button  = 0x7f0a0aca;
    public static final int tools_dialog_link_internal_edit_text     = 0x7f0a0acb;
    public static final int tools_dialog_link_internal_radio_button  = 0x7f0a0acc;
    public static final int tools_dialog_numberpicker_decimal        = 0x7f0a0acd;
    public static final int tools_dialog_numberpicker_integer        = 0x7f0a0ace;
    public static final int tools_dialog_rotate_clockwise_btn        = 0x7f0a0acf;
    public static final int tools_dialog_rotate_counter_clockwise_btn = 0x7f0a0ad0;
    public static final int tools_dialog_signatureinfo_details       = 0x7f0a0ad1;
    public static final int tools_dialog_signatureinfo_label         = 0x7f0a0ad2;
    public static final int tools_dialog_textsearch_case_sensitive   = 0x7f0a0ad3;
    public static final int tools_dialog_textsearch_regex            = 0x7f0a0ad4;
    public static final int tools_dialog_textsearch_wholeword        = 0x7f0a0ad5;
    public static final int top                                     = 0x7f0a0ad6;
    public static final int topPanel                                = 0x7f0a0ad7;
    public static final int top_divider                             = 0x7f0a0ad8;
    public static final int top_guideline                           = 0x7f0a0ad9;
    public static final int top_reserve                             = 0x7f0a0ada;
    public static final int top_right_text_view;
    public static final int torch                                   = 0x7f0a0adc;
    public static final int total_spent_time_divider                = 0x7f0a0add;
    public static final int total_time                              = 0x7f0a0ade;
    public static final int touch_outside                           = 0x7f0a0adf;
    /**
     * transitionPosition (0x7f0a0ae0) and transition_position (0x7f0a0ae5) differ only in naming
     * style, yet they are distinct entries with distinct numbers. A lookup that uses one does not
     * match a view tagged with the other.
     */
    public static final int transitionPosition                      = 0x7f0a0ae0;
    public static final int transitionToEnd                         = 0x7f0a0ae1;
    public static final int transitionToStart                       = 0x7f0a0ae2;
    /**
     * The transition_* underscore names follow the camelCase transitionTo* names for the same
     * reason: '_' is lower than any lowercase letter but higher than any uppercase letter.
     */
    public static final int transition_current_scene                = 0x7f0a0ae3;
    public static final int transition_layout_save                  = 0x7f0a0ae4;
    public static final int transition_position                     = 0x7f0a0ae5;
    public static final int transition_scene_layoutid_cache         = 0x7f0a0ae6;
    public static final int transition_transform                    = 0x7f0a0ae7;
    public static final int transport_row                           = 0x7f0a0ae8;
    public static final int trash_area                              = 0x7f0a0ae9;
    public static final int trash_icon                              = 0x7f0a0aea;
    public static final int tree_view_arrow                         = 0x7f0a0aeb;
    public static final int tree_view_drag                          = 0x7f0a0aec;
    public static final int tree_view_name                          = 0x7f0a0aed;
    public static final int tree_view_selected                      = 0x7f0a0aee;
    public static final int triangle                                = 0x7f0a0aef;
    public static final int trust_result                            = 0x7f0a0af0;
    public static final int trust_result_date                       = 0x7f0a0af1;
    public static final int trust_status                            = 0x7f0a0af2;
    public static final int trust_verification_time                 = 0x7f0a0af3;
    public static final int tuesday_checkbox;
    /**
     * unchecked follows tuesday_checkbox here because 'u' follows 't'. The number sequence carries
     * straight on across the change of first letter, with no jump between letter groups.
     */
    public static final int unchecked                               = 0x7f0a0af5;
    public static final int uncolored_section                       = 0x7f0a0af6;
    public static final int undo                                    = 0x7f0a0af7;
    public static final int undo_button;
    public static final int undo_title                              = 0x7f0a0af9;
    public static final int uniform                                 = 0x7f0a0afa;
    public static final int unit_text_size                          = 0x7f0a0afb;
    public static final int unit_thickness                          = 0x7f0a0afc;
    public static final int unlabeled                               = 0x7f0a0afd;
    public static final int unread_issue_chip;
    public static final int unread_items_recycler_view;
    public static final int unread_items_swipe_to_refresh;
    public static final int up                                      = 0x7f0a0b01;
    public static final int update_bottom_divider                   = 0x7f0a0b02;
    public static final int update_date                             = 0x7f0a0b03;
    public static final int update_document_comment;
    public static final int update_document_comment_edit_text;
    public static final int update_document_edit_action             = 0x7f0a0b06;
    public static final int update_document_heading_container       = 0x7f0a0b07;
    public static final int update_document_replace;
    public static final int update_document_root_view;
    public static final int update_document_selected_folder;
    public static final int update_document_subtitle;
    public static final int update_document_thumbnail;
    public static final int update_document_title;
    public static final int update_documents_should_notify_users;
    public static final int update_icon                             = 0x7f0a0b0f;
    public static final int update_label                            = 0x7f0a0b10;
    public static final int update_title                            = 0x7f0a0b11;
    public static final int upload_container                        = 0x7f0a0b12;
    public static final int upload_label                            = 0x7f0a0b13;
    public static final int upload_queue_created_at;
    public static final int upload_queue_item_separator             = 0x7f0a0b15;
    public static final int upload_queue_more;
    public static final int upload_queue_progress_widget;
    public static final int upload_queue_recycler_view;
    public static final int upload_queue_root_view                  = 0x7f0a0b19;
    public static final int upload_queue_status_icon;
    public static final int upload_queue_subtitle;
    public static final int upload_queue_title;
    public static final int useLogo                                 = 0x7f0a0b1d;
    public static final int user_notification_bottom_divider        = 0x7f0a0b1e;
    public static final int user_notification_dismiss;
    public static final int user_notification_icon;
    public static final int user_notification_project_title;
    public static final int user_notification_resource_title;
    public static final int user_notification_responsible_user;
    public static final int user_notification_status;
    public static final int user_notification_unique_id;
    public static final int user_notifications_tab_layout;
    public static final int user_notifications_view_pager;
    public static final int username_text_view;
    public static final int validity_summary_box                    = 0x7f0a0b29;
    public static final int value;
    public static final int value_view                              = 0x7f0a0b2b;
    public static final int verification_time_details               = 0x7f0a0b2c;
    public static final int version_1_legend;
    public static final int version_2_legend;
    public static final int version_container                       = 0x7f0a0b2f;
    public static final int version_label;
    public static final int vertical                                = 0x7f0a0b31;
    public static final int vertical_centered_guideline             = 0x7f0a0b32;
    public static final int vertical_only                           = 0x7f0a0b33;
    public static final int video                                   = 0x7f0a0b34;
    public static final int video_surface                           = 0x7f0a0b35;
    public static final int video_surface_container                 = 0x7f0a0b36;
    public static final int video_view                              = 0x7f0a0b37;
    public static final int video_viewer;
    public static final int view                                    = 0x7f0a0b39;
    /**
     * The long view_checklist_item_details_* names come in pairs, one ending in _section and one
     * ending in _section_root_view. The shorter name always sorts first because the longer one
     * only adds characters after it, so each _root_view entry lands exactly one slot above its
     * partner. For example, the comments_section_root_view entry is 0x7f0a0b48.
     */
    public static final int view_change_request_header_container     = 0x7f0a0b3a;
    public static final int view_chat_comment_author_text_view;
    public static final int view_chat_comment_initials_text_view;
    public static final int view_chat_comment_message_text_view;
    public static final int view_chat_comment_popup_menu;
    public static final int view_chat_comment_time_since_text_view;
    public static final int view_chat_comment_time_since_user_name_container = 0x7f0a0b40;
    public static final int view_checked_in;
    public static final int view_checklist_item_details_actual_cost_section;
    public static final int view_checklist_item_details_actual_cost_section_root_view = 0x7f0a0b43;
    public static final int view_checklist_item_details_assignee_section_root_view;
    public static final int view_checklist_item_details_comment_section;
    public static final int view_checklist_item_details_comment_section_root_view = 0x7f0a0b46;
    public static final int view_checklist_item_details_comments_section;
    public static final int view_checklist_item_details_comments_section_root_view = 0x7f0a0b48;
    public static final int view_checklist_item_details_completed_verified_by_section_root_view = 0x7f0a0b49;
    public static final int view_checklist_item_details_description_section_root_view = 0x7f0a0b4a;
    public static final int view_checklist_item_details_due_date_section;
    public static final int view_checklist_item_details_due_date_section_root_view = 0x7f0a0b4c;
    public static final int view_checklist_item_details_planned_cost_section;
    public static final int view_checklist_item_details_planned_cost_section_root_view = 0x7f0a0b4e;
    public static final int view_checklist_item_details_planned_time_section;
    public static final int view_checklist_item_details_planned_time_section_root_view = 0x7f0a0b50;
    public static final int view_checklist_item_details_progress_section;
    public static final int view_checklist_item_details_progress_section_root_view = 0x7f0a0b52;
    public static final int view_checklist_item_details_related_documents_section_root_view;
    public static final int view_checklist_item_details_related_issue_section;
    public static final int view_checklist_item_details_related_issue_section_root_view = 0x7f0a0b55;
    public static final int view_checklist_item_details_related_tasks_section;
    public static final int view_checklist_item_details_related_tasks_section_root_view = 0x7f0a0b57;
    public static final int view_checklist_item_details_relevant_url_section;
    public static final int view_checklist_item_details_relevant_url_section_root_view = 0x7f0a0b59;
    public static final int view_checklist_item_details_spent_time_section;
    public static final int view_checklist_item_details_spent_time_section_root_view = 0x7f0a0b5b;
    public static final int view_checklist_item_details_start_date_section;
    public static final int view_checklist_item_details_start_date_section_root_view = 0x7f0a0b5d;
    public static final int view_checklist_item_details_time_track_section_root_view = 0x7f0a0b5e;
    public static final int view_checklist_item_details_total_spent_time_section;
    public static final int view_color_layout                       = 0x7f0a0b60;
    public static final int view_edit_members                       = 0x7f0a0b61;
    public static final int view_edit_members_button;
    public static final int view_edit_members_label                 = 0x7f0a0b63;
    public static final int view_issue_chat_camera;
    public static final int view_issue_chat_entry_more_images_count;
    public static final int view_issue_chat_entry_more_images_count_overlay;
    public static final int view_issue_chat_entry_thumbnail_image_view;
    public static final int view_issue_chat_entry_thumbnail_image_view_progress_loading_bar;
    public static final int view_issue_chat_input_add_attachment_fab;
    public static final int view_issue_chat_input_container;
    public static final int view_issue_chat_input_divider           = 0x7f0a0b6b;
    public static final int view_issue_chat_input_edit_text;
    public static final int view_issue_chat_input_send_entry_fab;
    public static final int view_issue_chat_upload_queue_progress_widget;
    public static final int view_issue_entry_author_popup_menu;
    public static final int view_issue_entry_author_text_view;
    public static final int view_issue_entry_change_request_container;
    public static final int view_issue_entry_document_container;
    public static final int view_issue_entry_document_icon          = 0x7f0a0b73;
    public static final int view_issue_entry_document_subtitle;
    public static final int view_issue_entry_document_title;
    public static final int view_issue_entry_images_view_container  = 0x7f0a0b76;
    public static final int view_issue_entry_initials_text_view;
    public static final int view_issue_entry_new_messages_line;
    public static final int view_issue_entry_read_by_text_view;
    public static final int view_issue_entry_task_assignee;
    public static final int view_issue_entry_task_comment;
    public static final int view_issue_entry_task_container;
    public static final int view_issue_entry_task_icon              = 0x7f0a0b7d;
    public static final int view_issue_entry_task_title;
    public static final int view_issue_entry_time_since_text_view;
    public static final int view_issue_entry_time_since_user_name_container = 0x7f0a0b80;
    public static final int view_issue_entry_uploading_failed;
    public static final int view_issue_message_text_view;
    public static final int view_mode_scrollview                    = 0x7f0a0b83;
    public static final int view_offset_helper                      = 0x7f0a0b84;
    public static final int view_pager                              = 0x7f0a0b85;
    public static final int view_required_text_input_edit_text;
    /**
     * view_required_text_input_edit_text_input_layout (0x7f0a0b87) extends
     * view_required_text_input_edit_text by a suffix. It must therefore always sit directly after
     * it and take the next number.
     */
    public static final int view_required_text_input_edit_text_input_layout = 0x7f0a0b87;
    public static final int view_toggle_check_in_out                = 0x7f0a0b88;
    public static final int view_transition                         = 0x7f0a0b89;
    public static final int view_upload_queue_progress_widget;
    public static final int view_visibility_modifier_label          = 0x7f0a0b8b;
    public static final int view_visibility_modifier_subtitle;
    public static final int view_visibility_modifier_switch;
    public static final int view_visibility_modifier_title;
    public static final int visible                                 = 0x7f0a0b8f;
    public static final int visualizer                              = 0x7f0a0b90;
    public static final int warning_label                           = 0x7f0a0b91;
    public static final int web_view;
    public static final int wednesday_checkbox;
    public static final int west                                    = 0x7f0a0b94;
    public static final int wide                                    = 0x7f0a0b95;
    public static final int withText                                = 0x7f0a0b96;
    public static final int withinBounds                            = 0x7f0a0b97;
    public static final int work_hours_from_button;
    public static final int work_hours_to_button;
    public static final int workdays_container;
    public static final int wrap                                    = 0x7f0a0b9b;
    public static final int wrap_content                            = 0x7f0a0b9c;
    public static final int wrap_content_constrained                = 0x7f0a0b9d;
    public static final int wrap_reverse                            = 0x7f0a0b9e;
    /**
     * x_left and x_right take consecutive numbers, 0x7f0a0b9f and 0x7f0a0ba0, because "x_l" sorts
     * just before "x_r" and nothing else begins with "x_".
     */
    public static final int x_left                                  = 0x7f0a0b9f;
    public static final int x_right                                 = 0x7f0a0ba0;
    public static final int year;
    public static final int your_account_label                      = 0x7f0a0ba2;
    public static final int zero_corner_chip                        = 0x7f0a0ba3;
    /**
     * This is the last and highest value. Worked check: 0x7f0a0ba4 minus the first value
     * 0x7f0a0a02 is 0x1a2, which is 418 steps. The class declares 419 fields from the first to
     * this one, so every declaration takes exactly one slot with no gaps or repeats. In decimal
     * this value is 2131364772.
     */
    public static final int zoom                                    = 0x7f0a0ba4;

}
