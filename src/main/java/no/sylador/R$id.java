package no.sylador;

/**
 * Each constant here is an Android resource id for a view or id entry. Values rise in the same
 * order as the names, and names are sorted by character code. Every assigned value is a
 * compile-time constant, so code that reads one gets the number copied in when it is compiled.
 * That means renumbering here does not reach already compiled callers until they are rebuilt. It
 * also means the values can be used as switch case labels.
 */
public final class R$id {
  public static final int change_requests_header_upgrades;

  public static final int change_requests_header_upgrades_label;

  /**
   * Android ids follow the layout 0xPPTTEEEE. Here 0x7f is the package byte, 0x0a is the type byte
   * shared by every assigned value in this class, and 0x01c0 (448) is the entry index. Only the
   * entry index changes from one constant to the next.
   */
  public static final int change_requests_header_vertical_guideline = 0x7f0a01c0;

  public static final int change_requests_recycler_view;

  public static final int change_requests_summary_tab_layout;

  public static final int change_requests_summary_view_pager;

  public static final int change_requests_swipe_to_refresh;

  /**
   * These five check box ids take the consecutive values 0x7f0a01c5 through 0x7f0a01c9, with no
   * gaps. The step from 0x01c0 above is 5, which is one per declaration in between plus one.
   */
  public static final int check_box_annots = 0x7f0a01c5;

  public static final int check_box_document = 0x7f0a01c6;

  public static final int check_box_form_fill = 0x7f0a01c7;

  public static final int check_box_summary = 0x7f0a01c8;

  public static final int check_box_temp = 0x7f0a01c9;

  public static final int check_in_button;

  public static final int check_in_date_input;

  public static final int check_in_date_input_layout;

  public static final int check_in_member_company;

  public static final int check_in_member_flip_view;

  public static final int check_in_member_name;

  public static final int check_in_member_primary_action;

  public static final int check_in_member_secondary_action;

  public static final int check_in_member_status_indicator;

  public static final int check_in_member_time;

  public static final int check_in_out_checkin_layout;

  public static final int check_in_out_checkout_layout;

  public static final int check_in_section_label;

  public static final int check_in_time_input;

  public static final int check_in_time_input_layout;

  public static final int check_inout_button_container;

  public static final int check_out_button;

  /**
   * This value is 0x12 (18) above check_box_temp at 0x7f0a01c9. That gap equals the 17
   * declarations between them plus one, so assigned values keep to one step per declared name.
   */
  public static final int check_out_comment = 0x7f0a01db;

  public static final int check_out_comment_input;

  public static final int check_out_date_input;

  public static final int check_out_date_input_layout;

  public static final int check_out_reason_button = 0x7f0a01df;

  public static final int check_out_section_label;

  public static final int check_out_time_input;

  public static final int check_out_time_input_layout;

  public static final int checkbox = 0x7f0a01e3;

  public static final int checked = 0x7f0a01e4;

  public static final int checked_in_avatar = 0x7f0a01e5;

  public static final int checked_in_card_view = 0x7f0a01e6;

  public static final int checked_in_cheveron_right = 0x7f0a01e7;

  public static final int checked_in_subtitle;

  public static final int checked_in_title = 0x7f0a01e9;

  /**
   * The checklist_item_details_* group is contiguous in name order. Any assigned value inside it,
   * such as 0x7f0a01f5 or 0x7f0a023d, sits at its sorted position in the group.
   */
  public static final int checklist_item_customization_filters_scroll_view = 0x7f0a01ea;

  public static final int checklist_item_customization_reset_filters_button;

  public static final int checklist_item_customization_selected_members_text;

  public static final int checklist_item_details_actual_cost_label;

  public static final int checklist_item_details_actual_cost_value;

  public static final int checklist_item_details_add_comment_button;

  public static final int checklist_item_details_add_description_button;

  public static final int checklist_item_details_add_relevant_url_button;

  public static final int checklist_item_details_add_time_track_button;

  public static final int checklist_item_details_assignee_avatar;

  public static final int checklist_item_details_assignee_button;

  public static final int checklist_item_details_assignee_label = 0x7f0a01f5;

  public static final int checklist_item_details_assignee_name;

  public static final int checklist_item_details_assignee_role;

  public static final int checklist_item_details_comment;

  public static final int checklist_item_details_comment_label = 0x7f0a01f9;

  public static final int checklist_item_details_comments_section_label = 0x7f0a01fa;

  public static final int checklist_item_details_completed_by;

  public static final int checklist_item_details_content;

  public static final int checklist_item_details_description;

  public static final int checklist_item_details_description_label = 0x7f0a01fe;

  public static final int checklist_item_details_description_section;

  public static final int checklist_item_details_due_date;

  public static final int checklist_item_details_due_date_delete_button;

  public static final int checklist_item_details_due_date_edit_button;

  public static final int checklist_item_details_due_date_label = 0x7f0a0203;

  public static final int checklist_item_details_edit_actual_cost_button;

  public static final int checklist_item_details_edit_comment_button;

  public static final int checklist_item_details_edit_description_button;

  public static final int checklist_item_details_edit_planned_cost_button;

  public static final int checklist_item_details_edit_planned_time_button;

  public static final int checklist_item_details_edit_progress_button;

  public static final int checklist_item_details_edit_relevant_url_button;

  public static final int checklist_item_details_edit_spent_time_button;

  public static final int checklist_item_details_edit_total_spent_time_button;

  public static final int checklist_item_details_images_recycler_view;

  public static final int checklist_item_details_images_section_container = 0x7f0a020e;

  public static final int checklist_item_details_planned_cost_label;

  public static final int checklist_item_details_planned_cost_value;

  public static final int checklist_item_details_planned_time_hours;

  public static final int checklist_item_details_planned_time_label = 0x7f0a0212;

  public static final int checklist_item_details_progress;

  public static final int checklist_item_details_progress_label = 0x7f0a0214;

  public static final int checklist_item_details_progress_text;

  public static final int checklist_item_details_reject_button = 0x7f0a0216;

  public static final int checklist_item_details_related_documents_add_button;

  public static final int checklist_item_details_related_documents_info;

  public static final int checklist_item_details_related_documents_label = 0x7f0a0219;

  public static final int checklist_item_details_related_issues_add_button;

  public static final int checklist_item_details_related_issues_info;

  public static final int checklist_item_details_related_issues_label = 0x7f0a021c;

  public static final int checklist_item_details_related_tasks_add_button;

  public static final int checklist_item_details_related_tasks_info;

  public static final int checklist_item_details_related_tasks_label = 0x7f0a021f;

  public static final int checklist_item_details_relevant_url;

  public static final int checklist_item_details_relevant_url_label = 0x7f0a0221;

  public static final int checklist_item_details_remove_comment_button;

  public static final int checklist_item_details_remove_description_button;

  public static final int checklist_item_details_remove_planned_time_button;

  public static final int checklist_item_details_remove_relevant_url_button;

  public static final int checklist_item_details_remove_spent_time_button;

  public static final int checklist_item_details_remove_total_spent_time_button;

  public static final int checklist_item_details_scroll_view;

  public static final int checklist_item_details_section_description = 0x7f0a0229;

  public static final int checklist_item_details_selected_images_bar_widget;

  public static final int checklist_item_details_set_planned_time_button;

  public static final int checklist_item_details_set_total_spent_time_button;

  public static final int checklist_item_details_spent_time_hours = 0x7f0a022d;

  public static final int checklist_item_details_spent_time_label = 0x7f0a022e;

  public static final int checklist_item_details_start_date;

  public static final int checklist_item_details_start_date_delete_button;

  public static final int checklist_item_details_start_date_edit_button;

  public static final int checklist_item_details_start_date_label = 0x7f0a0232;

  public static final int checklist_item_details_status_button;

  public static final int checklist_item_details_status_section;

  public static final int checklist_item_details_status_section_label = 0x7f0a0235;

  public static final int checklist_item_details_status_text;

  public static final int checklist_item_details_subtitle;

  public static final int checklist_item_details_swipe_to_refresh;

  public static final int checklist_item_details_take_photo_fab;

  public static final int checklist_item_details_title;

  public static final int checklist_item_details_total_spent_time_hours;

  public static final int checklist_item_details_total_spent_time_label = 0x7f0a023c;

  public static final int checklist_item_details_undo_button = 0x7f0a023d;

  public static final int checklist_item_details_verified_by;

  public static final int checklist_item_divider = 0x7f0a023f;

  public static final int checklist_item_icon;

  public static final int checklist_item_modified;

  public static final int checklist_item_more_button;

  public static final int checklist_item_progress_image;

  public static final int checklist_item_progress_value;

  public static final int checklist_item_status;

  public static final int checklist_item_subtitle;

  public static final int checklist_item_title;

  public static final int checklist_item_warning_icon;

  public static final int checklist_items_customization_assigned_to_anybody_radio_button;

  public static final int checklist_items_customization_assigned_to_me_radio_button;

  public static final int checklist_items_customization_assigned_to_no_one_radio_button;

  public static final int checklist_items_customization_bottom_menu = 0x7f0a024c;

  public static final int checklist_items_customization_cancel_button;

  public static final int checklist_items_customization_checklist_label;

  public static final int checklist_items_customization_dont_filter_radio_button;

  public static final int checklist_items_customization_dont_filter_radio_button2;

  public static final int checklist_items_customization_only_overdue_switch;

  public static final int checklist_items_customization_only_watched_radio_button_projects_radio_button_group;

  public static final int checklist_items_customization_options_label = 0x7f0a0253;

  public static final int checklist_items_customization_recycler_view;

  public static final int checklist_items_customization_select_members_radio_button;

  public static final int checklist_items_customization_show_only_label = 0x7f0a0256;

  public static final int checklist_items_customization_show_only_radio_button_group = 0x7f0a0257;

  public static final int checklist_items_customization_statuses_label;

  public static final int checklist_items_customization_submit_button;

  public static final int checklist_items_customization_with_overdue_tasks_radio_button;

  public static final int checklist_items_customization_with_tasks_radio_button;

  public static final int checklist_items_customization_without_tasks_radio_button;

  public static final int checklist_items_filters_button;

  public static final int checklist_items_filters_button_container;

  public static final int checklist_items_recycler_view;

  public static final int checklist_items_root_view = 0x7f0a0260;

  public static final int checklist_items_search_view;

  public static final int checklist_items_swipe_to_refresh;

  public static final int checklist_node_item_icon = 0x7f0a0263;

  public static final int checklist_node_item_more_button;

  public static final int checklist_node_item_subtitle;

  public static final int checklist_node_item_title;

  public static final int checklist_progress_complete;

  public static final int checklist_progress_complete_value;

  public static final int checklist_progress_in_progress;

  public static final int checklist_progress_in_progress_value;

  public static final int checklist_progress_incomplete;

  public static final int checklist_progress_incomplete_value;

  public static final int checklist_progress_value;

  public static final int checklist_progress_verified;

  public static final int checklist_progress_verified_value;

  public static final int checklist_rect;

  public static final int checklists_progress;

  public static final int checklists_progress_group;

  public static final int checklists_progress_value;

  /**
   * From here to clear_text, every entry is assigned, and each value is exactly one above the
   * previous. For example, 0x7f0a0274 is followed by 0x7f0a0275 and then chip at 0x7f0a0276.
   */
  public static final int checklists_search_fragment_container = 0x7f0a0274;

  public static final int checklists_text_view = 0x7f0a0275;

  public static final int chip = 0x7f0a0276;

  /**
   * The numbered chip ids sort ahead of chip_card because the digits '1' to '3' have lower
   * character codes than '_'. That ordering puts chip1 to chip3 at 0x0277 to 0x0279 and chip_card
   * at 0x027a.
   */
  public static final int chip1 = 0x7f0a0277;

  public static final int chip2 = 0x7f0a0278;

  public static final int chip3 = 0x7f0a0279;

  public static final int chip_card = 0x7f0a027a;

  public static final int chip_group = 0x7f0a027b;

  public static final int chip_icon = 0x7f0a027c;

  public static final int chronometer = 0x7f0a027d;

  public static final int circle_center = 0x7f0a027e;

  public static final int circle_shape = 0x7f0a027f;

  public static final int circular = 0x7f0a0280;

  public static final int clear_text = 0x7f0a0281;

  public static final int clear_your_counters_container;

  /**
   * This value is two above clear_text at 0x7f0a0281, one step for the declaration in between and
   * one for this entry.
   */
  public static final int clip_horizontal = 0x7f0a0283;

  public static final int clip_vertical = 0x7f0a0284;

  public static final int clockwise = 0x7f0a0285;

  public static final int close = 0x7f0a0286;

  public static final int close_btn = 0x7f0a0287;

  public static final int close_container = 0x7f0a0288;

  public static final int closed_by;

  public static final int closest = 0x7f0a028a;

  public static final int cloudy = 0x7f0a028b;

  /**
   * This mixed-case name stays in character-code order. "collapseActionView" comes before
   * "collapsing_toolbar_layout" because 'e' is lower than 'i' at the first differing position.
   */
  public static final int collapseActionView = 0x7f0a028c;

  public static final int collapsing_toolbar_layout;

  /**
   * color1 to color3 are consecutive (0x028e to 0x0290), and the other color_* names follow them.
   * This is because digits sort below '_'.
   */
  public static final int color1 = 0x7f0a028e;

  public static final int color2 = 0x7f0a028f;

  public static final int color3 = 0x7f0a0290;

  public static final int color_buttons = 0x7f0a0291;

  public static final int color_edit_text = 0x7f0a0292;

  public static final int color_editbutton = 0x7f0a0293;

  public static final int color_hue_picker = 0x7f0a0294;

  public static final int color_image_view = 0x7f0a0295;

  public static final int color_pager = 0x7f0a0296;

  public static final int color_picker;

  public static final int color_picker_container = 0x7f0a0298;

  public static final int color_picker_picker = 0x7f0a0299;

  public static final int color_preview = 0x7f0a029a;

  public static final int color_remove = 0x7f0a029b;

  public static final int color_saturation_picker = 0x7f0a029c;

  public static final int color_selected = 0x7f0a029d;

  public static final int color_text_view = 0x7f0a029e;

  public static final int colored_section = 0x7f0a029f;

  /**
   * The colormode_* names sort after every color_* name because '_' is lower than 'm'. Their
   * values therefore continue directly after color_text_view and colored_section.
   */
  public static final int colormode_bgcolor_selector = 0x7f0a02a0;

  public static final int colormode_comp_selector = 0x7f0a02a1;

  public static final int colormode_picker_cancelbtn = 0x7f0a02a2;

  public static final int colormode_picker_okbtn = 0x7f0a02a3;

  public static final int colormode_preset_cancelbtn = 0x7f0a02a4;

  public static final int colormode_preset_okbtn = 0x7f0a02a5;

  public static final int colormode_preset_recycler = 0x7f0a02a6;

  public static final int colormode_testchar_1 = 0x7f0a02a7;

  public static final int colormode_testchars = 0x7f0a02a8;

  public static final int colormode_textcolor_selector = 0x7f0a02a9;

  public static final int colormode_viewpager = 0x7f0a02aa;

  public static final int column = 0x7f0a02ab;

  public static final int column_reverse = 0x7f0a02ac;

  public static final int comment_divider;

  public static final int commit_button = 0x7f0a02ae;

  public static final int company_city_edit_text;

  public static final int company_city_layout = 0x7f0a02b0;

  public static final int company_country_edit_text;

  public static final int company_country_layout = 0x7f0a02b2;

  public static final int company_details_container;

  public static final int company_logo_image_view;

  public static final int company_name_edit_text;

  public static final int company_name_layout = 0x7f0a02b6;

  public static final int company_postal_code_edit_text;

  public static final int company_postal_code_layout = 0x7f0a02b8;

  public static final int company_street_edit_text;

  public static final int company_street_layout = 0x7f0a02ba;

  public static final int company_switch;

  public static final int company_tax_id_edit_text;

  public static final int company_tax_id_layout = 0x7f0a02bd;

  public static final int complete_confirmation_input;

  public static final int complete_confirmation_input_required_label;

  public static final int complete_confirmation_input_required_subtitle;

  public static final int complete_confirmation_issue_categories_edit_button;

  public static final int complete_confirmation_neutral_button;

  public static final int complete_confirmation_positive_button;

  public static final int complete_confirmation_text_input_layout;

  public static final int complete_confirmation_title;

  public static final int compression_color_mode_spinner = 0x7f0a02c6;

  public static final int compression_mono_mode_spinner = 0x7f0a02c7;

  public static final int compression_quality_spinner = 0x7f0a02c8;

  public static final int confirm_button;

  public static final int constraint = 0x7f0a02ca;

  public static final int contact_container;

  public static final int contact_info = 0x7f0a02cc;

  public static final int contact_info_title = 0x7f0a02cd;

  public static final int container = 0x7f0a02ce;

  public static final int container_list = 0x7f0a02cf;

  public static final int content = 0x7f0a02d0;

  /**
   * contentPanel sorts ahead of content_authorization because 'P' has a lower character code than
   * '_'. Their values are 0x02d1 and 0x02d2, matching that order.
   */
  public static final int contentPanel = 0x7f0a02d1;

  public static final int content_authorization = 0x7f0a02d2;

  public static final int content_change_requests;

  public static final int content_chat_comments_input_button;

  public static final int content_chat_comments_recycler_view;

  public static final int content_chat_comments_swipe_to_refresh;

  public static final int content_checklists_fragment_container = 0x7f0a02d7;

  public static final int content_comments_input = 0x7f0a02d8;

  public static final int content_comments_input_divider = 0x7f0a02d9;

  public static final int content_comments_input_edit_text;

  public static final int content_container = 0x7f0a02db;

  public static final int content_document_list = 0x7f0a02dc;

  public static final int content_document_preview_image_view;

  public static final int content_document_preview_unsupported_file_download_button;

  public static final int content_document_preview_unsupported_file_download_loader = 0x7f0a02df;

  public static final int content_document_preview_unsupported_file_placeholder_container;

  public static final int content_document_preview_unsupported_file_placeholder_text;

  public static final int content_fragment = 0x7f0a02e2;

  public static final int content_frame = 0x7f0a02e3;

  public static final int content_gallery;

  public static final int content_layout;

  public static final int content_milestones = 0x7f0a02e6;

  public static final int content_project_groups;

  public static final int content_projects = 0x7f0a02e8;

  public static final int content_projects_nearby = 0x7f0a02e9;

  public static final int content_text = 0x7f0a02ea;

  public static final int context_button = 0x7f0a02eb;

  public static final int contiguous = 0x7f0a02ec;

  /**
   * continuousVelocity falls between contiguous and control_annotation_textview_empty in both name
   * and value. This is because "conti" is lower than "contr".
   */
  public static final int continuousVelocity = 0x7f0a02ed;

  /**
   * From this entry to the end of the class, every constant is assigned and the values run without
   * gaps from 0x7f0a02ee to 0x7f0a0341. That is 84 entries, one per declaration.
   */
  public static final int control_annotation_textview_empty = 0x7f0a02ee;

  public static final int control_bar = 0x7f0a02ef;

  public static final int control_bookmark_add = 0x7f0a02f0;

  public static final int control_bookmark_textview_empty = 0x7f0a02f1;

  public static final int control_outline_listview_item_imageview = 0x7f0a02f2;

  public static final int control_outline_listview_item_textview = 0x7f0a02f3;

  public static final int control_outline_textview_empty = 0x7f0a02f4;

  /**
   * The controls_* names come after all control_* names because '_' is lower than 's'. This
   * explains why 0x02f5 follows control_outline_textview_empty at 0x02f4.
   */
  public static final int controls_action_edit = 0x7f0a02f5;

  public static final int controls_annotation_toolbar_btn_close = 0x7f0a02f6;

  public static final int controls_annotation_toolbar_btn_more = 0x7f0a02f7;

  public static final int controls_annotation_toolbar_redo = 0x7f0a02f8;

  /**
   * The four toolbar state ids are consecutive, from 0x02f9 to 0x02fc.
   */
  public static final int controls_annotation_toolbar_state_collapsed = 0x7f0a02f9;

  public static final int controls_annotation_toolbar_state_edit = 0x7f0a02fa;

  public static final int controls_annotation_toolbar_state_expanded = 0x7f0a02fb;

  public static final int controls_annotation_toolbar_state_normal = 0x7f0a02fc;

  /**
   * The controls_annotation_toolbar_tool_* ids run from 0x02fd to 0x0317 in name order. So a
   * tool's value reflects its sorted name, not its position in a toolbar.
   */
  public static final int controls_annotation_toolbar_tool_area_measure = 0x7f0a02fd;

  public static final int controls_annotation_toolbar_tool_arrow = 0x7f0a02fe;

  public static final int controls_annotation_toolbar_tool_callout = 0x7f0a02ff;

  public static final int controls_annotation_toolbar_tool_cloud = 0x7f0a0300;

  public static final int controls_annotation_toolbar_tool_eraser = 0x7f0a0301;

  public static final int controls_annotation_toolbar_tool_free_highlighter = 0x7f0a0302;

  public static final int controls_annotation_toolbar_tool_freehand = 0x7f0a0303;

  public static final int controls_annotation_toolbar_tool_freetext = 0x7f0a0304;

  public static final int controls_annotation_toolbar_tool_image_stamper = 0x7f0a0305;

  public static final int controls_annotation_toolbar_tool_lasso_multi_select = 0x7f0a0306;

  public static final int controls_annotation_toolbar_tool_line = 0x7f0a0307;

  public static final int controls_annotation_toolbar_tool_multi_select = 0x7f0a0308;

  public static final int controls_annotation_toolbar_tool_oval = 0x7f0a0309;

  public static final int controls_annotation_toolbar_tool_pan = 0x7f0a030a;

  public static final int controls_annotation_toolbar_tool_perimeter_measure = 0x7f0a030b;

  public static final int controls_annotation_toolbar_tool_polygon = 0x7f0a030c;

  public static final int controls_annotation_toolbar_tool_polyline = 0x7f0a030d;

  public static final int controls_annotation_toolbar_tool_rectangle = 0x7f0a030e;

  public static final int controls_annotation_toolbar_tool_rubber_stamper = 0x7f0a030f;

  public static final int controls_annotation_toolbar_tool_ruler = 0x7f0a0310;

  public static final int controls_annotation_toolbar_tool_sound = 0x7f0a0311;

  public static final int controls_annotation_toolbar_tool_stamp = 0x7f0a0312;

  public static final int controls_annotation_toolbar_tool_stickynote = 0x7f0a0313;

  public static final int controls_annotation_toolbar_tool_text_highlight = 0x7f0a0314;

  public static final int controls_annotation_toolbar_tool_text_squiggly = 0x7f0a0315;

  public static final int controls_annotation_toolbar_tool_text_strikeout = 0x7f0a0316;

  public static final int controls_annotation_toolbar_tool_text_underline = 0x7f0a0317;

  public static final int controls_annotation_toolbar_undo = 0x7f0a0318;

  public static final int controls_bookmark_recycler_view = 0x7f0a0319;

  public static final int controls_card = 0x7f0a031a;

  public static final int controls_card_right_panel = 0x7f0a031b;

  public static final int controls_container = 0x7f0a031c;

  public static final int controls_dock = 0x7f0a031d;

  public static final int controls_edit_toolbar_control_layout = 0x7f0a031e;

  public static final int controls_edit_toolbar_style_layout = 0x7f0a031f;

  public static final int controls_edit_toolbar_tool_clear = 0x7f0a0320;

  public static final int controls_edit_toolbar_tool_close = 0x7f0a0321;

  public static final int controls_edit_toolbar_tool_eraser = 0x7f0a0322;

  public static final int controls_edit_toolbar_tool_redo = 0x7f0a0323;

  /**
   * The style1 to style5 ids are consecutive (0x0324 to 0x0328), because the digits sort in
   * numeric order within this group.
   */
  public static final int controls_edit_toolbar_tool_style1 = 0x7f0a0324;

  public static final int controls_edit_toolbar_tool_style2 = 0x7f0a0325;

  public static final int controls_edit_toolbar_tool_style3 = 0x7f0a0326;

  public static final int controls_edit_toolbar_tool_style4 = 0x7f0a0327;

  public static final int controls_edit_toolbar_tool_style5 = 0x7f0a0328;

  public static final int controls_edit_toolbar_tool_undo = 0x7f0a0329;

  public static final int controls_fill_and_sign_toolbar_checkmark = 0x7f0a032a;

  public static final int controls_fill_and_sign_toolbar_cross = 0x7f0a032b;

  public static final int controls_fill_and_sign_toolbar_date = 0x7f0a032c;

  public static final int controls_fill_and_sign_toolbar_dot = 0x7f0a032d;

  public static final int controls_fill_and_sign_toolbar_signature = 0x7f0a032e;

  public static final int controls_fill_and_sign_toolbar_text = 0x7f0a032f;

  public static final int controls_form_field_toolbar_widget_checkbox = 0x7f0a0330;

  public static final int controls_form_field_toolbar_widget_combobox = 0x7f0a0331;

  public static final int controls_form_field_toolbar_widget_listbox = 0x7f0a0332;

  public static final int controls_form_field_toolbar_widget_radio = 0x7f0a0333;

  public static final int controls_form_field_toolbar_widget_signature = 0x7f0a0334;

  public static final int controls_form_field_toolbar_widget_text = 0x7f0a0335;

  public static final int controls_form_toolbar = 0x7f0a0336;

  public static final int controls_pane_coordinator_layout = 0x7f0a0337;

  public static final int controls_rubber_stamp_action_delete = 0x7f0a0338;

  public static final int controls_rubber_stamp_action_duplicate = 0x7f0a0339;

  public static final int controls_rubber_stamp_action_modify = 0x7f0a033a;

  public static final int controls_search_results = 0x7f0a033b;

  /**
   * The _stub entry follows controls_search_results by one (0x033b and then 0x033c), because the
   * shorter name sorts first.
   */
  public static final int controls_search_results_stub = 0x7f0a033c;

  public static final int controls_signature_action_delete = 0x7f0a033d;

  public static final int controls_thumbnail_shadow_view = 0x7f0a033e;

  public static final int controls_thumbnail_slider_left_menu_button = 0x7f0a033f;

  public static final int controls_thumbnail_slider_right_menu_button = 0x7f0a0340;

  public static final int controls_thumbnail_slider_scrubberview = 0x7f0a0341;

}
