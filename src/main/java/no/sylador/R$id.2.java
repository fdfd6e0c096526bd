package no.sylador;

// View identifier constants of the R.id resource class, from font_textview through md_icon.
public final class R$id {
  /**
   * Every constant here is a static final int initialised with a literal, so each is a
   * compile-time constant. The compiler copies the number into any class that reads it, and the
   * constant can serve as a switch case label. A class compiled against an older value keeps the
   * old number until it is recompiled, so a value here and the code that reads it must change
   * together.
   */
  public static final int font_textview = 2131363050;

  /**
   * The values run without gaps, each exactly one more than the constant above it. font_textview
   * holds 2131363050, and md_icon, 433 entries further down, holds 2131363050 + 433 = 2131363483,
   * giving 434 constants in all. Each value must stay unique within the class. If two names shared
   * a number, a lookup by either name would reach the same view, and a switch using both as case
   * labels would not compile.
   */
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
   * Ascending values follow ascending names, so fragment (2131363071) sits between
   * forms_swipe_to_refresh_layout (2131363070) and fragment_close_annotation_bottom_guideline
   * (2131363072). A name that is a prefix of a longer one always comes first and gets the smaller
   * number.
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

  public static final int ghost_view = 2131363132;

  public static final int ghost_view_holder = 2131363133;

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

  /**
   * guidedactions_content2 follows guidedactions_content by the same prefix rule. The trailing
   * digit is part of the name, not a counter, and the same holds for group1 and group2, guideline2
   * and guideline3, and linear_layout_2 and linear_layout_3.
   */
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

  public static final int guideline = 2131363168;

  public static final int guideline2 = 2131363169;

  public static final int guideline3 = 2131363170;

  public static final int guideline_end = 2131363171;

  public static final int guideline_middle = 2131363172;

  public static final int guideline_start = 2131363173;

  public static final int guideline_top = 2131363174;

  /**
   * Digits sort by character code, so h263 (2131363175) comes before h264 (2131363176), and both
   * come before header, because '2' sorts before 'e'.
   */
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

  public static final int home = 2131363186;

  /**
   * homeAsUp follows home because home is its prefix. Names are ordered by character code rather
   * than dictionary order, so mixed-case names fall where their code points put them, not where a
   * case-insensitive sort would.
   */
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

  public static final int ifRoom = 2131363218;

  public static final int ignore = 2131363219;

  /**
   * ignoreRequest comes before ignore_top_inset_preset_container because uppercase 'R' (code 82)
   * sorts before the underscore (code 95). The same rule places infoOver before info_app_icon,
   * listMode before list_item, mainOnly before main_group and leftToRight before left_guideline.
   */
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

  public static final int item_view_mode_picker_nightmode_button = 2131363355;

  public static final int item_view_mode_picker_sepiamode_button = 2131363356;

  /**
   * jumpToEnd precedes jumpToStart because the names first differ at 'E' versus 'S'. Each
   * uppercase letter is compared by its own code, so camelCase names interleave with each other
   * purely by character.
   */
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
   * Digits sort before letters, so max1080p through max720p come before maxLines and maxQvga. The
   * comparison goes character by character, not by numeric value, so max2160p (2131363468)
   * precedes max480p (2131363469) because '2' is less than '4', even though 2160 is larger than
   * 480.
   */
  public static final int max1080p = 2131363467;

  public static final int max2160p = 2131363468;

  public static final int max480p = 2131363469;

  public static final int max720p = 2131363470;

  public static final int maxLines = 2131363471;

  public static final int maxQvga = 2131363472;

  /**
   * max_dpi_spinner follows maxQvga because the underscore (code 95) sorts after every uppercase
   * letter. The md_ names then follow all max names because 'd' sorts after 'a'.
   */
  public static final int max_dpi_spinner = 2131363473;

  /**
   * Within the md_ group, md_buttonDefaultNegative, md_buttonDefaultNeutral and
   * md_buttonDefaultPositive are consecutive (2131363474 to 2131363476). They first differ at
   * "Neg", "Neu" and "Pos", and 'g' sorts before 'u' within the same "Ne" prefix.
   */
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
   * md_icon is the last constant in this class and holds the largest value, 2131363483. That is
   * still 16120164 below Integer.MAX_VALUE (2147483647), so every id in this class is a positive
   * int and compares with plain ==.
   */
  public static final int md_icon = 2131363483;
}
