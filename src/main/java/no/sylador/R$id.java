/*
 * Holds a flat table of named int identifiers as static final fields of a final class that cannot
 * be instantiated, so callers only ever read values such as R$id.toolbar and never create or
 * change anything. Some fields get their number at the declaration, written either in hex such as
 * 0x7f0a01c0 or in decimal such as 2131363050. Those are constant expressions, so the Java
 * compiler copies the number into every class that reads them. The others are blank finals that
 * receive their number exactly once in the static initializer at the end of the class, which runs
 * when the class is first initialized. Both notations draw on one numbering: 0x7f0a01c0 is
 * 2131362240, which falls between 2131362239 and 2131362241 on its alphabetical neighbours, so a
 * new entry has to fit that sequence in either form.
 */
package no.sylador;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated from outside; every member is a static int read through the class name. Every value
 * written in this class has the same upper sixteen bits, 0x7f0a. The decimal ones run from
 * 2131361811 (0x7f0a0013) to 2131364769 (0x7f0a0ba1), all above 2131361792 (0x7f0a0000), and the
 * hex ones stay below 0x80000000, so every number here is a positive int.
 */
public final class R$id {
  public static final int change_requests_header_upgrades;

  public static final int change_requests_header_upgrades_label;

  /**
   * Worked conversion: 0x7f0a01c0 minus 0x7f0a0000 (2131361792) is 0x1c0, or 448, giving
   * 2131362240. That sits one above change_requests_header_upgrades_label (2131362239) and one
   * below change_requests_recycler_view (2131362241). Hex and decimal literals therefore
   * interleave in a single sequence, and the literal's base has no effect on the value.
   */
  public static final int change_requests_header_vertical_guideline = 0x7f0a01c0;

  public static final int change_requests_recycler_view;

  public static final int change_requests_summary_tab_layout;

  public static final int change_requests_summary_view_pager;

  public static final int change_requests_swipe_to_refresh;

  /**
   * Because this field is initialized at its declaration it is a constant expression, so readers
   * may use it as a switch case label. The five check_box_ fields here hold 0x7f0a01c5 through
   * 0x7f0a01c9, which is 2131362245 through 2131362249, and check_in_button follows at 2131362250.
   * Names that start with check_box_ come before those that start with check_in_ because 'b' sorts
   * before 'i'.
   */
  public static final int check_box_annots = 0x7f0a01c5;

  public static final int check_box_document = 0x7f0a01c6;

  public static final int check_box_form_fill = 0x7f0a01c7;

  public static final int check_box_summary = 0x7f0a01c8;

  /**
   * 0x7f0a01c9 is 2131361792 + 457 = 2131362249, the last id in the check_box_ run. The next
   * value, 2131362250, belongs to check_in_button, so any new check_box_ entry would have to shift
   * that neighbour rather than reuse a number.
   */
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

  /**
   * Blank final with no value here, so the static initializer must assign it exactly once or the
   * class fails to compile; it gets 2131362262 there. Because it is not a constant expression it
   * cannot be a switch case label, and another class that reads it loads the field at run time,
   * which first triggers initialization of this class.
   */
  public static final int check_in_section_label;

  /**
   * Gets 2131362263 in the static initializer, one above check_in_section_label (2131362262). In
   * this run the numbers follow the names in character order: "check_in_section_label",
   * "check_in_time_input", "check_in_time_input_layout".
   */
  public static final int check_in_time_input;

  public static final int check_in_time_input_layout;

  /**
   * Assigned 2131362265, after the last check_in_ entry (check_in_time_input_layout, 2131362264)
   * and before check_out_button (2131362266). "check_inout" sorts after every "check_in_" name
   * because '_' (95) comes before 'o' (111), and it sorts before "check_out" because 'i' comes
   * before 'o'.
   */
  public static final int check_inout_button_container;

  public static final int check_out_button;

  /**
   * 0x7f0a01db is 2131361792 + 475 = 2131362267. It lies between check_out_button (2131362266) and
   * check_out_comment_input (2131362268), which is assigned in the static initializer, so
   * hex-declared and blank-final fields share one run of consecutive ids.
   */
  public static final int check_out_comment = 0x7f0a01db;

  /**
   * Blank final that gets 2131362268 in the static initializer. A name that extends another name
   * sorts right after it, so "check_out_comment" (2131362267) comes before
   * "check_out_comment_input".
   */
  public static final int check_out_comment_input;

  public static final int check_out_date_input;

  public static final int check_out_date_input_layout;

  /**
   * 0x7f0a01df is 2131361792 + 479 = 2131362271. It sits between check_out_date_input_layout
   * (2131362270) and check_out_section_label (2131362272), both of which are filled in by the
   * static initializer.
   */
  public static final int check_out_reason_button = 0x7f0a01df;

  public static final int check_out_section_label;

  public static final int check_out_time_input;

  public static final int check_out_time_input_layout;

  /**
   * 0x7f0a01e3 is 2131362275, one above check_out_time_input_layout (2131362274). "checkbox" comes
   * after every "check_" name because the sixth character, 'b' (98), follows '_' (95).
   */
  public static final int checkbox = 0x7f0a01e3;

  /**
   * 0x7f0a01e4 is 2131362276. "checkbox" precedes "checked" because their sixth characters are 'b'
   * and 'e'.
   */
  public static final int checked = 0x7f0a01e4;

  public static final int checked_in_avatar = 0x7f0a01e5;

  public static final int checked_in_card_view = 0x7f0a01e6;

  /**
   * 0x7f0a01e7 is 2131362279. The name keeps its spelling as it stands, and any code that refers
   * to it must use exactly that spelling.
   */
  public static final int checked_in_cheveron_right = 0x7f0a01e7;

  /**
   * Filled in by the static initializer with 2131362280, which is 0x7f0a01e8 in hex. That places
   * it between checked_in_cheveron_right (0x7f0a01e7) and checked_in_title (0x7f0a01e9).
   */
  public static final int checked_in_subtitle;

  public static final int checked_in_title = 0x7f0a01e9;

  /**
   * 0x7f0a01ea is 2131362282. The two blank finals that follow get 2131362283 and 2131362284 in
   * the static initializer, continuing the same count.
   */
  public static final int checklist_item_customization_filters_scroll_view = 0x7f0a01ea;

  /**
   * Not a constant expression: its value, 2131362283, is set when the class initializes, so it
   * cannot appear as a case label in a switch statement.
   */
  public static final int checklist_item_customization_reset_filters_button;

  public static final int checklist_item_customization_selected_members_text;

  public static final int checklist_item_details_actual_cost_label;

  public static final int checklist_item_details_actual_cost_value;

  public static final int checklist_item_details_add_comment_button;

  public static final int checklist_item_details_add_description_button;

  public static final int checklist_item_details_add_relevant_url_button;

  public static final int checklist_item_details_add_time_track_button;

  /**
   * Gets 2131362291 in the static initializer. checklist_item_details_assignee_button follows with
   * 2131362292, then the hex-declared assignee_label with 0x7f0a01f5.
   */
  public static final int checklist_item_details_assignee_avatar;

  public static final int checklist_item_details_assignee_button;

  /**
   * 0x7f0a01f5 is 2131361792 + 501 = 2131362293, between assignee_button (2131362292) and
   * assignee_name (2131362294), both of which are set in the static initializer.
   */
  public static final int checklist_item_details_assignee_label = 0x7f0a01f5;

  public static final int checklist_item_details_assignee_name;

  public static final int checklist_item_details_assignee_role;

  public static final int checklist_item_details_comment;

  /**
   * 0x7f0a01f9 is 2131362297. The next field, 0x7f0a01fa, belongs to comments_section_label,
   * because "comment_label" sorts before "comments_" when '_' is compared with 's'.
   */
  public static final int checklist_item_details_comment_label = 0x7f0a01f9;

  /**
   * 0x7f0a01fa is 2131362298. It is followed by checklist_item_details_completed_by, which gets
   * 2131362299 in the static initializer.
   */
  public static final int checklist_item_details_comments_section_label = 0x7f0a01fa;

  public static final int checklist_item_details_completed_by;

  public static final int checklist_item_details_content;

  public static final int checklist_item_details_description;

  /**
   * 0x7f0a01fe is 2131361792 + 510 = 2131362302, between description (2131362301) and
   * description_section (2131362303).
   */
  public static final int checklist_item_details_description_label = 0x7f0a01fe;

  public static final int checklist_item_details_description_section;

  public static final int checklist_item_details_due_date;

  public static final int checklist_item_details_due_date_delete_button;

  public static final int checklist_item_details_due_date_edit_button;

  /**
   * 0x7f0a0203 is 2131361792 + 515 = 2131362307. The edit_ button fields that follow are assigned
   * 2131362308 upward in the static initializer.
   */
  public static final int checklist_item_details_due_date_label = 0x7f0a0203;

  /**
   * First of nine edit_ buttons, assigned 2131362308 through 2131362316 one after another in the
   * static initializer, in the same order as the names are declared here.
   */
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

  /**
   * 0x7f0a020e is 2131361792 + 526 = 2131362318, one above images_recycler_view (2131362317) and
   * one below planned_cost_label (2131362319).
   */
  public static final int checklist_item_details_images_section_container = 0x7f0a020e;

  public static final int checklist_item_details_planned_cost_label;

  public static final int checklist_item_details_planned_cost_value;

  public static final int checklist_item_details_planned_time_hours;

  /**
   * 0x7f0a0212 is 2131362322. It sits between planned_time_hours (2131362321) and progress
   * (2131362323).
   */
  public static final int checklist_item_details_planned_time_label = 0x7f0a0212;

  public static final int checklist_item_details_progress;

  /**
   * 0x7f0a0214 is 2131362324, between progress (2131362323) and progress_text (2131362325).
   */
  public static final int checklist_item_details_progress_label = 0x7f0a0214;

  public static final int checklist_item_details_progress_text;

  /**
   * 0x7f0a0216 is 2131361792 + 534 = 2131362326. The related_documents_add_button field follows at
   * 2131362327.
   */
  public static final int checklist_item_details_reject_button = 0x7f0a0216;

  public static final int checklist_item_details_related_documents_add_button;

  public static final int checklist_item_details_related_documents_info;

  /**
   * 0x7f0a0219 is 2131362329. Each related_ group here runs add_button, info, label with
   * consecutive ids; documents uses 2131362327, 2131362328 and 2131362329.
   */
  public static final int checklist_item_details_related_documents_label = 0x7f0a0219;

  public static final int checklist_item_details_related_issues_add_button;

  public static final int checklist_item_details_related_issues_info;

  /**
   * 0x7f0a021c is 2131361792 + 540 = 2131362332, closing the related_issues group that begins with
   * 2131362330 and 2131362331.
   */
  public static final int checklist_item_details_related_issues_label = 0x7f0a021c;

  public static final int checklist_item_details_related_tasks_add_button;

  public static final int checklist_item_details_related_tasks_info;

  /**
   * 0x7f0a021f is 2131361792 + 543 = 2131362335, closing the related_tasks group that begins with
   * 2131362333 and 2131362334.
   */
  public static final int checklist_item_details_related_tasks_label = 0x7f0a021f;

  public static final int checklist_item_details_relevant_url;

  /**
   * 0x7f0a0221 is 2131362337. The six remove_ buttons after it take 2131362338 through 2131362343
   * in the static initializer.
   */
  public static final int checklist_item_details_relevant_url_label = 0x7f0a0221;

  public static final int checklist_item_details_remove_comment_button;

  public static final int checklist_item_details_remove_description_button;

  public static final int checklist_item_details_remove_planned_time_button;

  public static final int checklist_item_details_remove_relevant_url_button;

  public static final int checklist_item_details_remove_spent_time_button;

  public static final int checklist_item_details_remove_total_spent_time_button;

  public static final int checklist_item_details_scroll_view;

  /**
   * 0x7f0a0229 is 2131361792 + 553 = 2131362345, one above scroll_view (2131362344) and one below
   * selected_images_bar_widget (2131362346).
   */
  public static final int checklist_item_details_section_description = 0x7f0a0229;

  public static final int checklist_item_details_selected_images_bar_widget;

  public static final int checklist_item_details_set_planned_time_button;

  public static final int checklist_item_details_set_total_spent_time_button;

  /**
   * 0x7f0a022d is 2131361792 + 557 = 2131362349. It comes after set_total_spent_time_button
   * (2131362348) and before spent_time_label (0x7f0a022e).
   */
  public static final int checklist_item_details_spent_time_hours = 0x7f0a022d;

  public static final int checklist_item_details_spent_time_label = 0x7f0a022e;

  public static final int checklist_item_details_start_date;

  public static final int checklist_item_details_start_date_delete_button;

  public static final int checklist_item_details_start_date_edit_button;

  /**
   * 0x7f0a0232 is 2131361792 + 562 = 2131362354, after the start_date, delete and edit fields
   * (2131362351 to 2131362353).
   */
  public static final int checklist_item_details_start_date_label = 0x7f0a0232;

  public static final int checklist_item_details_status_button;

  public static final int checklist_item_details_status_section;

  /**
   * 0x7f0a0235 is 2131362357, between status_section (2131362356) and status_text (2131362358).
   */
  public static final int checklist_item_details_status_section_label = 0x7f0a0235;

  public static final int checklist_item_details_status_text;

  public static final int checklist_item_details_subtitle;

  public static final int checklist_item_details_swipe_to_refresh;

  public static final int checklist_item_details_take_photo_fab;

  public static final int checklist_item_details_title;

  public static final int checklist_item_details_total_spent_time_hours;

  /**
   * 0x7f0a023c is 2131361792 + 572 = 2131362364, one above total_spent_time_hours (2131362363).
   */
  public static final int checklist_item_details_total_spent_time_label = 0x7f0a023c;

  /**
   * 0x7f0a023d is 2131362365. checklist_item_details_verified_by follows with 2131362366, which is
   * assigned in the static initializer.
   */
  public static final int checklist_item_details_undo_button = 0x7f0a023d;

  public static final int checklist_item_details_verified_by;

  /**
   * 0x7f0a023f is 2131362367. Every "checklist_item_details_" name comes before this one because,
   * after "checklist_item_d", 'e' sorts before 'i'.
   */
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

  /**
   * 0x7f0a024c is 2131361792 + 588 = 2131362380, after the three assigned_to_ radio buttons
   * (2131362377 to 2131362379).
   */
  public static final int checklist_items_customization_bottom_menu = 0x7f0a024c;

  public static final int checklist_items_customization_cancel_button;

  public static final int checklist_items_customization_checklist_label;

  public static final int checklist_items_customization_dont_filter_radio_button;

  /**
   * Assigned 2131362384, one above checklist_items_customization_dont_filter_radio_button
   * (2131362383). A name with a digit appended sorts right after the shorter name.
   */
  public static final int checklist_items_customization_dont_filter_radio_button2;

  public static final int checklist_items_customization_only_overdue_switch;

  public static final int checklist_items_customization_only_watched_radio_button_projects_radio_button_group;

  /**
   * 0x7f0a0253 is 2131361792 + 595 = 2131362387, between the radio button group (2131362386) and
   * recycler_view (2131362388).
   */
  public static final int checklist_items_customization_options_label = 0x7f0a0253;

  public static final int checklist_items_customization_recycler_view;

  public static final int checklist_items_customization_select_members_radio_button;

  /**
   * 0x7f0a0256 is 2131362390. The show_only_radio_button_group field on the next entry takes
   * 0x7f0a0257, which is 2131362391.
   */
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

  /**
   * 0x7f0a0260 is 2131361792 + 608 = 2131362400, between checklist_items_recycler_view
   * (2131362399) and checklist_items_search_view (2131362401).
   */
  public static final int checklist_items_root_view = 0x7f0a0260;

  public static final int checklist_items_search_view;

  public static final int checklist_items_swipe_to_refresh;

  /**
   * 0x7f0a0263 is 2131361792 + 611 = 2131362403. The more_button, subtitle and title fields that
   * follow get 2131362404 through 2131362406.
   */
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
   * 0x7f0a0274 is 2131361792 + 628 = 2131362420, one above checklists_progress_value (2131362419).
   */
  public static final int checklists_search_fragment_container = 0x7f0a0274;

  public static final int checklists_text_view = 0x7f0a0275;

  /**
   * 0x7f0a0276 is 2131362422. chip1, chip2 and chip3 take 0x7f0a0277 to 0x7f0a0279 because digits
   * sort before '_'; chip_card follows at 0x7f0a027a.
   */
  public static final int chip = 0x7f0a0276;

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

  /**
   * Assigned 2131362434 in the static initializer, which is 0x7f0a0282. It sits between clear_text
   * (0x7f0a0281) and clip_horizontal (0x7f0a0283).
   */
  public static final int clear_your_counters_container;

  public static final int clip_horizontal = 0x7f0a0283;

  public static final int clip_vertical = 0x7f0a0284;

  public static final int clockwise = 0x7f0a0285;

  public static final int close = 0x7f0a0286;

  public static final int close_btn = 0x7f0a0287;

  public static final int close_container = 0x7f0a0288;

  /**
   * Gets 2131362441, or 0x7f0a0289. That places it between close_container (0x7f0a0288) and
   * closest (0x7f0a028a).
   */
  public static final int closed_by;

  public static final int closest = 0x7f0a028a;

  public static final int cloudy = 0x7f0a028b;

  public static final int collapseActionView = 0x7f0a028c;

  /**
   * Gets 2131362445, or 0x7f0a028d. "collapseActionView" (0x7f0a028c) comes first because the
   * uppercase 'A' (65) sorts before '_'.
   */
  public static final int collapsing_toolbar_layout;

  public static final int color1 = 0x7f0a028e;

  public static final int color2 = 0x7f0a028f;

  public static final int color3 = 0x7f0a0290;

  public static final int color_buttons = 0x7f0a0291;

  public static final int color_edit_text = 0x7f0a0292;

  public static final int color_editbutton = 0x7f0a0293;

  public static final int color_hue_picker = 0x7f0a0294;

  public static final int color_image_view = 0x7f0a0295;

  public static final int color_pager = 0x7f0a0296;

  /**
   * Gets 2131362455, or 0x7f0a0297, between color_pager (0x7f0a0296) and color_picker_container
   * (0x7f0a0298).
   */
  public static final int color_picker;

  public static final int color_picker_container = 0x7f0a0298;

  public static final int color_picker_picker = 0x7f0a0299;

  public static final int color_preview = 0x7f0a029a;

  public static final int color_remove = 0x7f0a029b;

  public static final int color_saturation_picker = 0x7f0a029c;

  public static final int color_selected = 0x7f0a029d;

  public static final int color_text_view = 0x7f0a029e;

  public static final int colored_section = 0x7f0a029f;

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

  /**
   * Gets 2131362477, or 0x7f0a02ad, between column_reverse (0x7f0a02ac) and commit_button
   * (0x7f0a02ae).
   */
  public static final int comment_divider;

  public static final int commit_button = 0x7f0a02ae;

  /**
   * Gets 2131362479, or 0x7f0a02af. Each company_ field named edit_text is followed by a
   * hex-declared layout partner; here that partner is company_city_layout at 0x7f0a02b0.
   */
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

  /**
   * Gets 2131362491, or 0x7f0a02bb, between company_street_layout (0x7f0a02ba) and
   * company_tax_id_edit_text (2131362492).
   */
  public static final int company_switch;

  public static final int company_tax_id_edit_text;

  public static final int company_tax_id_layout = 0x7f0a02bd;

  /**
   * First of eight complete_confirmation_ fields, assigned 2131362494 through 2131362501 in the
   * static initializer. The value 2131362494 is 0x7f0a02be, right after company_tax_id_layout
   * (0x7f0a02bd).
   */
  public static final int complete_confirmation_input;

  public static final int complete_confirmation_input_required_label;

  public static final int complete_confirmation_input_required_subtitle;

  public static final int complete_confirmation_issue_categories_edit_button;

  public static final int complete_confirmation_neutral_button;

  public static final int complete_confirmation_positive_button;

  public static final int complete_confirmation_text_input_layout;

  public static final int complete_confirmation_title;

  /**
   * 0x7f0a02c6 is 2131361792 + 710 = 2131362502, one above complete_confirmation_title
   * (2131362501).
   */
  public static final int compression_color_mode_spinner = 0x7f0a02c6;

  public static final int compression_mono_mode_spinner = 0x7f0a02c7;

  public static final int compression_quality_spinner = 0x7f0a02c8;

  /**
   * Gets 2131362505, or 0x7f0a02c9, between compression_quality_spinner (0x7f0a02c8) and
   * constraint (0x7f0a02ca).
   */
  public static final int confirm_button;

  public static final int constraint = 0x7f0a02ca;

  /**
   * Gets 2131362507, or 0x7f0a02cb, between constraint (0x7f0a02ca) and contact_info (0x7f0a02cc).
   */
  public static final int contact_container;

  public static final int contact_info = 0x7f0a02cc;

  public static final int contact_info_title = 0x7f0a02cd;

  public static final int container = 0x7f0a02ce;

  public static final int container_list = 0x7f0a02cf;

  public static final int content = 0x7f0a02d0;

  public static final int contentPanel = 0x7f0a02d1;

  public static final int content_authorization = 0x7f0a02d2;

  /**
   * Gets 2131362515, or 0x7f0a02d3. That follows content_authorization (0x7f0a02d2), and the three
   * content_chat_comments_ fields take the next three numbers.
   */
  public static final int content_change_requests;

  public static final int content_chat_comments_input_button;

  public static final int content_chat_comments_recycler_view;

  public static final int content_chat_comments_swipe_to_refresh;

  public static final int content_checklists_fragment_container = 0x7f0a02d7;

  public static final int content_comments_input = 0x7f0a02d8;

  public static final int content_comments_input_divider = 0x7f0a02d9;

  /**
   * Gets 2131362522, or 0x7f0a02da, right after content_comments_input_divider (0x7f0a02d9).
   */
  public static final int content_comments_input_edit_text;

  public static final int content_container = 0x7f0a02db;

  public static final int content_document_list = 0x7f0a02dc;

  public static final int content_document_preview_image_view;

  public static final int content_document_preview_unsupported_file_download_button;

  /**
   * 0x7f0a02df is 2131361792 + 735 = 2131362527, between the download button (2131362526) and
   * placeholder_container (2131362528).
   */
  public static final int content_document_preview_unsupported_file_download_loader = 0x7f0a02df;

  public static final int content_document_preview_unsupported_file_placeholder_container;

  public static final int content_document_preview_unsupported_file_placeholder_text;

  public static final int content_fragment = 0x7f0a02e2;

  public static final int content_frame = 0x7f0a02e3;

  public static final int content_gallery;

  public static final int content_layout;

  public static final int content_milestones = 0x7f0a02e6;

  /**
   * Gets 2131362535, or 0x7f0a02e7, between content_milestones (0x7f0a02e6) and content_projects
   * (0x7f0a02e8).
   */
  public static final int content_project_groups;

  public static final int content_projects = 0x7f0a02e8;

  public static final int content_projects_nearby = 0x7f0a02e9;

  public static final int content_text = 0x7f0a02ea;

  public static final int context_button = 0x7f0a02eb;

  public static final int contiguous = 0x7f0a02ec;

  public static final int continuousVelocity = 0x7f0a02ed;

  public static final int control_annotation_textview_empty = 0x7f0a02ee;

  public static final int control_bar = 0x7f0a02ef;

  public static final int control_bookmark_add = 0x7f0a02f0;

  public static final int control_bookmark_textview_empty = 0x7f0a02f1;

  public static final int control_outline_listview_item_imageview = 0x7f0a02f2;

  public static final int control_outline_listview_item_textview = 0x7f0a02f3;

  public static final int control_outline_textview_empty = 0x7f0a02f4;

  public static final int controls_action_edit = 0x7f0a02f5;

  /**
   * Starts a run of 35 controls_annotation_toolbar_ fields with consecutive values 0x7f0a02f6
   * through 0x7f0a0318, which is 2131362550 through 2131362584. The tool_ entries inside the run
   * are ordered by name, not by any grouping of tools.
   */
  public static final int controls_annotation_toolbar_btn_close = 0x7f0a02f6;

  public static final int controls_annotation_toolbar_btn_more = 0x7f0a02f7;

  public static final int controls_annotation_toolbar_redo = 0x7f0a02f8;

  public static final int controls_annotation_toolbar_state_collapsed = 0x7f0a02f9;

  public static final int controls_annotation_toolbar_state_edit = 0x7f0a02fa;

  public static final int controls_annotation_toolbar_state_expanded = 0x7f0a02fb;

  public static final int controls_annotation_toolbar_state_normal = 0x7f0a02fc;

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

  public static final int controls_search_results_stub = 0x7f0a033c;

  public static final int controls_signature_action_delete = 0x7f0a033d;

  public static final int controls_thumbnail_shadow_view = 0x7f0a033e;

  public static final int controls_thumbnail_slider_left_menu_button = 0x7f0a033f;

  public static final int controls_thumbnail_slider_right_menu_button = 0x7f0a0340;

  /**
   * 0x7f0a0341 is 2131361792 + 833 = 2131362625, the highest hex value in this block. cost_label,
   * assigned 2131362646 in the static initializer, is the next shown value above it.
   */
  public static final int controls_thumbnail_slider_scrubberview = 0x7f0a0341;

  /**
   * From here the values are written in decimal, but they remain constant expressions just like
   * the hex ones. 2131363050 minus 2131361792 is 1258, so this is 0x7f0a04ea.
   */
  public static final int font_textview = 2131363050;

  public static final int foreground_container = 2131363051;

  public static final int forever = 2131363052;

  public static final int forgot_password_button = 2131363053;

  public static final int form_attachments = 2131363054;

  public static final int form_attachments_recycler_view = 2131363055;

  public static final int form_instances_recycler_view = 2131363056;

  public static final int form_instances_swipe_to_refresh_layout = 2131363057;

  public static final int form_metadata = 2131363058;

  public static final int form_revision = 2131363059;

  public static final int form_template_add_button = 2131363060;

  public static final int form_template_instances_number = 2131363061;

  public static final int form_template_name = 2131363062;

  public static final int form_template_type = 2131363063;

  public static final int form_title = 2131363064;

  public static final int form_versions_button = 2131363065;

  public static final int form_versions_recycler_view = 2131363066;

  public static final int form_versions_swipe_refresh = 2131363067;

  public static final int form_viewer_bottom_sheet = 2131363068;

  public static final int forms_recycler_view = 2131363069;

  public static final int forms_swipe_to_refresh_layout = 2131363070;

  /**
   * 2131363071 is 0x7f0a04ff. fragment_close_annotation_bottom_guideline comes next at 2131363072
   * because a bare name sorts before any name that extends it.
   */
  public static final int fragment = 2131363071;

  public static final int fragment_close_annotation_bottom_guideline = 2131363072;

  public static final int fragment_close_annotation_details_button = 2131363073;

  public static final int fragment_container = 2131363074;

  public static final int fragment_form_web_view = 2131363075;

  public static final int fragment_move_node_bottom_guideline = 2131363076;

  public static final int fragment_move_node_cancel_button = 2131363077;

  public static final int fragment_move_node_move_button = 2131363078;

  public static final int fragment_password_dialog_password = 2131363079;

  public static final int fragment_password_text_layout = 2131363080;

  public static final int fragment_user_crop_slection_dialog_disabling_overlay = 2131363081;

  public static final int fragment_user_crop_slection_dialog_listview = 2131363082;

  public static final int fragment_user_crop_slection_dialog_progress_bar_host = 2131363083;

  public static final int fragment_view_mode_button_cover = 2131363084;

  public static final int fragment_view_mode_button_facing = 2131363085;

  public static final int fragment_view_mode_button_layout = 2131363086;

  public static final int fragment_view_mode_button_reflow = 2131363087;

  public static final int fragment_view_mode_button_single = 2131363088;

  public static final int fragment_view_mode_button_table_layout = 2131363089;

  public static final int fragment_view_mode_picker_dialog_listview = 2131363090;

  public static final int friday_checkbox = 2131363091;

  public static final int from_label = 2131363092;

  public static final int front = 2131363093;

  public static final int frost = 2131363094;

  public static final int gallery_button = 2131363095;

  public static final int general_error_title = 2131363096;

  public static final int generate_report_accidents_notes_edit_text = 2131363097;

  public static final int generate_report_accidents_notes_input_layout = 2131363098;

  public static final int generate_report_add_subcontractor_note_button = 2131363099;

  public static final int generate_report_advanced_options_button = 2131363100;

  public static final int generate_report_advanced_options_description = 2131363101;

  public static final int generate_report_advanced_options_label = 2131363102;

  public static final int generate_report_custom_date_range_section = 2131363103;

  public static final int generate_report_custom_select_end_date = 2131363104;

  public static final int generate_report_custom_select_start_date = 2131363105;

  public static final int generate_report_day_section = 2131363106;

  public static final int generate_report_general_notes_edit_text = 2131363107;

  public static final int generate_report_general_notes_input_layout = 2131363108;

  public static final int generate_report_label_general = 2131363109;

  public static final int generate_report_label_select_day = 2131363110;

  public static final int generate_report_label_select_week = 2131363111;

  public static final int generate_report_label_subcontractor_notes = 2131363112;

  public static final int generate_report_large_pictures_checkbox = 2131363113;

  public static final int generate_report_scroll_view = 2131363114;

  public static final int generate_report_select_day_button_custom_day = 2131363115;

  public static final int generate_report_select_day_button_last_week = 2131363116;

  public static final int generate_report_select_day_button_start_of_the_week = 2131363117;

  public static final int generate_report_select_day_button_this_week = 2131363118;

  public static final int generate_report_select_day_button_today = 2131363119;

  public static final int generate_report_select_day_button_yesterday = 2131363120;

  public static final int generate_report_select_day_date = 2131363121;

  public static final int generate_report_select_week_span = 2131363122;

  public static final int generate_report_selected_custom_date_range = 2131363123;

  public static final int generate_report_subcontractor_notes_container = 2131363124;

  public static final int generate_report_week_section = 2131363125;

  public static final int generic_document_list_item_divider = 2131363126;

  public static final int generic_document_list_item_number = 2131363127;

  public static final int generic_document_list_item_number_top_right_text = 2131363128;

  public static final int generic_document_list_item_subtitle = 2131363129;

  public static final int generic_document_list_item_thumbnail = 2131363130;

  public static final int generic_document_list_item_title = 2131363131;

  /**
   * 2131363132, followed by ghost_view_holder at 2131363133. Suffixed names follow their prefix
   * here as elsewhere in the class.
   */
  public static final int ghost_view = 2131363132;

  public static final int ghost_view_holder = 2131363133;

  /**
   * Read as a plain int like every other field; code that compares it with another id uses numeric
   * equality, and no type check separates it from unrelated ints.
   */
  public static final int gone = 2131363134;

  public static final int graph = 2131363135;

  public static final int graph_wrap = 2131363136;

  public static final int grid_frame = 2131363137;

  public static final int group1 = 2131363138;

  public static final int group2 = 2131363139;

  public static final int group_divider = 2131363140;

  public static final int grouping = 2131363141;

  public static final int groups = 2131363142;

  public static final int guidance_breadcrumb = 2131363143;

  public static final int guidance_container = 2131363144;

  public static final int guidance_description = 2131363145;

  public static final int guidance_icon = 2131363146;

  public static final int guidance_title = 2131363147;

  public static final int guidedactions_activator_item = 2131363148;

  public static final int guidedactions_content = 2131363149;

  public static final int guidedactions_content2 = 2131363150;

  public static final int guidedactions_item_checkmark = 2131363151;

  public static final int guidedactions_item_chevron = 2131363152;

  public static final int guidedactions_item_content = 2131363153;

  public static final int guidedactions_item_description = 2131363154;

  public static final int guidedactions_item_icon = 2131363155;

  public static final int guidedactions_item_title = 2131363156;

  public static final int guidedactions_list = 2131363157;

  public static final int guidedactions_list2 = 2131363158;

  public static final int guidedactions_list_background = 2131363159;

  public static final int guidedactions_list_background2 = 2131363160;

  public static final int guidedactions_root = 2131363161;

  public static final int guidedactions_root2 = 2131363162;

  public static final int guidedactions_sub_list = 2131363163;

  public static final int guidedactions_sub_list_background = 2131363164;

  public static final int guidedstep_background = 2131363165;

  public static final int guidedstep_background_view_root = 2131363166;

  public static final int guidedstep_root = 2131363167;

  /**
   * 2131363168. guideline2 and guideline3 take 2131363169 and 2131363170, before guideline_end at
   * 2131363171, because the digits '2' and '3' (50, 51) sort below '_' (95).
   */
  public static final int guideline = 2131363168;

  public static final int guideline2 = 2131363169;

  public static final int guideline3 = 2131363170;

  public static final int guideline_end = 2131363171;

  public static final int guideline_middle = 2131363172;

  public static final int guideline_start = 2131363173;

  public static final int guideline_top = 2131363174;

  public static final int h263 = 2131363175;

  public static final int h264 = 2131363176;

  public static final int header = 2131363177;

  public static final int header_click_area = 2131363178;

  public static final int header_expand = 2131363179;

  public static final int header_group = 2131363180;

  public static final int header_title = 2131363181;

  public static final int header_title_text_view = 2131363182;

  public static final int help_container = 2131363183;

  public static final int hideable = 2131363184;

  public static final int highest = 2131363185;

  /**
   * 2131363186, then homeAsUp at 2131363187 and honorRequest at 2131363188. Mixed-case names are
   * ordered by raw character code, so "hom" precedes "hon".
   */
  public static final int home = 2131363186;

  public static final int homeAsUp = 2131363187;

  public static final int honorRequest = 2131363188;

  public static final int horizontal = 2131363189;

  public static final int horizontal_only = 2131363190;

  public static final int hovercard_panel = 2131363191;

  public static final int hse_edit_text = 2131363192;

  public static final int hse_layout = 2131363193;

  public static final int hue_sat_view = 2131363194;

  public static final int icon = 2131363195;

  public static final int icon_expandable_btn = 2131363196;

  public static final int icon_frame = 2131363197;

  public static final int icon_grid = 2131363198;

  public static final int icon_group = 2131363199;

  public static final int icon_image_view = 2131363200;

  public static final int icon_layout = 2131363201;

  public static final int icon_only = 2131363202;

  public static final int icon_preview = 2131363203;

  public static final int icon_textview = 2131363204;

  public static final int icon_three_line_item = 2131363205;

  public static final int icon_three_line_item_bottom_divider = 2131363206;

  public static final int icon_three_line_item_icon = 2131363207;

  public static final int icon_three_line_item_left_view = 2131363208;

  public static final int icon_three_line_item_left_view_icon = 2131363209;

  public static final int icon_three_line_item_left_view_text = 2131363210;

  public static final int icon_three_line_item_right_view = 2131363211;

  public static final int icon_three_line_item_right_view_icon = 2131363212;

  public static final int icon_three_line_item_right_view_text = 2131363213;

  public static final int icon_three_line_item_second_subtitle = 2131363214;

  public static final int icon_three_line_item_subtitle = 2131363215;

  public static final int icon_three_line_item_title = 2131363216;

  public static final int identities_and_trust_title = 2131363217;

  /**
   * 2131363218, one below ignore (2131363219). The comparison is made at the second character,
   * where 'f' precedes 'g'.
   */
  public static final int ifRoom = 2131363218;

  public static final int ignore = 2131363219;

  public static final int ignoreRequest = 2131363220;

  public static final int ignore_top_inset_preset_container = 2131363221;

  public static final int image = 2131363222;

  public static final int image_crop_border = 2131363223;

  public static final int image_crop_view = 2131363224;

  public static final int image_info = 2131363225;

  public static final int image_pdf = 2131363226;

  public static final int image_preview_photo_view = 2131363227;

  public static final int image_view_activated_placeholder_container = 2131363228;

  public static final int images_gallery = 2131363229;

  public static final int images_label = 2131363230;

  public static final int images_section_root_view = 2131363231;

  public static final int images_view_pager = 2131363232;

  public static final int imageview = 2131363233;

  public static final int imageview_annotation_recyclerview_item = 2131363234;

  public static final int imageview_front = 2131363235;

  public static final int imageview_rear = 2131363236;

  public static final int immediateStop = 2131363237;

  public static final int incandescent = 2131363238;

  public static final int included = 2131363239;

  public static final int info = 2131363240;

  public static final int infoOver = 2131363241;

  public static final int infoUnder = 2131363242;

  public static final int infoUnderWithExtra = 2131363243;

  public static final int info_app_icon = 2131363244;

  public static final int info_field = 2131363245;

  public static final int info_neutral_button = 2131363246;

  public static final int info_positive_button = 2131363247;

  public static final int info_progress = 2131363248;

  public static final int info_subtitle = 2131363249;

  public static final int info_title = 2131363250;

  public static final int initial = 2131363251;

  public static final int ink_eraser_mode = 2131363252;

  public static final int inline_toggle_button = 2131363253;

  public static final int instance_metadata = 2131363254;

  public static final int invisible = 2131363255;

  public static final int invitations_header_item_recycler_view = 2131363256;

  public static final int inward = 2131363257;

  public static final int issue_add_attachment_button = 2131363258;

  public static final int issue_add_change_request_button = 2131363259;

  public static final int issue_attachment = 2131363260;

  public static final int issue_attachment_container = 2131363261;

  public static final int issue_attachment_description = 2131363262;

  public static final int issue_attachment_preview = 2131363263;

  public static final int issue_attachment_preview_container = 2131363264;

  public static final int issue_categories = 2131363265;

  public static final int issue_categories_container = 2131363266;

  public static final int issue_categories_edit_category = 2131363267;

  public static final int issue_change_request = 2131363268;

  public static final int issue_change_request_container = 2131363269;

  public static final int issue_change_request_cost = 2131363270;

  public static final int issue_chat_change_request_button = 2131363271;

  public static final int issue_chat_change_request_icon = 2131363272;

  public static final int issue_chat_change_request_label = 2131363273;

  public static final int issue_chat_change_request_subtitle = 2131363274;

  public static final int issue_chat_entry_image_grid_image_four = 2131363275;

  public static final int issue_chat_entry_image_grid_image_one = 2131363276;

  public static final int issue_chat_entry_image_grid_image_three = 2131363277;

  public static final int issue_chat_entry_image_grid_image_two = 2131363278;

  public static final int issue_chat_header = 2131363279;

  public static final int issue_chat_header_constraint_layout = 2131363280;

  public static final int issue_chat_linked_checklist_button = 2131363281;

  public static final int issue_chat_linked_checklist_icon = 2131363282;

  public static final int issue_chat_linked_checklist_label = 2131363283;

  public static final int issue_chat_linked_checklist_status = 2131363284;

  public static final int issue_chat_overlay_info = 2131363285;

  public static final int issue_chat_recycler = 2131363286;

  public static final int issue_chat_swipe_to_refresh = 2131363287;

  public static final int issue_chat_tasks_button = 2131363288;

  public static final int issue_chat_tasks_icon = 2131363289;

  public static final int issue_chat_tasks_label = 2131363290;

  public static final int issue_chat_tasks_subtitle = 2131363291;

  public static final int issue_description_container = 2131363292;

  public static final int issue_description_edit_text = 2131363293;

  public static final int issue_description_input_layout = 2131363294;

  public static final int issue_details_category_section = 2131363295;

  public static final int issue_details_change_request_section = 2131363296;

  public static final int issue_details_description_section = 2131363297;

  public static final int issue_details_members_section = 2131363298;

  public static final int issue_details_related_checklist_section = 2131363299;

  public static final int issue_details_swipe_to_refresh = 2131363300;

  public static final int issue_details_tasks_section = 2131363301;

  public static final int issue_details_title_section = 2131363302;

  public static final int issue_details_visibility_modifier = 2131363303;

  public static final int issue_details_visibility_modifier_section = 2131363304;

  public static final int issue_edit_members_button = 2131363305;

  public static final int issue_entry_recycler_view = 2131363306;

  public static final int issue_header_container = 2131363307;

  public static final int issue_layout_container = 2131363308;

  public static final int issue_node_item_more_button = 2131363309;

  public static final int issue_project_default_members = 2131363310;

  public static final int issue_project_members = 2131363311;

  public static final int issue_project_members_container = 2131363312;

  public static final int issue_remove_attachment_button = 2131363313;

  public static final int issue_remove_change_request_button = 2131363314;

  public static final int issue_short_title_edit_text = 2131363315;

  public static final int issue_short_title_input_layout = 2131363316;

  public static final int issue_title_container = 2131363317;

  public static final int issue_unique_id_text_view = 2131363318;

  public static final int issue_visibility_container = 2131363319;

  public static final int issue_visibility_header = 2131363320;

  public static final int issue_visibility_subtitle = 2131363321;

  public static final int issue_visibility_switch = 2131363322;

  public static final int issue_visibility_title = 2131363323;

  public static final int issues_customization_button_container = 2131363324;

  public static final int issues_customization_categories_label = 2131363325;

  public static final int issues_customization_label_filters = 2131363326;

  public static final int issues_customization_label_sort_by = 2131363327;

  public static final int issues_customization_recycler_view = 2131363328;

  public static final int issues_customization_scrollview = 2131363329;

  public static final int issues_customization_title = 2131363330;

  public static final int issues_recycler_view = 2131363331;

  public static final int issues_swipe_to_refresh = 2131363332;

  public static final int italic = 2131363333;

  public static final int item_delete = 2131363334;

  public static final int item_divider = 2131363335;

  public static final int item_icon = 2131363336;

  public static final int item_image = 2131363337;

  public static final int item_image_layout = 2131363338;

  public static final int item_rename = 2131363339;

  public static final int item_root = 2131363340;

  public static final int item_text = 2131363341;

  public static final int item_touch_helper_previous_elevation = 2131363342;

  public static final int item_view_mode_picker_color_list_icon = 2131363343;

  public static final int item_view_mode_picker_customcolor_button = 2131363344;

  public static final int item_view_mode_picker_daymode_button = 2131363345;

  public static final int item_view_mode_picker_list_dec = 2131363346;

  public static final int item_view_mode_picker_list_icon = 2131363347;

  public static final int item_view_mode_picker_list_inc = 2131363348;

  public static final int item_view_mode_picker_list_radiobutton = 2131363349;

  public static final int item_view_mode_picker_list_size_layout = 2131363350;

  public static final int item_view_mode_picker_list_size_text = 2131363351;

  public static final int item_view_mode_picker_list_switch = 2131363352;

  public static final int item_view_mode_picker_list_text = 2131363353;

  public static final int item_view_mode_picker_modebtn_layout = 2131363354;

  /**
   * 2131363355. The item_view_mode_picker_ fields run from 2131363343 to 2131363356 in name order,
   * so nightmode (2131363355) comes before sepiamode (2131363356).
   */
  public static final int item_view_mode_picker_nightmode_button = 2131363355;

  public static final int item_view_mode_picker_sepiamode_button = 2131363356;

  public static final int jumpToEnd = 2131363357;

  public static final int jumpToStart = 2131363358;

  public static final int label = 2131363359;

  public static final int label_categories = 2131363360;

  public static final int labeled = 2131363361;

  public static final int last_modified = 2131363362;

  public static final int last_name_edit_text = 2131363363;

  public static final int last_name_layout = 2131363364;

  public static final int latest_update_radio_button = 2131363365;

  public static final int layer_list = 2131363366;

  public static final int layer_switch = 2131363367;

  public static final int layout = 2131363368;

  public static final int layout_root = 2131363369;

  public static final int lb_action_button = 2131363370;

  public static final int lb_control_closed_captioning = 2131363371;

  public static final int lb_control_fast_forward = 2131363372;

  public static final int lb_control_fast_rewind = 2131363373;

  public static final int lb_control_high_quality = 2131363374;

  public static final int lb_control_more_actions = 2131363375;

  public static final int lb_control_picture_in_picture = 2131363376;

  public static final int lb_control_play_pause = 2131363377;

  public static final int lb_control_repeat = 2131363378;

  public static final int lb_control_shuffle = 2131363379;

  public static final int lb_control_skip_next = 2131363380;

  public static final int lb_control_skip_previous = 2131363381;

  public static final int lb_control_thumbs_down = 2131363382;

  public static final int lb_control_thumbs_up = 2131363383;

  public static final int lb_details_description_body = 2131363384;

  public static final int lb_details_description_subtitle = 2131363385;

  public static final int lb_details_description_title = 2131363386;

  public static final int lb_focus_animator = 2131363387;

  public static final int lb_guidedstep_background = 2131363388;

  public static final int lb_parallax_source = 2131363389;

  public static final int lb_results_frame = 2131363390;

  public static final int lb_row_container_header_dock = 2131363391;

  public static final int lb_search_bar = 2131363392;

  public static final int lb_search_bar_badge = 2131363393;

  public static final int lb_search_bar_items = 2131363394;

  public static final int lb_search_bar_speech_orb = 2131363395;

  public static final int lb_search_frame = 2131363396;

  public static final int lb_search_text_editor = 2131363397;

  public static final int lb_shadow_focused = 2131363398;

  public static final int lb_shadow_impl = 2131363399;

  public static final int lb_shadow_normal = 2131363400;

  public static final int lb_slide_transition_value = 2131363401;

  public static final int leading_sticky_toolbar_actions = 2131363402;

  public static final int left = 2131363403;

  public static final int leftToRight = 2131363404;

  public static final int left_guideline = 2131363405;

  public static final int left_optional_container = 2131363406;

  public static final int left_text = 2131363407;

  public static final int left_text_view = 2131363408;

  public static final int legacy = 2131363409;

  public static final int license = 2131363410;

  public static final int licenses_container = 2131363411;

  public static final int licenses_recycler_view = 2131363412;

  public static final int light = 2131363413;

  public static final int line1 = 2131363414;

  public static final int line3 = 2131363415;

  public static final int linear = 2131363416;

  public static final int linear_layout = 2131363417;

  public static final int linear_layout_2 = 2131363418;

  public static final int linear_layout_3 = 2131363419;

  public static final int link_resource_fab = 2131363420;

  public static final int list = 2131363421;

  public static final int listMode = 2131363422;

  public static final int list_item = 2131363423;

  public static final int list_tasks = 2131363424;

  public static final int loader = 2131363425;

  public static final int loading_indicator = 2131363426;

  public static final int location = 2131363427;

  public static final int location_title = 2131363428;

  public static final int login_label = 2131363429;

  public static final int logo = 2131363430;

  public static final int lowest = 2131363431;

  public static final int main = 2131363432;

  public static final int mainOnly = 2131363433;

  public static final int main_group = 2131363434;

  public static final int main_icon = 2131363435;

  public static final int main_image = 2131363436;

  public static final int main_toolbox_panel = 2131363437;

  public static final int main_toolbox_panel_color = 2131363438;

  public static final int main_toolbox_panel_gesture = 2131363439;

  public static final int main_toolbox_panel_lines = 2131363440;

  public static final int main_toolbox_panel_text = 2131363441;

  public static final int main_toolbox_shapes = 2131363442;

  public static final int manual_crop_root_layout = 2131363443;

  public static final int marquee = 2131363444;

  public static final int masked = 2131363445;

  public static final int match_constraint = 2131363446;

  public static final int match_parent = 2131363447;

  /**
   * Starts a run of material_ fields with consecutive decimal values from 2131363448 to
   * 2131363466, none of which is touched by the static initializer.
   */
  public static final int material_clock_display = 2131363448;

  public static final int material_clock_face = 2131363449;

  public static final int material_clock_hand = 2131363450;

  public static final int material_clock_period_am_button = 2131363451;

  public static final int material_clock_period_pm_button = 2131363452;

  public static final int material_clock_period_toggle = 2131363453;

  public static final int material_hour_text_input = 2131363454;

  public static final int material_hour_tv = 2131363455;

  public static final int material_label = 2131363456;

  public static final int material_minute_text_input = 2131363457;

  public static final int material_minute_tv = 2131363458;

  public static final int material_textinput_timepicker = 2131363459;

  public static final int material_timepicker_cancel_button = 2131363460;

  public static final int material_timepicker_container = 2131363461;

  public static final int material_timepicker_edit_text = 2131363462;

  public static final int material_timepicker_mode_button = 2131363463;

  public static final int material_timepicker_ok_button = 2131363464;

  public static final int material_timepicker_view = 2131363465;

  public static final int material_value_index = 2131363466;

  /**
   * 2131363467. The ordering is by character, not by number: max1080p, max2160p, max480p and
   * max720p take 2131363467 to 2131363470, then maxLines (471), maxQvga (472) and max_dpi_spinner
   * (473), since digits sort before uppercase letters and those sort before '_'.
   */
  public static final int max1080p = 2131363467;

  public static final int max2160p = 2131363468;

  public static final int max480p = 2131363469;

  public static final int max720p = 2131363470;

  public static final int maxLines = 2131363471;

  public static final int maxQvga = 2131363472;

  public static final int max_dpi_spinner = 2131363473;

  public static final int md_buttonDefaultNegative = 2131363474;

  public static final int md_buttonDefaultNeutral = 2131363475;

  public static final int md_buttonDefaultPositive = 2131363476;

  public static final int md_content = 2131363477;

  public static final int md_contentListViewFrame = 2131363478;

  public static final int md_contentRecyclerView = 2131363479;

  public static final int md_contentScrollView = 2131363480;

  public static final int md_control = 2131363481;

  public static final int md_customViewFrame = 2131363482;

  /**
   * 2131363483, the last decimal value in this stretch. The block that follows switches back to
   * hex literals with a wider indent.
   */
  public static final int md_icon = 2131363483;

    /**
     * 0x7f0a0a02 is 2131361792 + 2562 = 2131364354. The three tag_ fields here occupy 0x7f0a0a02
     * through 0x7f0a0a04.
     */
    public static final int tag_unhandled_key_event_manager         = 0x7f0a0a02;
    public static final int tag_unhandled_key_listeners             = 0x7f0a0a03;
    public static final int tag_window_insets_animation_callback    = 0x7f0a0a04;
    /**
     * Blank final that gets 2131364357 in the static initializer, which is 0x7f0a0a05, one above
     * tag_window_insets_animation_callback (0x7f0a0a04).
     */
    public static final int task;
    /**
     * The four task_actions_bar_ fields starting here get 2131364358 through 2131364361 in the
     * static initializer, in declaration order: complete, in_progress, reject, reopen.
     */
    public static final int task_actions_bar_complete_action;
    public static final int task_actions_bar_in_progress_action;
    public static final int task_actions_bar_reject_action;
    public static final int task_actions_bar_reopen_action;
    public static final int task_assigned;
    public static final int task_assigned_by;
    public static final int task_assigned_edit_image;
    /**
     * 0x7f0a0a0d is 2131364365, right after task_assigned_edit_image (2131364364), which the
     * static initializer fills in.
     */
    public static final int task_bottom_divider                     = 0x7f0a0a0d;
    public static final int task_chat_label                         = 0x7f0a0a0e;
    public static final int task_chat_messages                      = 0x7f0a0a0f;
    /**
     * Gets 2131364368, or 0x7f0a0a10, one above task_chat_messages (0x7f0a0a0f).
     */
    public static final int task_date;
    public static final int task_details_add_member_to_issue_warning;
    public static final int task_details_assigned_by;
    public static final int task_details_assignee;
    public static final int task_details_assignee_button;
    public static final int task_details_chat_button;
    public static final int task_details_due_date_custom;
    public static final int task_details_due_date_delete_button;
    public static final int task_details_due_date_edit_text;
    /**
     * 0x7f0a0a19 is 2131361792 + 2585 = 2131364377, between due_date_edit_text (2131364376) and
     * due_date_input_layout (2131364378).
     */
    public static final int task_details_due_date_hints_lower_barrier = 0x7f0a0a19;
    public static final int task_details_due_date_input_layout;
    public static final int task_details_due_date_today;
    public static final int task_details_due_date_tommorow;
    /**
     * 0x7f0a0a1d is 2131364381, between due_date_tommorow (2131364380) and task_details_project
     * (2131364382).
     */
    public static final int task_details_images_container           = 0x7f0a0a1d;
    public static final int task_details_project;
    public static final int task_details_project_info_button;
    public static final int task_details_related_resource_container;
    public static final int task_details_related_resource_label;
    public static final int task_details_selected_images_bar_widget;
    public static final int task_details_title_edit_text;
    public static final int task_images_recycler_view;
    /**
     * 0x7f0a0a25 is 2131361792 + 2597 = 2131364389, between task_images_recycler_view (2131364388)
     * and task_item_left_view (2131364390).
     */
    public static final int task_images_section_container           = 0x7f0a0a25;
    /**
     * Gets 2131364390. Its icon and text partners are declared in hex as 0x7f0a0a27 and 0x7f0a0a28
     * (2131364391, 2131364392), and task_item_right_view repeats the same pattern from 2131364393.
     */
    public static final int task_item_left_view;
    public static final int task_item_left_view_icon                = 0x7f0a0a27;
    public static final int task_item_left_view_text                = 0x7f0a0a28;
    public static final int task_item_right_view;
    public static final int task_item_right_view_icon               = 0x7f0a0a2a;
    public static final int task_item_right_view_text               = 0x7f0a0a2b;
    public static final int task_project;
    /**
     * 0x7f0a0a2d is 2131364397, one above task_project (2131364396) and one below task_rect
     * (2131364398).
     */
    public static final int task_project_label                      = 0x7f0a0a2d;
    public static final int task_rect;
    public static final int task_title;
    public static final int tasks_actions_bar_widget;
    /**
     * 0x7f0a0a31 is 2131361792 + 2609 = 2131364401. The five tasks_customization_ fields take
     * 0x7f0a0a31 through 0x7f0a0a35.
     */
    public static final int tasks_customization_button_container    = 0x7f0a0a31;
    public static final int tasks_customization_label_assignee      = 0x7f0a0a32;
    public static final int tasks_customization_label_created_by    = 0x7f0a0a33;
    public static final int tasks_customization_scrollview          = 0x7f0a0a34;
    public static final int tasks_customization_title               = 0x7f0a0a35;
    public static final int tasks_info;
    public static final int tasks_recycler_view;
    public static final int tasks_swipe_to_refresh;
    public static final int template_name;
    /**
     * 0x7f0a0a3a is 2131364410. terms_of_service_container follows at 2131364411, assigned in the
     * static initializer.
     */
    public static final int terms_of_service                        = 0x7f0a0a3a;
    public static final int terms_of_service_container;
    public static final int terms_text_view;
    public static final int test_checkbox_android_button_tint       = 0x7f0a0a3d;
    public static final int test_checkbox_app_button_tint           = 0x7f0a0a3e;
    public static final int test_radiobutton_android_button_tint    = 0x7f0a0a3f;
    public static final int test_radiobutton_app_button_tint        = 0x7f0a0a40;
    /**
     * 0x7f0a0a41 is 2131364417. text2 (0x7f0a0a42) and the camel-case textEnd through textTop
     * (0x7f0a0a43 to 0x7f0a0a47) all come before any "text_" name.
     */
    public static final int text                                    = 0x7f0a0a41;
    public static final int text2                                   = 0x7f0a0a42;
    public static final int textEnd                                 = 0x7f0a0a43;
    public static final int textSpacerNoButtons                     = 0x7f0a0a44;
    public static final int textSpacerNoTitle                       = 0x7f0a0a45;
    public static final int textStart                               = 0x7f0a0a46;
    public static final int textTop                                 = 0x7f0a0a47;
    /**
     * Gets 2131364424, or 0x7f0a0a48, after textTop (0x7f0a0a47). Uppercase letters (65 to 90)
     * sort before '_' (95), so every textX name comes before every text_ name.
     */
    public static final int text_add;
    public static final int text_color_expand_button                = 0x7f0a0a49;
    public static final int text_color_layout                       = 0x7f0a0a4a;
    public static final int text_color_preview                      = 0x7f0a0a4b;
    public static final int text_color_textivew                     = 0x7f0a0a4c;
    /**
     * Gets 2131364429, or 0x7f0a0a4d, between text_color_textivew (0x7f0a0a4c) and text_field
     * (0x7f0a0a4e).
     */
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
     * Gets 2131364438, or 0x7f0a0a56. text_size_seekbar on the next line is 0x7f0a0a57: the two
     * names differ only by an underscore, and "seek_bar" sorts first because '_' precedes 'b'.
     * Code looking up either one must use the exact name.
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
    /**
     * Gets 2131364458, or 0x7f0a0a6a. thumbnail_image_view follows at 2131364459 (0x7f0a0a6b),
     * before thumbs_row at 0x7f0a0a6c.
     */
    public static final int thumbnail;
    public static final int thumbnail_image_view;
    public static final int thumbs_row                              = 0x7f0a0a6c;
    public static final int thumbseekbar                            = 0x7f0a0a6d;
    public static final int thumbseekbar_vert                       = 0x7f0a0a6e;
    /**
     * Gets 2131364463, or 0x7f0a0a6f, between thumbseekbar_vert (0x7f0a0a6e) and time
     * (0x7f0a0a70).
     */
    public static final int thursday_checkbox;
    public static final int time                                    = 0x7f0a0a70;
    /**
     * Gets 2131364465, or 0x7f0a0a71, between time (0x7f0a0a70) and time_label_hours (0x7f0a0a72).
     */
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
    /**
     * Gets 2131364496, or 0x7f0a0a90, after time_track_view (0x7f0a0a8f). title follows at
     * 2131364497, then titleDividerNoCustom at 0x7f0a0a92.
     */
    public static final int timestamp;
    public static final int title;
    public static final int titleDividerNoCustom                    = 0x7f0a0a92;
    public static final int title_badge                             = 0x7f0a0a93;
    public static final int title_numbering                         = 0x7f0a0a94;
    public static final int title_orb                               = 0x7f0a0a95;
    public static final int title_pages                             = 0x7f0a0a96;
    public static final int title_template                          = 0x7f0a0a97;
    public static final int title_text                              = 0x7f0a0a98;
    /**
     * Gets 2131364505, or 0x7f0a0a99. It follows title_text (0x7f0a0a98) because it extends that
     * name, and precedes to_label (0x7f0a0a9a).
     */
    public static final int title_text_view;
    public static final int to_label                                = 0x7f0a0a9a;
    public static final int todo_items_recycler_view                = 0x7f0a0a9b;
    public static final int todo_items_swipe_to_refresh             = 0x7f0a0a9c;
    public static final int toggle                                  = 0x7f0a0a9d;
    /**
     * Gets 2131364510, or 0x7f0a0a9e, between toggle (0x7f0a0a9d) and toggle_check_in_out_avatar
     * (0x7f0a0a9f).
     */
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
    /**
     * Gets 2131364520, or 0x7f0a0aa8. This precedes toolbar_actions at 0x7f0a0aa9 because a bare
     * name sorts before its extensions.
     */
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
    /**
     * Gets 2131364532, or 0x7f0a0ab4, after toolbar_view_container (0x7f0a0ab3). "toolbar" sorts
     * before "toolbox" at the sixth character, 'a' against 'o'.
     */
    public static final int toolbox;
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
    /**
     * Gets 2131364571, or 0x7f0a0adb, between top_reserve (0x7f0a0ada) and torch (0x7f0a0adc).
     */
    public static final int top_right_text_view;
    public static final int torch                                   = 0x7f0a0adc;
    public static final int total_spent_time_divider                = 0x7f0a0add;
    public static final int total_time                              = 0x7f0a0ade;
    public static final int touch_outside                           = 0x7f0a0adf;
    public static final int transitionPosition                      = 0x7f0a0ae0;
    public static final int transitionToEnd                         = 0x7f0a0ae1;
    public static final int transitionToStart                       = 0x7f0a0ae2;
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
    /**
     * Gets 2131364596, or 0x7f0a0af4, between trust_verification_time (0x7f0a0af3) and unchecked
     * (0x7f0a0af5).
     */
    public static final int tuesday_checkbox;
    public static final int unchecked                               = 0x7f0a0af5;
    public static final int uncolored_section                       = 0x7f0a0af6;
    public static final int undo                                    = 0x7f0a0af7;
    /**
     * Gets 2131364600, or 0x7f0a0af8, one above undo (0x7f0a0af7) and one below undo_title
     * (0x7f0a0af9).
     */
    public static final int undo_button;
    public static final int undo_title                              = 0x7f0a0af9;
    public static final int uniform                                 = 0x7f0a0afa;
    public static final int unit_text_size                          = 0x7f0a0afb;
    public static final int unit_thickness                          = 0x7f0a0afc;
    public static final int unlabeled                               = 0x7f0a0afd;
    /**
     * Gets 2131364606, or 0x7f0a0afe. The three unread_ fields take 0x7f0a0afe to 0x7f0a0b00, all
     * set in the static initializer.
     */
    public static final int unread_issue_chip;
    public static final int unread_items_recycler_view;
    public static final int unread_items_swipe_to_refresh;
    public static final int up                                      = 0x7f0a0b01;
    public static final int update_bottom_divider                   = 0x7f0a0b02;
    public static final int update_date                             = 0x7f0a0b03;
    /**
     * Gets 2131364612, or 0x7f0a0b04. The update_document_ fields alternate between
     * static-initializer values and hex ones such as update_document_edit_action at 0x7f0a0b06.
     */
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
    /**
     * Gets 2131364628, or 0x7f0a0b14, right after upload_label (0x7f0a0b13).
     */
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
    /**
     * Gets 2131364639, or 0x7f0a0b1f, after user_notification_bottom_divider (0x7f0a0b1e). The
     * user_notification_ fields continue through 2131364647.
     */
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
    /**
     * Gets 2131364650, or 0x7f0a0b2a. value_view follows at 0x7f0a0b2b as its extension.
     */
    public static final int value;
    public static final int value_view                              = 0x7f0a0b2b;
    public static final int verification_time_details               = 0x7f0a0b2c;
    /**
     * Gets 2131364653, or 0x7f0a0b2d. version_2_legend takes 2131364654 because '1' sorts before
     * '2', and version_container (0x7f0a0b2f) comes after both because digits precede letters.
     */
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
    /**
     * Gets 2131364664, or 0x7f0a0b38, between video_view (0x7f0a0b37) and view (0x7f0a0b39).
     */
    public static final int video_viewer;
    public static final int view                                    = 0x7f0a0b39;
    public static final int view_change_request_header_container     = 0x7f0a0b3a;
    public static final int view_chat_comment_author_text_view;
    public static final int view_chat_comment_initials_text_view;
    public static final int view_chat_comment_message_text_view;
    public static final int view_chat_comment_popup_menu;
    public static final int view_chat_comment_time_since_text_view;
    public static final int view_chat_comment_time_since_user_name_container = 0x7f0a0b40;
    /**
     * Gets 2131364673, or 0x7f0a0b41. The view_checklist_item_details_ fields that follow
     * alternate between a section id and a hex-declared root_view id.
     */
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
    /**
     * Gets 2131364703, or 0x7f0a0b5f, the last view_checklist_item_details_ entry.
     * view_color_layout follows at 0x7f0a0b60.
     */
    public static final int view_checklist_item_details_total_spent_time_section;
    public static final int view_color_layout                       = 0x7f0a0b60;
    public static final int view_edit_members                       = 0x7f0a0b61;
    public static final int view_edit_members_button;
    public static final int view_edit_members_label                 = 0x7f0a0b63;
    /**
     * Gets 2131364708, or 0x7f0a0b64. The view_issue_chat_ fields run through 2131364718, with
     * only view_issue_chat_input_divider given a hex literal (0x7f0a0b6b).
     */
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
    public static final int view_required_text_input_edit_text_input_layout = 0x7f0a0b87;
    public static final int view_toggle_check_in_out                = 0x7f0a0b88;
    public static final int view_transition                         = 0x7f0a0b89;
    /**
     * Gets 2131364746, or 0x7f0a0b8a, between view_transition (0x7f0a0b89) and
     * view_visibility_modifier_label (0x7f0a0b8b).
     */
    public static final int view_upload_queue_progress_widget;
    public static final int view_visibility_modifier_label          = 0x7f0a0b8b;
    public static final int view_visibility_modifier_subtitle;
    public static final int view_visibility_modifier_switch;
    public static final int view_visibility_modifier_title;
    public static final int visible                                 = 0x7f0a0b8f;
    public static final int visualizer                              = 0x7f0a0b90;
    public static final int warning_label                           = 0x7f0a0b91;
    /**
     * Gets 2131364754, or 0x7f0a0b92. web_view and wednesday_checkbox take two consecutive values
     * after warning_label (0x7f0a0b91).
     */
    public static final int web_view;
    public static final int wednesday_checkbox;
    public static final int west                                    = 0x7f0a0b94;
    public static final int wide                                    = 0x7f0a0b95;
    public static final int withText                                = 0x7f0a0b96;
    public static final int withinBounds                            = 0x7f0a0b97;
    /**
     * Gets 2131364760, or 0x7f0a0b98. The three work_ fields take 0x7f0a0b98 to 0x7f0a0b9a, before
     * wrap at 0x7f0a0b9b.
     */
    public static final int work_hours_from_button;
    public static final int work_hours_to_button;
    public static final int workdays_container;
    public static final int wrap                                    = 0x7f0a0b9b;
    public static final int wrap_content                            = 0x7f0a0b9c;
    public static final int wrap_content_constrained                = 0x7f0a0b9d;
    public static final int wrap_reverse                            = 0x7f0a0b9e;
    public static final int x_left                                  = 0x7f0a0b9f;
    public static final int x_right                                 = 0x7f0a0ba0;
    /**
     * Gets 2131364769, or 0x7f0a0ba1, between x_right (0x7f0a0ba0) and your_account_label
     * (0x7f0a0ba2).
     */
    public static final int year;
    public static final int your_account_label                      = 0x7f0a0ba2;
    public static final int zero_corner_chip                        = 0x7f0a0ba3;
    /**
     * 0x7f0a0ba4 is 2131361792 + 2980 = 2131364772, the highest value written anywhere in this
     * class.
     */
    public static final int zoom                                    = 0x7f0a0ba4;

  /**
   * 2131361811 is 0x7f0a0013, the lowest value written in the class. The decimal entries from here
   * on start again at the front of the alphabet.
   */
  public static final int about_container = 2131361811;

  public static final int accept_button = 2131361813;

  public static final int accept_hse_button = 2131361814;

  public static final int accepted_change_request_image_view = 2131361815;

  /**
   * 2131361984 is 0x7f0a00c0. The add_ fields in this block are not consecutive:
   * add_guest_company_name follows at 2131361987.
   */
  public static final int add_checklist_fab = 2131361984;

  public static final int add_guest_company_name = 2131361987;

  public static final int add_guest_fab = 2131361988;

  public static final int add_guest_first_name = 2131361989;

  public static final int add_guest_last_name = 2131361990;

  public static final int add_image_from_camera = 2131361994;

  public static final int add_image_from_gallery = 2131361995;

  public static final int add_new_issue_fab = 2131361996;

  public static final int add_new_task_fab = 2131361997;

  public static final int add_task = 2131361999;

  public static final int add_time_track_button = 2131362000;

  public static final int additional_info_planned_time = 2131362007;

  public static final int additional_info_spent_time = 2131362008;

  public static final int additional_info_total_cost_impact = 2131362009;

  public static final int advanced_time_picker_switch = 2131362021;

  public static final int already_a_user_button = 2131362027;

  public static final int annotation_author = 2131362032;

  public static final int annotation_date = 2131362033;

  public static final int annotation_details_label = 2131362034;

  public static final int annotation_details_linked_resource_link = 2131362035;

  public static final int annotation_details_linked_resource_name = 2131362036;

  public static final int annotation_details_title_input_text = 2131362038;

  public static final int annotation_icon = 2131362044;

  public static final int annotation_more_button = 2131362045;

  public static final int annotation_resources_recycler_view = 2131362046;

  public static final int annotation_resources_swipe_to_refresh_layout = 2131362047;

  public static final int annotation_title = 2131362048;

  public static final int annotations_recycler_view = 2131362051;

  public static final int annotations_swipe_to_refresh = 2131362052;

  public static final int announcement_button_ok = 2131362053;

  public static final int announcement_text = 2131362055;

  public static final int app_bar = 2131362058;

  public static final int arrows_semi_toolbox_panel = 2131362062;

  public static final int assigned_to_anyone_but_me_radio_button = 2131362065;

  public static final int assigned_to_anyone_radio_button = 2131362066;

  public static final int assigned_to_me_radio_button = 2131362067;

  public static final int authorization_confirm_button = 2131362072;

  public static final int authorization_contact_support_text_view = 2131362073;

  public static final int authorization_token_edit_text = 2131362076;

  /**
   * 2131362084, then subtitle at 2131362086 and title at 2131362087. Within this block only the
   * relative order of the values follows the names; consecutive lines do not always hold
   * consecutive numbers.
   */
  public static final int avatar_with_text_two_line_item_avatar = 2131362084;

  public static final int avatar_with_text_two_line_item_subtitle = 2131362086;

  public static final int avatar_with_text_two_line_item_title = 2131362087;

  public static final int blank_document_list_template = 2131362107;

  public static final int blank_list_icon = 2131362108;

  public static final int blank_list_template = 2131362109;

  public static final int blank_screen_action_button = 2131362112;

  public static final int blank_screen_text_first = 2131362113;

  public static final int blank_screen_text_second = 2131362114;

  public static final int bottom_container = 2131362124;

  public static final int bottom_line = 2131362127;

  public static final int brush_size_big = 2131362146;

  public static final int brush_size_container = 2131362147;

  public static final int brush_size_seek_bar = 2131362148;

  public static final int brush_size_small = 2131362149;

  public static final int camera_button = 2131362162;

  public static final int camera_preview_image_view = 2131362163;

  public static final int camera_view = 2131362164;

  public static final int cancel_button = 2131362166;

  public static final int categories_text_view = 2131362170;

  public static final int category_background = 2131362171;

  public static final int category_chip_name = 2131362172;

  public static final int category_name_text_view = 2131362173;

  public static final int category_placeholder = 2131362174;

  public static final int category_recycler_view = 2131362175;

  public static final int category_unread_indicator = 2131362176;

  public static final int catenda_project_item_name = 2131362178;

  public static final int catenda_project_item_root_view = 2131362179;

  public static final int catenda_projects_blank_list_template = 2131362180;

  public static final int catenda_projects_recycler_view = 2131362181;

  public static final int catenda_projects_swipe_refresh_layout = 2131362182;

  public static final int catenda_tile = 2131362183;

  public static final int catenda_tile_subtitle = 2131362185;

  public static final int catenda_tile_title = 2131362186;

  /**
   * 2131362195, the lowest of the change_ values. The change_request_ fields follow from
   * 2131362196.
   */
  public static final int change_application_language_container = 2131362195;

  public static final int change_request_avatar = 2131362196;

  public static final int change_request_confirmation_dialog_root_view = 2131362198;

  public static final int change_request_confirmation_dialog_title = 2131362199;

  public static final int change_request_confirmation_negative_button = 2131362200;

  public static final int change_request_confirmation_positive_button = 2131362201;

  public static final int change_request_cost = 2131362202;

  public static final int change_request_days_impact = 2131362204;

  public static final int change_request_details_button_container = 2131362206;

  public static final int change_request_details_container = 2131362207;

  public static final int change_request_details_swipe_to_refresh = 2131362212;

  /**
   * 2131362215, followed by change_request_header_days_impact at 2131362216 and
   * change_request_header_title at 2131362217.
   */
  public static final int change_request_header_cost = 2131362215;

  public static final int change_request_header_days_impact = 2131362216;

  public static final int change_request_header_title = 2131362217;

  public static final int change_request_icon = 2131362219;

  public static final int change_request_info = 2131362220;

  public static final int change_request_information = 2131362221;

  public static final int change_request_short_time_since = 2131362222;

  public static final int change_request_title = 2131362223;

  public static final int change_request_unique_id = 2131362225;

  /**
   * 2131362228. Every "change_request_" name sorts before every "change_requests_" name because
   * '_' precedes 's', so this plural group begins above change_request_unique_id (2131362225).
   */
  public static final int change_requests_header_container = 2131362228;

  public static final int change_requests_header_delay = 2131362229;

  public static final int change_requests_header_savings = 2131362231;

  public static final int change_requests_header_savings_label = 2131362232;

  public static final int change_requests_header_show_summary_button = 2131362233;

  public static final int change_requests_header_time_saved = 2131362234;

  public static final int change_requests_header_total_impact = 2131362236;

  public static final int change_requests_header_total_impact_label = 2131362237;

  public static final int change_requests_header_upgrades = 2131362238;

  public static final int change_requests_header_upgrades_label = 2131362239;

  public static final int change_requests_recycler_view = 2131362241;

  public static final int change_requests_summary_tab_layout = 2131362242;

  public static final int change_requests_summary_view_pager = 2131362243;

  public static final int change_requests_swipe_to_refresh = 2131362244;

  public static final int check_in_button = 2131362250;

  public static final int check_in_date_input = 2131362251;

  public static final int check_in_date_input_layout = 2131362252;

  public static final int check_in_member_company = 2131362253;

  public static final int check_in_member_flip_view = 2131362254;

  public static final int check_in_member_name = 2131362255;

  public static final int check_in_member_primary_action = 2131362256;

  public static final int check_in_member_secondary_action = 2131362257;

  public static final int check_in_member_status_indicator = 2131362258;

  public static final int check_in_member_time = 2131362259;

  public static final int check_in_out_checkin_layout = 2131362260;

  public static final int check_in_out_checkout_layout = 2131362261;

  public static final int check_out_button = 2131362266;

  /**
   * From here to tab_title every field is a blank final, given its value in the static
   * initializer; this one gets 2131362646, or 0x7f0a0356. None of them is a constant expression,
   * so each read goes through the field and cannot be used as a switch case label.
   */
  public static final int cost_label;

  public static final int cost_text_view;

  public static final int create_account_button;

  public static final int create_blobs_add_more;

  public static final int create_blobs_list_heading;

  public static final int create_blobs_recycler_view;

  public static final int create_blobs_selected_folder;

  public static final int create_blobs_swipe_to_refresh;

  public static final int create_change_request_cost_edit_text;

  public static final int create_change_request_cost_input_layout;

  public static final int create_change_request_days_impact_edit_text;

  public static final int create_change_request_title_edit_text;

  /**
   * Gets 2131362664. The create_checklist_node_ fields run through 2131362677, with
   * create_checklist_node_type_list last among them.
   */
  public static final int create_checklist_node_position_button;

  public static final int create_checklist_node_position_text;

  public static final int create_checklist_node_sfi_edit_text;

  public static final int create_checklist_node_sfi_input_layout;

  public static final int create_checklist_node_swipe_to_refresh;

  public static final int create_checklist_node_title_edit_text;

  public static final int create_checklist_node_toolbar;

  public static final int create_checklist_node_type;

  public static final int create_checklist_node_type_checkpoint;

  public static final int create_checklist_node_type_list;

  public static final int create_documents_add_more;

  public static final int create_documents_list_heading;

  public static final int create_documents_recycler_view;

  public static final int create_documents_selected_folder;

  public static final int create_documents_should_notify_users;

  public static final int create_documents_swipe_to_refresh;

  public static final int create_documents_upload_queue_subtitle;

  public static final int create_folder_input_name_container;

  public static final int create_folder_members_container;

  public static final int create_folder_visibility_container;

  public static final int create_form_input_name_container;

  public static final int create_form_type_button;

  public static final int create_form_type_text;

  public static final int create_new_instance_button;

  public static final int create_task_add_member_to_issue_warning;

  public static final int create_task_assignee;

  public static final int create_task_assignee_button;

  public static final int create_task_comment_input_layout;

  public static final int create_task_due_date_custom;

  public static final int create_task_due_date_delete_button;

  public static final int create_task_due_date_edit_text;

  public static final int create_task_due_date_input_layout;

  /**
   * Gets 2131362712, and create_task_due_date_tommorow gets 2131362713, in the order of their
   * names rather than any order of days.
   */
  public static final int create_task_due_date_today;

  public static final int create_task_due_date_tommorow;

  public static final int create_task_title_edit_text;

  public static final int created_by;

  public static final int created_by_anyone_radio_button;

  public static final int created_by_me_radio_button;

  public static final int created_by_text_view;

  public static final int creation_date_radio_button;

  public static final int crop_image_loader;

  public static final int crop_image_preview;

  public static final int daily_progress_edit_text;

  public static final int date_text;

  public static final int days_impact_label;

  public static final int days_impact_text_view;

  public static final int delete_button;

  public static final int demo_container;

  public static final int demo_container_divider;

  /**
   * Gets 2131362754. description_text_view is assigned 2131362757 later, so a name and its
   * extension are not always adjacent in value.
   */
  public static final int description;

  public static final int description_text_view;

  public static final int developers;

  public static final int disabled_item_content_scrim;

  /**
   * Gets 2131362829. The document_ fields that follow begin at 2131362834 with
   * document_advanced_viewer_button.
   */
  public static final int divider;

  public static final int document_advanced_viewer_button;

  public static final int document_browser_accept_hse;

  public static final int document_details_bottom_sheet;

  public static final int document_filter_view;

  public static final int document_folders_list_recycler_view;

  public static final int document_folders_swipe_refresh_layout;

  public static final int document_node_item_container;

  public static final int document_node_item_extension;

  public static final int document_node_item_favorite_indicator;

  public static final int document_node_item_more_button;

  public static final int document_node_item_number;

  public static final int document_node_item_submittal_state;

  public static final int document_node_item_subtitle;

  public static final int document_node_item_thumbnail;

  public static final int document_node_item_title;

  public static final int document_node_item_unread_chip;

  public static final int document_preview_bottom_sheet;

  /**
   * Gets 2131362856, and the reject counterpart on the next entry gets 2131362857.
   */
  public static final int document_preview_bottom_sheet_approve_submittal_accept;

  public static final int document_preview_bottom_sheet_approve_submittal_reject;

  public static final int document_preview_bottom_sheet_comment;

  public static final int document_preview_bottom_sheet_comment_edit;

  public static final int document_preview_bottom_sheet_comment_label;

  public static final int document_preview_bottom_sheet_info;

  public static final int document_preview_bottom_sheet_show_related_issues_button;

  public static final int document_preview_bottom_sheet_submittal_buttons;

  public static final int document_preview_bottom_sheet_submittal_comment;

  public static final int document_preview_bottom_sheet_submittal_comment_label;

  public static final int document_preview_bottom_sheet_submittal_label;

  public static final int document_preview_bottom_sheet_submittal_status_text;

  public static final int document_preview_bottom_sheet_submittal_title;

  public static final int document_preview_bottom_sheet_submittal_title_label;

  public static final int document_preview_bottom_sheet_title;

  public static final int document_preview_submittal_status;

  public static final int document_preview_swipe_refresh_layout;

  public static final int document_preview_toolbar;

  public static final int document_preview_versions_button;

  public static final int document_search_filter_view;

  public static final int document_versions_recycler_view;

  public static final int document_versions_swipe_to_refresh;

  public static final int documents_available_offline_recycler_view;

  public static final int documents_available_offline_swipe_refresh_layout;

  /**
   * Gets 2131362880, the first documents_customization_ value. The group ends at 2131362891 with
   * the without_annotations radio button.
   */
  public static final int documents_customization_all_radio_button;

  public static final int documents_customization_alphabetical_order_radio_button;

  public static final int documents_customization_cancel_button;

  public static final int documents_customization_creation_date_radio_button;

  public static final int documents_customization_submit_button;

  public static final int documents_customization_update_date_radio_button;

  public static final int documents_customization_with_annotations_radio_button;

  public static final int documents_customization_without_annotations_radio_button;

  public static final int documents_filters_button;

  public static final int documents_recycler_view;

  public static final int documents_search_recycler_view;

  public static final int documents_search_view;

  public static final int documents_swipe_refresh_layout;

  /**
   * Gets 2131362901. drawly and due_date_divider follow at 2131362918 and 2131362920.
   */
  public static final int done_fab;

  public static final int drawly;

  public static final int due_date_divider;

  public static final int edit_details_container;

  public static final int edit_issue_category_recycler_view;

  public static final int edit_task_assigned_by_label;

  public static final int edit_task_comment_edit_text;

  public static final int edit_task_comment_input_layout;

  public static final int edit_task_documents_container;

  public static final int edit_task_group;

  public static final int edit_task_related_documents_add_button;

  public static final int edit_task_related_documents_info;

  public static final int edit_task_related_resource_subtitle;

  public static final int edit_task_related_resource_thumbnail;

  public static final int edit_task_related_resource_title;

  public static final int edit_task_status_badge;

  public static final int edit_task_swipe_refresh_layout;

  public static final int edit_task_take_photo_fab;

  public static final int edit_text_input;

  public static final int edit_text_input_layout;

  public static final int edit_title;

  public static final int email_edit_text;

  public static final int empty_state_projects_list_refresh_button;

  public static final int favorite_button;

  public static final int favorite_indicator;

  public static final int favorites_empty_list_placeholder;

  public static final int favorites_recycler_view;

  public static final int favorites_swipe_to_refresh_layout;

  public static final int filter_checklist_node;

  public static final int filter_document;

  public static final int filter_issue;

  public static final int filter_project;

  public static final int finish_button;

  public static final int first_name_edit_text;

  /**
   * Gets 2131363502. The member_ fields here take 2131363502 through 2131363507, ending with
   * menu_action_fab.
   */
  public static final int member_check_ins_recycler_view;

  public static final int member_check_ins_swipe_to_refresh_layout;

  public static final int member_initials_text;

  public static final int member_invited_icon;

  public static final int members_info;

  public static final int menu_action_fab;

  public static final int milestone_details_add_comment_button;

  public static final int milestone_details_add_image_button;

  public static final int milestone_details_comment;

  public static final int milestone_details_comment_container;

  public static final int milestone_details_comment_label;

  public static final int milestone_details_completed_by;

  public static final int milestone_details_content_container;

  public static final int milestone_details_edit_comment_button;

  public static final int milestone_details_enable_in_project_switch;

  public static final int milestone_details_enable_in_project_switch_label;

  public static final int milestone_details_fab;

  public static final int milestone_details_image_info;

  public static final int milestone_details_images_label;

  public static final int milestone_details_images_recycler_view;

  public static final int milestone_details_remove_comment_button;

  public static final int milestone_details_status_badge;

  public static final int milestone_details_swipe_to_refresh;

  public static final int milestone_details_switch_bar_container;

  public static final int milestone_details_title;

  public static final int milestones_complete_label;

  public static final int milestones_complete_label_value;

  public static final int milestones_recycler_view;

  public static final int milestones_swipe_to_refresh;

  /**
   * Gets 2131363551. The day checkboxes are numbered by name, not by weekday: friday 2131363091,
   * monday 2131363551, saturday 2131364156, sunday 2131364323, thursday 2131364463, tuesday
   * 2131364596, wednesday 2131364755. Code must not rely on id order to iterate days.
   */
  public static final int monday_checkbox;

  public static final int more_button;

  public static final int nav_view;

  public static final int navigator_kit;

  public static final int new_blob_edit_action;

  public static final int new_blob_left_view;

  public static final int new_blob_right_view;

  public static final int new_blob_root_view;

  public static final int new_blob_subtitle;

  public static final int new_blob_thumbnail;

  public static final int new_blob_title;

  public static final int new_document_edit_action;

  public static final int new_document_left_view;

  public static final int new_document_right_view;

  public static final int new_document_root_view;

  public static final int new_document_subtitle;

  public static final int new_document_thumbnail;

  public static final int new_document_title;

  public static final int new_documents_initial_placeholder;

  public static final int no_account_button;

  public static final int notifications_container;

  public static final int notifications_enabled_after_work_switch;

  public static final int occupation_edit_text;

  public static final int offline_projects_layout;

  public static final int offline_projects_recycler_view;

  public static final int offline_projects_swipe_refresh_layout;

  public static final int offline_stripe_layout;

  public static final int on_site_card_view;

  public static final int only_issues_without_task_checkbox;

  public static final int only_my_issues_checkbox;

  public static final int password_edit_text;

  public static final int password_reset_info_header;

  public static final int pdf_preview_pdf_view;

  public static final int pending_change_request_image_view;

  public static final int phone_number_edit_text;

  public static final int preview_container;

  public static final int privacy_policy_container;

  public static final int private_issue_indicator_image_view;

  public static final int problems_edit_text;

  public static final int progress_bar;

  public static final int progress_divider;

  public static final int progress_item_loader;

  public static final int progress_item_message;

  public static final int progress_picker;

  /**
   * Gets 2131363816. project_details_swipe_to_refresh follows at 2131363823, and the project_
   * fields continue up to 2131363932.
   */
  public static final int project;

  public static final int project_details_swipe_to_refresh;

  public static final int project_groups_customization_cancel_button;

  public static final int project_groups_customization_download_reports_using_wifi;

  public static final int project_groups_customization_show_finished_switch;

  public static final int project_groups_customization_show_ignored_switch;

  public static final int project_groups_customization_show_images_switch;

  public static final int project_groups_customization_show_only_offline_projects_switch;

  public static final int project_groups_customization_sort_by_last_updated_radio_button;

  public static final int project_groups_customization_sort_by_name_radio_button;

  public static final int project_groups_customization_submit_button;

  public static final int project_groups_customization_upload_using_wifi;

  public static final int project_groups_list_checked_in_view;

  public static final int project_groups_list_filters_button;

  public static final int project_groups_list_filters_button_container;

  public static final int project_groups_list_recycler_view;

  public static final int project_groups_list_swipe_refresh_layout;

  public static final int project_hide_demo_button;

  public static final int project_info_contact_person_button_call;

  public static final int project_info_contact_person_info_summary;

  public static final int project_info_notes;

  public static final int project_information_header_address;

  public static final int project_information_header_address_container;

  public static final int project_information_header_company_name;

  public static final int project_information_header_project_name;

  public static final int project_is_available_offline;

  public static final int project_member;

  public static final int project_member_billing_information_header_message;

  public static final int project_member_company_name;

  public static final int project_member_email;

  public static final int project_member_initials;

  public static final int project_member_invitation_custom_address_invite_button;

  public static final int project_member_invitation_subtitle;

  public static final int project_member_invitation_title;

  public static final int project_member_invited_on;

  public static final int project_member_lock;

  public static final int project_member_name;

  public static final int project_member_phone;

  public static final int project_member_role;

  public static final int project_member_role_subtitle;

  public static final int project_member_role_title;

  public static final int project_member_settings_action;

  public static final int project_member_spectator_header_message;

  public static final int project_members_checked_in_indicator;

  public static final int project_members_invitation_contacts_label;

  public static final int project_members_invitation_custom_address_input_edit_text;

  public static final int project_members_invitation_custom_address_input_edit_text_clear_button;

  public static final int project_members_invitation_custom_address_invite_button;

  public static final int project_members_invitation_recycler_view;

  public static final int project_members_recycler_view;

  public static final int project_members_roles_recycler_view;

  public static final int project_members_task_swipe_refresh;

  public static final int project_recycler_view;

  public static final int project_report_more_button;

  public static final int project_report_status;

  public static final int project_report_status_icon;

  public static final int project_report_title;

  public static final int project_report_type;

  public static final int project_reports_add_report_fab;

  public static final int project_reports_recycler_view;

  public static final int project_reports_swipe_to_refresh;

  /**
   * Gets 2131363900, the first of five project_settings_auto_check_in_ values, 2131363900 through
   * 2131363904.
   */
  public static final int project_settings_auto_check_in_container;

  public static final int project_settings_auto_check_in_subtitle;

  public static final int project_settings_auto_check_in_switch;

  public static final int project_settings_auto_check_in_title;

  public static final int project_settings_auto_check_in_warning;

  public static final int project_settings_available_offline_icon;

  public static final int project_settings_offline_project_container;

  public static final int project_settings_offline_project_subtitle;

  public static final int project_settings_offline_project_switch;

  public static final int project_settings_offline_project_title;

  public static final int project_settings_reset_counters_container;

  public static final int project_settings_swipe_to_refresh;

  public static final int project_settings_third_divider;

  public static final int project_settings_watch_this_project_container;

  public static final int project_settings_watch_this_project_switch;

  public static final int project_stats_checklists;

  public static final int project_stats_checklists_overdue_indicator;

  public static final int project_stats_documents_unread_indicator;

  public static final int project_stats_issues_unread_indicator;

  public static final int project_stats_progress;

  public static final int project_stats_progress_value;

  public static final int project_stats_tasks_overdue_indicator;

  public static final int projects_empty_state_list;

  public static final int projects_groups_list_search_view;

  public static final int read_by_close_button;

  public static final int read_by_member_initials;

  public static final int read_by_member_name;

  public static final int read_by_recycler_view;

  public static final int rect_crop_view;

  public static final int recycler_holder_category_checkbox_category_name;

  public static final int recycler_holder_category_checkbox_checkbox;

  public static final int recycler_holder_category_image;

  public static final int recycler_holder_filter_category_checkbox;

  public static final int recycler_holder_issue_chat_entry_left_item;

  public static final int recycler_holder_project_group_item_subtitle;

  public static final int recycler_holder_project_group_item_title;

  public static final int recycler_holder_project_node_item_completed_container;

  public static final int recycler_holder_project_node_item_content_container_company_image;

  public static final int recycler_holder_project_node_item_content_container_project_image;

  public static final int recycler_holder_project_node_item_content_container_project_is_available_offline;

  public static final int recycler_holder_project_node_item_content_container_project_is_favorite;

  public static final int recycler_holder_project_node_item_content_container_subtitle;

  public static final int recycler_holder_project_node_item_content_container_title;

  public static final int recycler_holder_project_node_item_demo_project_header;

  public static final int recycler_holder_project_node_item_invitation_button_bar_container;

  public static final int recycler_holder_project_node_item_invitation_button_bar_container_ignore_button;

  public static final int recycler_holder_project_node_item_invitation_button_bar_container_join_button;

  public static final int recycler_holder_project_node_item_stats_container;

  /**
   * Gets 2131364091. refresh and reject_button follow at 2131364094 and 2131364097.
   */
  public static final int redo_button;

  public static final int refresh;

  public static final int reject_button;

  public static final int rejected_by_text_view;

  public static final int related_checklist_info;

  public static final int related_checklist_info_delete_button;

  public static final int related_issues_recycler;

  public static final int related_issues_swipe_to_refresh;

  public static final int remove_note_button;

  public static final int reset_password_button;

  public static final int resolved_issues_checkbox;

  public static final int responsible;

  public static final int right_text_view;

  public static final int role_text;

  /**
   * Gets 2131364129. It is a single shared name, so any layout code that looks up root_view by
   * this constant receives the same number.
   */
  public static final int root_view;

  public static final int saturday_checkbox;

  public static final int search_view;

  public static final int selected_images_bar_widget_delete_action;

  public static final int selected_images_bar_widget_download_action;

  public static final int selected_images_bar_widget_title;

  public static final int semi_toolbox_panel_arrow;

  public static final int semi_toolbox_panel_circle;

  public static final int semi_toolbox_panel_double_arrow;

  public static final int semi_toolbox_panel_line;

  public static final int semi_toolbox_panel_rectangle;

  public static final int semi_toolbox_panel_star;

  public static final int semi_toolbox_panel_triangle;

  public static final int separator;

  public static final int set_cost_dialog_value;

  public static final int set_password_button;

  public static final int settings_sign_out_container_information_text;

  public static final int shapes_semi_toolbox_panel;

  public static final int should_show_demo_switch;

  public static final int shutter;

  /**
   * Gets 2131364236. sign_out_container follows at 2131364237, because "sign_i" sorts before
   * "sign_o".
   */
  public static final int sign_in_button;

  public static final int sign_out_container;

  public static final int simple_progress;

  public static final int sort_by_radio_group;

  public static final int start_date_divider;

  public static final int status_text;

  public static final int status_text_view;

  public static final int subcontractor_edit_text;

  public static final int submit_button;

  public static final int subtitle;

  public static final int summary_recycler_view;

  public static final int sunday_checkbox;

  public static final int tab_notification_badge;

  /**
   * Gets 2131364342, the last blank final declared in this block. The static initializer then
   * continues with task (2131364357) from the earlier hex-written group.
   */
  public static final int tab_title;

  // Ids of the fields declared in the other parts of this class
  static {
    // Runs once, when the class is first initialized, and assigns every listed blank final in
    // textual order. Each assignment stores a fixed literal and none reads another field, so the
    // order of the lines does not affect the results. The JVM serializes class initialization, so
    // another thread reading a field waits until this block finishes. check_in_section_label gets
    // 2131362262, one above check_in_out_checkout_layout (2131362261).
    check_in_section_label = 2131362262;
    check_in_time_input = 2131362263;
    check_in_time_input_layout = 2131362264;
    check_inout_button_container = 2131362265;
    check_out_comment_input = 2131362268;
    check_out_date_input = 2131362269;
    check_out_date_input_layout = 2131362270;
    check_out_section_label = 2131362272;
    check_out_time_input = 2131362273;
    check_out_time_input_layout = 2131362274;
    // 2131362280 fills slot 0x7f0a01e8, between checked_in_cheveron_right and checked_in_title,
    // both of which are declared in hex.
    checked_in_subtitle = 2131362280;
    checklist_item_customization_reset_filters_button = 2131362283;
    checklist_item_customization_selected_members_text = 2131362284;
    checklist_item_details_actual_cost_label = 2131362285;
    checklist_item_details_actual_cost_value = 2131362286;
    checklist_item_details_add_comment_button = 2131362287;
    checklist_item_details_add_description_button = 2131362288;
    checklist_item_details_add_relevant_url_button = 2131362289;
    // 2131362290 is followed by checklist_item_details_assignee_avatar at 2131362291 on the next
    // line. Values assigned here rise in the same order as the declarations they match.
    checklist_item_details_add_time_track_button = 2131362290;
    checklist_item_details_assignee_avatar = 2131362291;
    checklist_item_details_assignee_button = 2131362292;
    checklist_item_details_assignee_name = 2131362294;
    checklist_item_details_assignee_role = 2131362295;
    checklist_item_details_comment = 2131362296;
    checklist_item_details_completed_by = 2131362299;
    checklist_item_details_content = 2131362300;
    checklist_item_details_description = 2131362301;
    checklist_item_details_description_section = 2131362303;
    checklist_item_details_due_date = 2131362304;
    checklist_item_details_due_date_delete_button = 2131362305;
    checklist_item_details_due_date_edit_button = 2131362306;
    checklist_item_details_edit_actual_cost_button = 2131362308;
    checklist_item_details_edit_comment_button = 2131362309;
    checklist_item_details_edit_description_button = 2131362310;
    checklist_item_details_edit_planned_cost_button = 2131362311;
    checklist_item_details_edit_planned_time_button = 2131362312;
    checklist_item_details_edit_progress_button = 2131362313;
    checklist_item_details_edit_relevant_url_button = 2131362314;
    checklist_item_details_edit_spent_time_button = 2131362315;
    checklist_item_details_edit_total_spent_time_button = 2131362316;
    checklist_item_details_images_recycler_view = 2131362317;
    checklist_item_details_planned_cost_label = 2131362319;
    checklist_item_details_planned_cost_value = 2131362320;
    // 2131362321 sits one below checklist_item_details_planned_time_label, declared as 0x7f0a0212
    // (2131362322), so an assignment here and a hex declaration elsewhere can be direct
    // neighbours.
    checklist_item_details_planned_time_hours = 2131362321;
    checklist_item_details_progress = 2131362323;
    checklist_item_details_progress_text = 2131362325;
    checklist_item_details_related_documents_add_button = 2131362327;
    checklist_item_details_related_documents_info = 2131362328;
    checklist_item_details_related_issues_add_button = 2131362330;
    checklist_item_details_related_issues_info = 2131362331;
    checklist_item_details_related_tasks_add_button = 2131362333;
    checklist_item_details_related_tasks_info = 2131362334;
    checklist_item_details_relevant_url = 2131362336;
    checklist_item_details_remove_comment_button = 2131362338;
    checklist_item_details_remove_description_button = 2131362339;
    checklist_item_details_remove_planned_time_button = 2131362340;
    checklist_item_details_remove_relevant_url_button = 2131362341;
    checklist_item_details_remove_spent_time_button = 2131362342;
    checklist_item_details_remove_total_spent_time_button = 2131362343;
    checklist_item_details_scroll_view = 2131362344;
    checklist_item_details_selected_images_bar_widget = 2131362346;
    checklist_item_details_set_planned_time_button = 2131362347;
    checklist_item_details_set_total_spent_time_button = 2131362348;
    checklist_item_details_start_date = 2131362351;
    checklist_item_details_start_date_delete_button = 2131362352;
    checklist_item_details_start_date_edit_button = 2131362353;
    checklist_item_details_status_button = 2131362355;
    checklist_item_details_status_section = 2131362356;
    checklist_item_details_status_text = 2131362358;
    checklist_item_details_subtitle = 2131362359;
    checklist_item_details_swipe_to_refresh = 2131362360;
    checklist_item_details_take_photo_fab = 2131362361;
    checklist_item_details_title = 2131362362;
    checklist_item_details_total_spent_time_hours = 2131362363;
    checklist_item_details_verified_by = 2131362366;
    // 2131362368 is 0x7f0a0240, one above checklist_item_divider (0x7f0a023f). The checklist_item_
    // assignments continue without gaps through checklist_item_warning_icon at 2131362376.
    checklist_item_icon = 2131362368;
    checklist_item_modified = 2131362369;
    checklist_item_more_button = 2131362370;
    checklist_item_progress_image = 2131362371;
    checklist_item_progress_value = 2131362372;
    checklist_item_status = 2131362373;
    checklist_item_subtitle = 2131362374;
    checklist_item_title = 2131362375;
    checklist_item_warning_icon = 2131362376;
    checklist_items_customization_assigned_to_anybody_radio_button = 2131362377;
    checklist_items_customization_assigned_to_me_radio_button = 2131362378;
    checklist_items_customization_assigned_to_no_one_radio_button = 2131362379;
    checklist_items_customization_cancel_button = 2131362381;
    checklist_items_customization_checklist_label = 2131362382;
    checklist_items_customization_dont_filter_radio_button = 2131362383;
    checklist_items_customization_dont_filter_radio_button2 = 2131362384;
    checklist_items_customization_only_overdue_switch = 2131362385;
    checklist_items_customization_only_watched_radio_button_projects_radio_button_group = 2131362386;
    checklist_items_customization_recycler_view = 2131362388;
    checklist_items_customization_select_members_radio_button = 2131362389;
    checklist_items_customization_statuses_label = 2131362392;
    checklist_items_customization_submit_button = 2131362393;
    checklist_items_customization_with_overdue_tasks_radio_button = 2131362394;
    checklist_items_customization_with_tasks_radio_button = 2131362395;
    checklist_items_customization_without_tasks_radio_button = 2131362396;
    checklist_items_filters_button = 2131362397;
    checklist_items_filters_button_container = 2131362398;
    checklist_items_recycler_view = 2131362399;
    checklist_items_search_view = 2131362401;
    checklist_items_swipe_to_refresh = 2131362402;
    checklist_node_item_more_button = 2131362404;
    checklist_node_item_subtitle = 2131362405;
    checklist_node_item_title = 2131362406;
    checklist_progress_complete = 2131362407;
    checklist_progress_complete_value = 2131362408;
    checklist_progress_in_progress = 2131362409;
    checklist_progress_in_progress_value = 2131362410;
    checklist_progress_incomplete = 2131362411;
    checklist_progress_incomplete_value = 2131362412;
    checklist_progress_value = 2131362413;
    checklist_progress_verified = 2131362414;
    checklist_progress_verified_value = 2131362415;
    checklist_rect = 2131362416;
    checklists_progress = 2131362417;
    checklists_progress_group = 2131362418;
    checklists_progress_value = 2131362419;
    // 2131362434, or 0x7f0a0282. Assignments from here on are no longer consecutive, because
    // neighbouring values belong to fields given a hex value at their declaration, such as
    // clear_text (0x7f0a0281).
    clear_your_counters_container = 2131362434;
    closed_by = 2131362441;
    collapsing_toolbar_layout = 2131362445;
    color_picker = 2131362455;
    comment_divider = 2131362477;
    company_city_edit_text = 2131362479;
    company_country_edit_text = 2131362481;
    company_details_container = 2131362483;
    company_logo_image_view = 2131362484;
    company_name_edit_text = 2131362485;
    company_postal_code_edit_text = 2131362487;
    company_street_edit_text = 2131362489;
    company_switch = 2131362491;
    company_tax_id_edit_text = 2131362492;
    complete_confirmation_input = 2131362494;
    complete_confirmation_input_required_label = 2131362495;
    complete_confirmation_input_required_subtitle = 2131362496;
    complete_confirmation_issue_categories_edit_button = 2131362497;
    complete_confirmation_neutral_button = 2131362498;
    complete_confirmation_positive_button = 2131362499;
    complete_confirmation_text_input_layout = 2131362500;
    complete_confirmation_title = 2131362501;
    confirm_button = 2131362505;
    contact_container = 2131362507;
    content_change_requests = 2131362515;
    content_chat_comments_input_button = 2131362516;
    content_chat_comments_recycler_view = 2131362517;
    content_chat_comments_swipe_to_refresh = 2131362518;
    content_comments_input_edit_text = 2131362522;
    content_document_preview_image_view = 2131362525;
    content_document_preview_unsupported_file_download_button = 2131362526;
    content_document_preview_unsupported_file_placeholder_container = 2131362528;
    content_document_preview_unsupported_file_placeholder_text = 2131362529;
    content_gallery = 2131362532;
    content_layout = 2131362533;
    content_project_groups = 2131362535;
    // Jumps from 2131362535 on the previous line to 2131362646. The values in between include
    // fields declared in hex, such as content_projects (0x7f0a02e8) and the controls_ run that
    // ends at 0x7f0a0341 (2131362625).
    cost_label = 2131362646;
    cost_text_view = 2131362647;
    create_account_button = 2131362650;
    create_blobs_add_more = 2131362651;
    create_blobs_list_heading = 2131362654;
    create_blobs_recycler_view = 2131362655;
    create_blobs_selected_folder = 2131362656;
    create_blobs_swipe_to_refresh = 2131362657;
    create_change_request_cost_edit_text = 2131362658;
    create_change_request_cost_input_layout = 2131362659;
    create_change_request_days_impact_edit_text = 2131362660;
    create_change_request_title_edit_text = 2131362662;
    create_checklist_node_position_button = 2131362664;
    create_checklist_node_position_text = 2131362665;
    create_checklist_node_sfi_edit_text = 2131362668;
    create_checklist_node_sfi_input_layout = 2131362669;
    create_checklist_node_swipe_to_refresh = 2131362670;
    create_checklist_node_title_edit_text = 2131362671;
    create_checklist_node_toolbar = 2131362673;
    create_checklist_node_type = 2131362674;
    create_checklist_node_type_checkpoint = 2131362675;
    create_checklist_node_type_list = 2131362677;
    create_documents_add_more = 2131362678;
    create_documents_list_heading = 2131362685;
    create_documents_recycler_view = 2131362686;
    create_documents_selected_folder = 2131362687;
    create_documents_should_notify_users = 2131362688;
    create_documents_swipe_to_refresh = 2131362689;
    create_documents_upload_queue_subtitle = 2131362691;
    create_folder_input_name_container = 2131362693;
    create_folder_members_container = 2131362694;
    create_folder_visibility_container = 2131362695;
    create_form_input_name_container = 2131362696;
    create_form_type_button = 2131362697;
    create_form_type_text = 2131362698;
    create_new_instance_button = 2131362699;
    create_task_add_member_to_issue_warning = 2131362702;
    create_task_assignee = 2131362703;
    create_task_assignee_button = 2131362704;
    create_task_comment_input_layout = 2131362707;
    create_task_due_date_custom = 2131362708;
    create_task_due_date_delete_button = 2131362709;
    create_task_due_date_edit_text = 2131362710;
    create_task_due_date_input_layout = 2131362711;
    create_task_due_date_today = 2131362712;
    create_task_due_date_tommorow = 2131362713;
    create_task_title_edit_text = 2131362715;
    created_by = 2131362717;
    created_by_anyone_radio_button = 2131362718;
    created_by_me_radio_button = 2131362719;
    created_by_text_view = 2131362721;
    creation_date_radio_button = 2131362722;
    crop_image_loader = 2131362725;
    crop_image_preview = 2131362726;
    daily_progress_edit_text = 2131362733;
    date_text = 2131362740;
    days_impact_label = 2131362742;
    days_impact_text_view = 2131362743;
    delete_button = 2131362748;
    demo_container = 2131362750;
    demo_container_divider = 2131362751;
    // 2131362754, while description_text_view three lines down gets 2131362757, showing that
    // values in this block can skip numbers between neighbouring names.
    description = 2131362754;
    description_text_view = 2131362757;
    developers = 2131362775;
    disabled_item_content_scrim = 2131362825;
    divider = 2131362829;
    document_advanced_viewer_button = 2131362834;
    document_browser_accept_hse = 2131362835;
    document_details_bottom_sheet = 2131362838;
    document_filter_view = 2131362839;
    document_folders_list_recycler_view = 2131362840;
    document_folders_swipe_refresh_layout = 2131362841;
    document_node_item_container = 2131362843;
    document_node_item_extension = 2131362845;
    document_node_item_favorite_indicator = 2131362846;
    document_node_item_more_button = 2131362847;
    document_node_item_number = 2131362848;
    document_node_item_submittal_state = 2131362849;
    document_node_item_subtitle = 2131362850;
    document_node_item_thumbnail = 2131362852;
    document_node_item_title = 2131362853;
    document_node_item_unread_chip = 2131362854;
    document_preview_bottom_sheet = 2131362855;
    document_preview_bottom_sheet_approve_submittal_accept = 2131362856;
    document_preview_bottom_sheet_approve_submittal_reject = 2131362857;
    document_preview_bottom_sheet_comment = 2131362858;
    document_preview_bottom_sheet_comment_edit = 2131362859;
    document_preview_bottom_sheet_comment_label = 2131362860;
    document_preview_bottom_sheet_info = 2131362861;
    document_preview_bottom_sheet_show_related_issues_button = 2131362862;
    document_preview_bottom_sheet_submittal_buttons = 2131362863;
    document_preview_bottom_sheet_submittal_comment = 2131362864;
    document_preview_bottom_sheet_submittal_comment_label = 2131362865;
    document_preview_bottom_sheet_submittal_label = 2131362866;
    document_preview_bottom_sheet_submittal_status_text = 2131362867;
    document_preview_bottom_sheet_submittal_title = 2131362868;
    document_preview_bottom_sheet_submittal_title_label = 2131362869;
    document_preview_bottom_sheet_title = 2131362870;
    document_preview_submittal_status = 2131362871;
    document_preview_swipe_refresh_layout = 2131362872;
    document_preview_toolbar = 2131362873;
    document_preview_versions_button = 2131362874;
    document_search_filter_view = 2131362875;
    document_versions_recycler_view = 2131362876;
    document_versions_swipe_to_refresh = 2131362877;
    documents_available_offline_recycler_view = 2131362878;
    documents_available_offline_swipe_refresh_layout = 2131362879;
    documents_customization_all_radio_button = 2131362880;
    documents_customization_alphabetical_order_radio_button = 2131362881;
    documents_customization_cancel_button = 2131362883;
    documents_customization_creation_date_radio_button = 2131362885;
    documents_customization_submit_button = 2131362888;
    documents_customization_update_date_radio_button = 2131362889;
    documents_customization_with_annotations_radio_button = 2131362890;
    documents_customization_without_annotations_radio_button = 2131362891;
    documents_filters_button = 2131362892;
    documents_recycler_view = 2131362894;
    documents_search_recycler_view = 2131362896;
    documents_search_view = 2131362897;
    documents_swipe_refresh_layout = 2131362898;
    done_fab = 2131362901;
    drawly = 2131362918;
    due_date_divider = 2131362920;
    edit_details_container = 2131362928;
    edit_issue_category_recycler_view = 2131362929;
    edit_task_assigned_by_label = 2131362943;
    edit_task_comment_edit_text = 2131362945;
    edit_task_comment_input_layout = 2131362946;
    edit_task_documents_container = 2131362947;
    edit_task_group = 2131362948;
    edit_task_related_documents_add_button = 2131362949;
    edit_task_related_documents_info = 2131362950;
    edit_task_related_resource_subtitle = 2131362952;
    edit_task_related_resource_thumbnail = 2131362953;
    edit_task_related_resource_title = 2131362954;
    edit_task_status_badge = 2131362955;
    edit_task_swipe_refresh_layout = 2131362956;
    edit_task_take_photo_fab = 2131362957;
    edit_text_input = 2131362961;
    edit_text_input_layout = 2131362962;
    edit_title = 2131362963;
    email_edit_text = 2131362965;
    empty_state_projects_list_refresh_button = 2131362975;
    // 2131363010. favorite_indicator follows with 2131363012 and the favorites_ fields with
    // 2131363014 to 2131363016.
    favorite_button = 2131363010;
    favorite_indicator = 2131363012;
    favorites_empty_list_placeholder = 2131363014;
    favorites_recycler_view = 2131363015;
    favorites_swipe_to_refresh_layout = 2131363016;
    filter_checklist_node = 2131363028;
    filter_document = 2131363029;
    filter_issue = 2131363030;
    filter_project = 2131363031;
    finish_button = 2131363035;
    first_name_edit_text = 2131363036;
    forgot_password_button = 2131363053;
    form_attachments = 2131363054;
    form_attachments_recycler_view = 2131363055;
    form_instances_recycler_view = 2131363056;
    form_instances_swipe_to_refresh_layout = 2131363057;
    form_metadata = 2131363058;
    form_template_add_button = 2131363060;
    form_template_instances_number = 2131363061;
    form_template_name = 2131363062;
    form_template_type = 2131363063;
    form_title = 2131363064;
    form_versions_button = 2131363065;
    form_versions_recycler_view = 2131363066;
    form_versions_swipe_refresh = 2131363067;
    form_viewer_bottom_sheet = 2131363068;
    forms_recycler_view = 2131363069;
    forms_swipe_to_refresh_layout = 2131363070;
    fragment_close_annotation_details_button = 2131363073;
    fragment_container = 2131363074;
    fragment_form_web_view = 2131363075;
    fragment_move_node_cancel_button = 2131363077;
    fragment_move_node_move_button = 2131363078;
    friday_checkbox = 2131363091;
    gallery_button = 2131363095;
    generate_report_accidents_notes_edit_text = 2131363097;
    generate_report_add_subcontractor_note_button = 2131363099;
    generate_report_advanced_options_button = 2131363100;
    generate_report_advanced_options_description = 2131363101;
    generate_report_custom_date_range_section = 2131363103;
    generate_report_custom_select_end_date = 2131363104;
    generate_report_custom_select_start_date = 2131363105;
    generate_report_day_section = 2131363106;
    generate_report_general_notes_edit_text = 2131363107;
    generate_report_large_pictures_checkbox = 2131363113;
    generate_report_select_day_button_custom_day = 2131363115;
    generate_report_select_day_button_last_week = 2131363116;
    generate_report_select_day_button_start_of_the_week = 2131363117;
    generate_report_select_day_button_this_week = 2131363118;
    generate_report_select_day_button_today = 2131363119;
    generate_report_select_day_button_yesterday = 2131363120;
    generate_report_select_day_date = 2131363121;
    generate_report_select_week_span = 2131363122;
    generate_report_selected_custom_date_range = 2131363123;
    generate_report_subcontractor_notes_container = 2131363124;
    generate_report_week_section = 2131363125;
    generic_document_list_item_number = 2131363127;
    generic_document_list_item_number_top_right_text = 2131363128;
    generic_document_list_item_subtitle = 2131363129;
    generic_document_list_item_thumbnail = 2131363130;
    generic_document_list_item_title = 2131363131;
    header_title_text_view = 2131363182;
    help_container = 2131363183;
    hse_edit_text = 2131363192;
    image_preview_photo_view = 2131363227;
    image_view_activated_placeholder_container = 2131363228;
    images_gallery = 2131363229;
    images_label = 2131363230;
    images_section_root_view = 2131363231;
    images_view_pager = 2131363232;
    info_neutral_button = 2131363246;
    info_positive_button = 2131363247;
    info_progress = 2131363248;
    info_subtitle = 2131363249;
    info_title = 2131363250;
    instance_metadata = 2131363254;
    invitations_header_item_recycler_view = 2131363256;
    issue_add_attachment_button = 2131363258;
    issue_add_change_request_button = 2131363259;
    issue_attachment = 2131363260;
    issue_attachment_description = 2131363262;
    issue_attachment_preview = 2131363263;
    issue_attachment_preview_container = 2131363264;
    issue_categories = 2131363265;
    issue_categories_container = 2131363266;
    issue_categories_edit_category = 2131363267;
    issue_change_request = 2131363268;
    issue_change_request_container = 2131363269;
    issue_change_request_cost = 2131363270;
    issue_chat_change_request_button = 2131363271;
    issue_chat_change_request_subtitle = 2131363274;
    issue_chat_entry_image_grid_image_four = 2131363275;
    issue_chat_entry_image_grid_image_one = 2131363276;
    issue_chat_entry_image_grid_image_three = 2131363277;
    issue_chat_entry_image_grid_image_two = 2131363278;
    issue_chat_header = 2131363279;
    issue_chat_linked_checklist_button = 2131363281;
    issue_chat_linked_checklist_status = 2131363284;
    issue_chat_overlay_info = 2131363285;
    issue_chat_recycler = 2131363286;
    issue_chat_swipe_to_refresh = 2131363287;
    issue_chat_tasks_button = 2131363288;
    issue_chat_tasks_subtitle = 2131363291;
    issue_description_edit_text = 2131363293;
    issue_details_change_request_section = 2131363296;
    issue_details_description_section = 2131363297;
    issue_details_members_section = 2131363298;
    issue_details_related_checklist_section = 2131363299;
    issue_details_swipe_to_refresh = 2131363300;
    issue_details_tasks_section = 2131363301;
    issue_details_title_section = 2131363302;
    issue_details_visibility_modifier = 2131363303;
    issue_details_visibility_modifier_section = 2131363304;
    issue_edit_members_button = 2131363305;
    issue_entry_recycler_view = 2131363306;
    issue_header_container = 2131363307;
    issue_layout_container = 2131363308;
    issue_node_item_more_button = 2131363309;
    issue_project_members = 2131363311;
    issue_remove_attachment_button = 2131363313;
    issue_remove_change_request_button = 2131363314;
    issue_short_title_edit_text = 2131363315;
    issue_unique_id_text_view = 2131363318;
    issue_visibility_container = 2131363319;
    issue_visibility_switch = 2131363322;
    issues_customization_categories_label = 2131363325;
    issues_customization_recycler_view = 2131363328;
    issues_recycler_view = 2131363331;
    issues_swipe_to_refresh = 2131363332;
    item_root = 2131363340;
    last_modified = 2131363362;
    last_name_edit_text = 2131363363;
    latest_update_radio_button = 2131363365;
    left_text_view = 2131363408;
    license = 2131363410;
    licenses_container = 2131363411;
    licenses_recycler_view = 2131363412;
    link_resource_fab = 2131363420;
    list_tasks = 2131363424;
    loader = 2131363425;
    loading_indicator = 2131363426;
    main_toolbox_panel = 2131363437;
    main_toolbox_panel_color = 2131363438;
    main_toolbox_panel_gesture = 2131363439;
    main_toolbox_panel_lines = 2131363440;
    main_toolbox_panel_text = 2131363441;
    main_toolbox_shapes = 2131363442;
    // 2131363502, the first of the member_ values. The six member_ and menu_ assignments run
    // without gaps through 2131363507.
    member_check_ins_recycler_view = 2131363502;
    member_check_ins_swipe_to_refresh_layout = 2131363503;
    member_initials_text = 2131363504;
    member_invited_icon = 2131363505;
    members_info = 2131363506;
    menu_action_fab = 2131363507;
    milestone_details_add_comment_button = 2131363525;
    milestone_details_add_image_button = 2131363526;
    milestone_details_comment = 2131363527;
    milestone_details_comment_container = 2131363528;
    milestone_details_comment_label = 2131363529;
    milestone_details_completed_by = 2131363530;
    milestone_details_content_container = 2131363531;
    milestone_details_edit_comment_button = 2131363532;
    milestone_details_enable_in_project_switch = 2131363533;
    milestone_details_enable_in_project_switch_label = 2131363534;
    milestone_details_fab = 2131363535;
    milestone_details_image_info = 2131363536;
    milestone_details_images_label = 2131363537;
    milestone_details_images_recycler_view = 2131363538;
    milestone_details_remove_comment_button = 2131363539;
    milestone_details_status_badge = 2131363541;
    milestone_details_swipe_to_refresh = 2131363542;
    milestone_details_switch_bar_container = 2131363543;
    milestone_details_title = 2131363544;
    milestones_complete_label = 2131363546;
    milestones_complete_label_value = 2131363547;
    milestones_recycler_view = 2131363548;
    milestones_swipe_to_refresh = 2131363549;
    // 2131363551. Like every weekday checkbox here, its value comes from the name's place in the
    // alphabet, so monday sits between milestones_swipe_to_refresh (2131363549) and more_button
    // (2131363559).
    monday_checkbox = 2131363551;
    more_button = 2131363559;
    nav_view = 2131363596;
    navigator_kit = 2131363606;
    new_blob_edit_action = 2131363610;
    new_blob_left_view = 2131363611;
    new_blob_right_view = 2131363613;
    new_blob_root_view = 2131363615;
    new_blob_subtitle = 2131363616;
    new_blob_thumbnail = 2131363617;
    new_blob_title = 2131363618;
    new_document_edit_action = 2131363620;
    new_document_left_view = 2131363621;
    new_document_right_view = 2131363623;
    new_document_root_view = 2131363625;
    new_document_subtitle = 2131363626;
    new_document_thumbnail = 2131363627;
    new_document_title = 2131363628;
    new_documents_initial_placeholder = 2131363629;
    no_account_button = 2131363646;
    notifications_container = 2131363655;
    notifications_enabled_after_work_switch = 2131363656;
    occupation_edit_text = 2131363666;
    offline_projects_layout = 2131363669;
    offline_projects_recycler_view = 2131363670;
    offline_projects_swipe_refresh_layout = 2131363671;
    offline_stripe_layout = 2131363672;
    on_site_card_view = 2131363677;
    only_issues_without_task_checkbox = 2131363679;
    only_my_issues_checkbox = 2131363680;
    password_edit_text = 2131363734;
    password_reset_info_header = 2131363740;
    pdf_preview_pdf_view = 2131363747;
    pending_change_request_image_view = 2131363753;
    phone_number_edit_text = 2131363757;
    preview_container = 2131363796;
    privacy_policy_container = 2131363798;
    private_issue_indicator_image_view = 2131363799;
    problems_edit_text = 2131363800;
    progress_bar = 2131363801;
    progress_divider = 2131363806;
    progress_item_loader = 2131363809;
    progress_item_message = 2131363810;
    progress_picker = 2131363813;
    // 2131363816. project_details_swipe_to_refresh gets 2131363823, and the project_ assignments
    // run up to project_stats_tasks_overdue_indicator at 2131363932.
    project = 2131363816;
    project_details_swipe_to_refresh = 2131363823;
    project_groups_customization_cancel_button = 2131363824;
    project_groups_customization_download_reports_using_wifi = 2131363825;
    project_groups_customization_show_finished_switch = 2131363827;
    project_groups_customization_show_ignored_switch = 2131363828;
    project_groups_customization_show_images_switch = 2131363829;
    project_groups_customization_show_only_offline_projects_switch = 2131363830;
    project_groups_customization_sort_by_last_updated_radio_button = 2131363831;
    project_groups_customization_sort_by_name_radio_button = 2131363832;
    project_groups_customization_submit_button = 2131363834;
    project_groups_customization_upload_using_wifi = 2131363835;
    project_groups_list_checked_in_view = 2131363836;
    project_groups_list_filters_button = 2131363837;
    project_groups_list_filters_button_container = 2131363838;
    project_groups_list_recycler_view = 2131363839;
    project_groups_list_swipe_refresh_layout = 2131363841;
    project_hide_demo_button = 2131363843;
    project_info_contact_person_button_call = 2131363844;
    project_info_contact_person_info_summary = 2131363845;
    project_info_notes = 2131363848;
    project_information_header_address = 2131363849;
    project_information_header_address_container = 2131363850;
    project_information_header_company_name = 2131363851;
    project_information_header_project_name = 2131363854;
    project_is_available_offline = 2131363855;
    project_member = 2131363856;
    project_member_billing_information_header_message = 2131363858;
    project_member_company_name = 2131363860;
    project_member_email = 2131363861;
    project_member_initials = 2131363863;
    project_member_invitation_custom_address_invite_button = 2131363865;
    project_member_invitation_subtitle = 2131363866;
    project_member_invitation_title = 2131363867;
    project_member_invited_on = 2131363868;
    project_member_lock = 2131363869;
    project_member_name = 2131363870;
    project_member_phone = 2131363871;
    project_member_role = 2131363874;
    project_member_role_subtitle = 2131363875;
    project_member_role_title = 2131363876;
    project_member_settings_action = 2131363877;
    project_member_spectator_header_message = 2131363879;
    project_members_checked_in_indicator = 2131363880;
    project_members_invitation_contacts_label = 2131363881;
    project_members_invitation_custom_address_input_edit_text = 2131363882;
    project_members_invitation_custom_address_input_edit_text_clear_button = 2131363883;
    project_members_invitation_custom_address_invite_button = 2131363885;
    project_members_invitation_recycler_view = 2131363887;
    project_members_recycler_view = 2131363888;
    project_members_roles_recycler_view = 2131363889;
    project_members_task_swipe_refresh = 2131363890;
    project_recycler_view = 2131363891;
    project_report_more_button = 2131363892;
    project_report_status = 2131363893;
    project_report_status_icon = 2131363894;
    project_report_title = 2131363895;
    project_report_type = 2131363896;
    project_reports_add_report_fab = 2131363897;
    project_reports_recycler_view = 2131363898;
    project_reports_swipe_to_refresh = 2131363899;
    project_settings_auto_check_in_container = 2131363900;
    project_settings_auto_check_in_subtitle = 2131363901;
    project_settings_auto_check_in_switch = 2131363902;
    project_settings_auto_check_in_title = 2131363903;
    project_settings_auto_check_in_warning = 2131363904;
    project_settings_available_offline_icon = 2131363905;
    project_settings_offline_project_container = 2131363908;
    project_settings_offline_project_subtitle = 2131363909;
    project_settings_offline_project_switch = 2131363910;
    project_settings_offline_project_title = 2131363911;
    project_settings_reset_counters_container = 2131363912;
    project_settings_swipe_to_refresh = 2131363916;
    project_settings_third_divider = 2131363917;
    project_settings_watch_this_project_container = 2131363918;
    project_settings_watch_this_project_switch = 2131363920;
    project_stats_checklists = 2131363923;
    project_stats_checklists_overdue_indicator = 2131363924;
    project_stats_documents_unread_indicator = 2131363926;
    project_stats_issues_unread_indicator = 2131363928;
    project_stats_progress = 2131363929;
    project_stats_progress_value = 2131363930;
    project_stats_tasks_overdue_indicator = 2131363932;
    projects_empty_state_list = 2131363933;
    projects_groups_list_search_view = 2131363934;
    // 2131364038, the first read_by_ value. The four read_by_ assignments take 2131364038 through
    // 2131364041.
    read_by_close_button = 2131364038;
    read_by_member_initials = 2131364039;
    read_by_member_name = 2131364040;
    read_by_recycler_view = 2131364041;
    rect_crop_view = 2131364058;
    recycler_holder_category_checkbox_category_name = 2131364062;
    recycler_holder_category_checkbox_checkbox = 2131364063;
    recycler_holder_category_image = 2131364064;
    recycler_holder_filter_category_checkbox = 2131364065;
    recycler_holder_issue_chat_entry_left_item = 2131364066;
    recycler_holder_project_group_item_subtitle = 2131364067;
    recycler_holder_project_group_item_title = 2131364068;
    recycler_holder_project_node_item_completed_container = 2131364069;
    recycler_holder_project_node_item_content_container_company_image = 2131364071;
    recycler_holder_project_node_item_content_container_project_image = 2131364072;
    recycler_holder_project_node_item_content_container_project_is_available_offline = 2131364073;
    recycler_holder_project_node_item_content_container_project_is_favorite = 2131364074;
    recycler_holder_project_node_item_content_container_subtitle = 2131364075;
    recycler_holder_project_node_item_content_container_title = 2131364076;
    recycler_holder_project_node_item_demo_project_header = 2131364077;
    recycler_holder_project_node_item_invitation_button_bar_container = 2131364079;
    recycler_holder_project_node_item_invitation_button_bar_container_ignore_button = 2131364080;
    recycler_holder_project_node_item_invitation_button_bar_container_join_button = 2131364081;
    recycler_holder_project_node_item_stats_container = 2131364082;
    redo_button = 2131364091;
    refresh = 2131364094;
    reject_button = 2131364097;
    rejected_by_text_view = 2131364098;
    related_checklist_info = 2131364099;
    related_checklist_info_delete_button = 2131364100;
    related_issues_recycler = 2131364104;
    related_issues_swipe_to_refresh = 2131364105;
    remove_note_button = 2131364110;
    reset_password_button = 2131364113;
    resolved_issues_checkbox = 2131364114;
    responsible = 2131364115;
    right_text_view = 2131364125;
    role_text = 2131364126;
    root_view = 2131364129;
    saturday_checkbox = 2131364156;
    search_view = 2131364186;
    selected_images_bar_widget_delete_action = 2131364200;
    selected_images_bar_widget_download_action = 2131364201;
    selected_images_bar_widget_title = 2131364202;
    semi_toolbox_panel_arrow = 2131364204;
    semi_toolbox_panel_circle = 2131364205;
    semi_toolbox_panel_double_arrow = 2131364206;
    semi_toolbox_panel_line = 2131364207;
    semi_toolbox_panel_rectangle = 2131364208;
    semi_toolbox_panel_star = 2131364209;
    semi_toolbox_panel_triangle = 2131364210;
    separator = 2131364212;
    set_cost_dialog_value = 2131364213;
    set_password_button = 2131364214;
    settings_sign_out_container_information_text = 2131364215;
    shapes_semi_toolbox_panel = 2131364217;
    should_show_demo_switch = 2131364222;
    shutter = 2131364228;
    sign_in_button = 2131364236;
    sign_out_container = 2131364237;
    simple_progress = 2131364244;
    sort_by_radio_group = 2131364257;
    start_date_divider = 2131364291;
    status_text = 2131364295;
    status_text_view = 2131364296;
    subcontractor_edit_text = 2131364310;
    submit_button = 2131364319;
    subtitle = 2131364320;
    summary_recycler_view = 2131364322;
    sunday_checkbox = 2131364323;
    tab_notification_badge = 2131364338;
    tab_title = 2131364342;
    // 2131364357 completes the blank final declared with the tag_ and task_ hex block, and shows
    // that a blank final can be assigned here wherever it is declared in the class.
    task = 2131364357;
    task_actions_bar_complete_action = 2131364358;
    task_actions_bar_in_progress_action = 2131364359;
    task_actions_bar_reject_action = 2131364360;
    task_actions_bar_reopen_action = 2131364361;
    task_assigned = 2131364362;
    task_assigned_by = 2131364363;
    task_assigned_edit_image = 2131364364;
    task_date = 2131364368;
    task_details_add_member_to_issue_warning = 2131364369;
    task_details_assigned_by = 2131364370;
    task_details_assignee = 2131364371;
    task_details_assignee_button = 2131364372;
    task_details_chat_button = 2131364373;
    task_details_due_date_custom = 2131364374;
    task_details_due_date_delete_button = 2131364375;
    task_details_due_date_edit_text = 2131364376;
    task_details_due_date_input_layout = 2131364378;
    task_details_due_date_today = 2131364379;
    task_details_due_date_tommorow = 2131364380;
    task_details_project = 2131364382;
    task_details_project_info_button = 2131364383;
    task_details_related_resource_container = 2131364384;
    task_details_related_resource_label = 2131364385;
    task_details_selected_images_bar_widget = 2131364386;
    task_details_title_edit_text = 2131364387;
    task_images_recycler_view = 2131364388;
    task_item_left_view = 2131364390;
    task_item_right_view = 2131364393;
    task_project = 2131364396;
    task_rect = 2131364398;
    task_title = 2131364399;
    tasks_actions_bar_widget = 2131364400;
    tasks_info = 2131364406;
    tasks_recycler_view = 2131364407;
    tasks_swipe_to_refresh = 2131364408;
    template_name = 2131364409;
    terms_of_service_container = 2131364411;
    terms_text_view = 2131364412;
    // 2131364424 is 0x7f0a0a48; the hex-declared textTop (0x7f0a0a47) and text_color_expand_button
    // (0x7f0a0a49) surround it.
    text_add = 2131364424;
    text_edit = 2131364429;
    text_options_container = 2131364435;
    text_size_seek_bar = 2131364438;
    thumbnail = 2131364458;
    thumbnail_image_view = 2131364459;
    thursday_checkbox = 2131364463;
    time_hours_picker = 2131364465;
    time_minutes_picker = 2131364468;
    time_picker_advanced_hours = 2131364469;
    time_picker_advanced_minutes = 2131364471;
    time_picker_advanced_view = 2131364473;
    time_picker_basic_view = 2131364474;
    time_track_comment_edit_text = 2131364476;
    time_track_info_created_datetime = 2131364478;
    time_track_info_time_exceeded = 2131364479;
    time_track_item_title = 2131364480;
    time_track_list_recycler_view = 2131364485;
    time_track_list_swipe_to_refresh_layout = 2131364486;
    time_track_overtime_reason = 2131364487;
    time_track_overtime_reason_container = 2131364488;
    time_track_overtime_reason_edit_text = 2131364489;
    time_track_overtime_reason_input_layout = 2131364490;
    time_track_responsible = 2131364491;
    time_track_responsible_text_view = 2131364492;
    time_track_time_edit_text = 2131364493;
    time_track_time_input_layout = 2131364494;
    timestamp = 2131364496;
    // 2131364497 is 0x7f0a0a91. titleDividerNoCustom, declared as 0x7f0a0a92, follows it directly.
    title = 2131364497;
    title_text_view = 2131364505;
    toggle_check_in_out_arrow_icon = 2131364510;
    toggle_check_in_out_clickable_layout = 2131364512;
    toggle_check_in_out_subtitle = 2131364513;
    toggle_check_in_out_switch = 2131364514;
    toggle_checked_in = 2131364517;
    toolbar = 2131364520;
    toolbar_image = 2131364525;
    toolbox = 2131364532;
    top_right_text_view = 2131364571;
    tuesday_checkbox = 2131364596;
    undo_button = 2131364600;
    unread_issue_chip = 2131364606;
    unread_items_recycler_view = 2131364607;
    unread_items_swipe_to_refresh = 2131364608;
    update_document_comment = 2131364612;
    update_document_comment_edit_text = 2131364613;
    update_document_replace = 2131364616;
    update_document_root_view = 2131364617;
    update_document_selected_folder = 2131364618;
    update_document_subtitle = 2131364619;
    update_document_thumbnail = 2131364620;
    update_document_title = 2131364621;
    update_documents_should_notify_users = 2131364622;
    upload_queue_created_at = 2131364628;
    upload_queue_more = 2131364630;
    upload_queue_progress_widget = 2131364631;
    upload_queue_recycler_view = 2131364632;
    upload_queue_status_icon = 2131364634;
    upload_queue_subtitle = 2131364635;
    upload_queue_title = 2131364636;
    user_notification_dismiss = 2131364639;
    user_notification_icon = 2131364640;
    user_notification_project_title = 2131364641;
    user_notification_resource_title = 2131364642;
    user_notification_responsible_user = 2131364643;
    user_notification_status = 2131364644;
    user_notification_unique_id = 2131364645;
    user_notifications_tab_layout = 2131364646;
    user_notifications_view_pager = 2131364647;
    username_text_view = 2131364648;
    value = 2131364650;
    version_1_legend = 2131364653;
    version_2_legend = 2131364654;
    version_label = 2131364656;
    video_viewer = 2131364664;
    view_chat_comment_author_text_view = 2131364667;
    view_chat_comment_initials_text_view = 2131364668;
    view_chat_comment_message_text_view = 2131364669;
    view_chat_comment_popup_menu = 2131364670;
    view_chat_comment_time_since_text_view = 2131364671;
    view_checked_in = 2131364673;
    view_checklist_item_details_actual_cost_section = 2131364674;
    view_checklist_item_details_assignee_section_root_view = 2131364676;
    view_checklist_item_details_comment_section = 2131364677;
    view_checklist_item_details_comments_section = 2131364679;
    view_checklist_item_details_due_date_section = 2131364683;
    view_checklist_item_details_planned_cost_section = 2131364685;
    view_checklist_item_details_planned_time_section = 2131364687;
    view_checklist_item_details_progress_section = 2131364689;
    view_checklist_item_details_related_documents_section_root_view = 2131364691;
    view_checklist_item_details_related_issue_section = 2131364692;
    view_checklist_item_details_related_tasks_section = 2131364694;
    view_checklist_item_details_relevant_url_section = 2131364696;
    view_checklist_item_details_spent_time_section = 2131364698;
    view_checklist_item_details_start_date_section = 2131364700;
    view_checklist_item_details_total_spent_time_section = 2131364703;
    view_edit_members_button = 2131364706;
    view_issue_chat_camera = 2131364708;
    view_issue_chat_entry_more_images_count = 2131364709;
    view_issue_chat_entry_more_images_count_overlay = 2131364710;
    view_issue_chat_entry_thumbnail_image_view = 2131364711;
    view_issue_chat_entry_thumbnail_image_view_progress_loading_bar = 2131364712;
    view_issue_chat_input_add_attachment_fab = 2131364713;
    view_issue_chat_input_container = 2131364714;
    view_issue_chat_input_edit_text = 2131364716;
    view_issue_chat_input_send_entry_fab = 2131364717;
    view_issue_chat_upload_queue_progress_widget = 2131364718;
    view_issue_entry_author_popup_menu = 2131364719;
    view_issue_entry_author_text_view = 2131364720;
    view_issue_entry_change_request_container = 2131364721;
    view_issue_entry_document_container = 2131364722;
    view_issue_entry_document_subtitle = 2131364724;
    view_issue_entry_document_title = 2131364725;
    view_issue_entry_initials_text_view = 2131364727;
    view_issue_entry_new_messages_line = 2131364728;
    view_issue_entry_read_by_text_view = 2131364729;
    view_issue_entry_task_assignee = 2131364730;
    view_issue_entry_task_comment = 2131364731;
    view_issue_entry_task_container = 2131364732;
    view_issue_entry_task_title = 2131364734;
    view_issue_entry_time_since_text_view = 2131364735;
    view_issue_entry_uploading_failed = 2131364737;
    view_issue_message_text_view = 2131364738;
    view_required_text_input_edit_text = 2131364742;
    view_upload_queue_progress_widget = 2131364746;
    view_visibility_modifier_subtitle = 2131364748;
    view_visibility_modifier_switch = 2131364749;
    view_visibility_modifier_title = 2131364750;
    web_view = 2131364754;
    wednesday_checkbox = 2131364755;
    work_hours_from_button = 2131364760;
    work_hours_to_button = 2131364761;
    workdays_container = 2131364762;
    // 2131364769 (0x7f0a0ba1) is the last assignment. Once this line runs, class initialization is
    // complete and every blank final holds its number for the rest of the program.
    year = 2131364769;
  }


  /**
   * Private and empty, so no code outside this class can create an instance; together with the
   * final modifier this keeps R$id a pure holder of static values.
   */
  private R$id() {
  }
}
