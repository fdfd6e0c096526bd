package no.sylador;

/**
 * Holds the integer view ids used to look up views by name. Every member is static, so the class
 * is never instantiated. Each value follows the Android resource id layout 0xPPTTEEEE: a package
 * byte, a type byte, then a 16-bit entry number.
 */
public final class R$id {
  /**
   * Worked example: 2131361811 is 0x7F0A0013, which is package 0x7F, type 0x0A and entry 0x0013
   * (19). Every value in this class starts with 0x7F0A, so they differ only in the low 16 bits.
   * The top byte 0x7F is below 0x80, so every id is a positive int. A static final int set from a
   * literal is a compile-time constant, and javac copies it into every class that reads it.
   * Changing the number here therefore leaves any class not recompiled with the old value.
   */
  public static final int about_container = 2131361811;

  public static final int accept_button = 2131361813;

  public static final int accept_hse_button = 2131361814;

  public static final int accepted_change_request_image_view = 2131361815;

  /**
   * The values jump from 2131361815 to 2131361984 here (0x7F0A00C0, entry 192), so the ids are not
   * contiguous. Treat each one as an opaque key and never derive one id from another by adding an
   * offset.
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

  public static final int change_request_header_cost = 2131362215;

  public static final int change_request_header_days_impact = 2131362216;

  public static final int change_request_header_title = 2131362217;

  public static final int change_request_icon = 2131362219;

  public static final int change_request_info = 2131362220;

  public static final int change_request_information = 2131362221;

  public static final int change_request_short_time_since = 2131362222;

  public static final int change_request_title = 2131362223;

  public static final int change_request_unique_id = 2131362225;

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

  /**
   * 2131362266 falls between two values assigned in the static block, 2131362265 and 2131362268.
   * Numeric order across the class follows the sorted names, not the order in which fields appear
   * in this file.
   */
  public static final int check_out_button = 2131362266;

  // Ids of the fields declared in the other parts of this class
  static {
    // Assignments inside a static initializer are not constant expressions. Unlike the
    // literal-initialised fields above, these are read from the class at run time and cannot be
    // used as switch case labels. They take effect when R$id is initialised, which happens on the
    // first read of one of these fields.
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
    checked_in_subtitle = 2131362280;
    checklist_item_customization_reset_filters_button = 2131362283;
    checklist_item_customization_selected_members_text = 2131362284;
    checklist_item_details_actual_cost_label = 2131362285;
    checklist_item_details_actual_cost_value = 2131362286;
    checklist_item_details_add_comment_button = 2131362287;
    checklist_item_details_add_description_button = 2131362288;
    checklist_item_details_add_relevant_url_button = 2131362289;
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
    // 2131364769 is 0x7F0A0BA1 (entry 2977), the highest entry in this class. It still fits the
    // 16-bit entry field, whose ceiling is 0xFFFF.
    year = 2131364769;
  }

  /**
   * Private constructor: together with the final class, no code outside R$id can create or
   * subclass it, so every member is reached statically.
   */
  private R$id() {
  }
}
