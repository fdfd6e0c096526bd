/*
 * Holds a flat table of named int constants, one per dimension entry, that other code reads by
 * field name; there are no methods and no state besides these values. Every field is public static
 * final with a literal initializer, so each is a compile-time constant that javac copies into any
 * class that refers to it. A changed value therefore reaches such a class only after that class is
 * recompiled. Fields are sorted by name and their values rise strictly from 0x7f07006d to
 * 0x7f07034b, so no two fields share a value.
 */
package com.jakewharton.rxbinding3.leanback;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated, and all access goes through its static fields. Although it is written as a
 * top-level class, its binary name com.jakewharton.rxbinding3.leanback.R$dimen is the same one a
 * class named dimen nested inside R would get. A reflective lookup such as Class.forName with that
 * string resolves here, while Java source must spell the name with the dollar sign.
 */
public final class R$dimen {
  /**
   * The compat_ values run consecutively from 0x7f07006d to 0x7f070073. Because these fields are
   * constant variables, they may appear as case labels in a switch over an int. The compiler
   * rejects duplicate labels, which the strictly rising values in this class never trigger.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f07006d;

  public static final int compat_button_inset_vertical_material = 0x7f07006e;

  public static final int compat_button_padding_horizontal_material = 0x7f07006f;

  public static final int compat_button_padding_vertical_material = 0x7f070070;

  public static final int compat_control_corner_material = 0x7f070071;

  public static final int compat_notification_large_icon_max_height = 0x7f070072;

  public static final int compat_notification_large_icon_max_width = 0x7f070073;

  /**
   * The value jumps from 0x7f070073 to 0x7f0700d0 here, so identifiers are not dense. Code must
   * take each one from its field rather than derive one from another by adding an offset; for
   * example, 0x7f070073 + 1 matches no field in this class.
   */
  public static final int fastscroll_default_thickness = 0x7f0700d0;

  public static final int fastscroll_margin = 0x7f0700d1;

  public static final int fastscroll_minimum_range = 0x7f0700d2;

  /**
   * The three item_touch_helper_ constants take 0x7f0700e6 to 0x7f0700e8, which leaves a gap after
   * fastscroll_minimum_range at 0x7f0700d2. As with every field here, callers should refer to the
   * name, because the bare number is inlined at compile time and carries no meaning of its own.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700e6;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700e7;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700e8;

  /**
   * The lb_ constants form the largest run, from 0x7f0700ec for lb_action_1_line_height up to
   * 0x7f0701d9 for lb_vertical_grid_padding_bottom. Their order follows the names, so
   * lb_action_2_lines_height, at 0x7f0700ed, comes right after lb_action_1_line_height because the
   * character 1 sorts before 2.
   */
  public static final int lb_action_1_line_height = 0x7f0700ec;

  public static final int lb_action_2_lines_height = 0x7f0700ed;

  public static final int lb_action_button_corner_radius = 0x7f0700ee;

  public static final int lb_action_icon_margin = 0x7f0700ef;

  public static final int lb_action_padding_horizontal = 0x7f0700f0;

  public static final int lb_action_text_size = 0x7f0700f1;

  public static final int lb_action_with_icon_padding_end = 0x7f0700f2;

  public static final int lb_action_with_icon_padding_start = 0x7f0700f3;

  public static final int lb_basic_card_content_text_size = 0x7f0700f4;

  public static final int lb_basic_card_info_badge_margin = 0x7f0700f5;

  public static final int lb_basic_card_info_badge_size = 0x7f0700f6;

  public static final int lb_basic_card_info_height = 0x7f0700f7;

  public static final int lb_basic_card_info_height_no_content = 0x7f0700f8;

  public static final int lb_basic_card_info_padding_bottom = 0x7f0700f9;

  public static final int lb_basic_card_info_padding_horizontal = 0x7f0700fa;

  public static final int lb_basic_card_info_padding_top = 0x7f0700fb;

  public static final int lb_basic_card_info_text_margin = 0x7f0700fc;

  public static final int lb_basic_card_main_height = 0x7f0700fd;

  public static final int lb_basic_card_main_width = 0x7f0700fe;

  public static final int lb_basic_card_title_text_size = 0x7f0700ff;

  public static final int lb_browse_expanded_row_no_hovercard_bottom_padding = 0x7f070100;

  public static final int lb_browse_expanded_selected_row_top_padding = 0x7f070101;

  public static final int lb_browse_header_description_text_size = 0x7f070102;

  public static final int lb_browse_header_fading_length = 0x7f070103;

  public static final int lb_browse_header_height = 0x7f070104;

  public static final int lb_browse_header_padding_end = 0x7f070105;

  public static final int lb_browse_header_select_duration = 0x7f070106;

  public static final int lb_browse_header_select_scale = 0x7f070107;

  public static final int lb_browse_header_text_size = 0x7f070108;

  public static final int lb_browse_headers_vertical_spacing = 0x7f070109;

  public static final int lb_browse_headers_width = 0x7f07010a;

  public static final int lb_browse_headers_z = 0x7f07010b;

  public static final int lb_browse_item_horizontal_spacing = 0x7f07010c;

  public static final int lb_browse_item_vertical_spacing = 0x7f07010d;

  public static final int lb_browse_padding_bottom = 0x7f07010e;

  public static final int lb_browse_padding_end = 0x7f07010f;

  public static final int lb_browse_padding_start = 0x7f070110;

  public static final int lb_browse_padding_top = 0x7f070111;

  public static final int lb_browse_row_hovercard_description_font_size = 0x7f070112;

  public static final int lb_browse_row_hovercard_max_width = 0x7f070113;

  public static final int lb_browse_row_hovercard_title_font_size = 0x7f070114;

  public static final int lb_browse_rows_fading_edge = 0x7f070115;

  public static final int lb_browse_rows_margin_start = 0x7f070116;

  public static final int lb_browse_rows_margin_top = 0x7f070117;

  public static final int lb_browse_section_header_text_size = 0x7f070118;

  public static final int lb_browse_selected_row_top_padding = 0x7f070119;

  public static final int lb_browse_title_height = 0x7f07011a;

  public static final int lb_browse_title_icon_height = 0x7f07011b;

  public static final int lb_browse_title_icon_max_width = 0x7f07011c;

  public static final int lb_browse_title_text_size = 0x7f07011d;

  /**
   * The lb_control_ entries, 0x7f07011e to 0x7f070124, follow the same sorting:
   * lb_control_button_secondary_diameter sorts after lb_control_button_height because s follows h,
   * and so it gets the higher value 0x7f070120.
   */
  public static final int lb_control_button_diameter = 0x7f07011e;

  public static final int lb_control_button_height = 0x7f07011f;

  public static final int lb_control_button_secondary_diameter = 0x7f070120;

  public static final int lb_control_button_secondary_height = 0x7f070121;

  public static final int lb_control_button_text_size = 0x7f070122;

  public static final int lb_control_icon_height = 0x7f070123;

  public static final int lb_control_icon_width = 0x7f070124;

  public static final int lb_details_cover_drawable_parallax_movement = 0x7f070125;

  public static final int lb_details_description_body_line_spacing = 0x7f070126;

  public static final int lb_details_description_body_text_size = 0x7f070127;

  public static final int lb_details_description_subtitle_text_size = 0x7f070128;

  public static final int lb_details_description_title_baseline = 0x7f070129;

  public static final int lb_details_description_title_line_spacing = 0x7f07012a;

  public static final int lb_details_description_title_padding_adjust_bottom = 0x7f07012b;

  public static final int lb_details_description_title_padding_adjust_top = 0x7f07012c;

  public static final int lb_details_description_title_resized_text_size = 0x7f07012d;

  public static final int lb_details_description_title_text_size = 0x7f07012e;

  public static final int lb_details_description_under_subtitle_baseline_margin = 0x7f07012f;

  public static final int lb_details_description_under_title_baseline_margin = 0x7f070130;

  public static final int lb_details_overview_action_items_spacing = 0x7f070131;

  public static final int lb_details_overview_action_select_duration = 0x7f070132;

  public static final int lb_details_overview_actions_fade_size = 0x7f070133;

  public static final int lb_details_overview_actions_height = 0x7f070134;

  public static final int lb_details_overview_actions_padding_end = 0x7f070135;

  public static final int lb_details_overview_actions_padding_start = 0x7f070136;

  public static final int lb_details_overview_description_margin_bottom = 0x7f070137;

  public static final int lb_details_overview_description_margin_end = 0x7f070138;

  public static final int lb_details_overview_description_margin_start = 0x7f070139;

  public static final int lb_details_overview_description_margin_top = 0x7f07013a;

  public static final int lb_details_overview_height_large = 0x7f07013b;

  public static final int lb_details_overview_height_small = 0x7f07013c;

  public static final int lb_details_overview_image_margin_horizontal = 0x7f07013d;

  public static final int lb_details_overview_image_margin_vertical = 0x7f07013e;

  public static final int lb_details_overview_margin_bottom = 0x7f07013f;

  public static final int lb_details_overview_margin_end = 0x7f070140;

  public static final int lb_details_overview_margin_start = 0x7f070141;

  public static final int lb_details_overview_z = 0x7f070142;

  public static final int lb_details_rows_align_top = 0x7f070143;

  /**
   * Names with digits keep plain character order too: lb_details_rows_align_top (0x7f070143) sorts
   * before lb_details_v2_actions_height (0x7f070144) because r precedes v.
   */
  public static final int lb_details_v2_actions_height = 0x7f070144;

  public static final int lb_details_v2_align_pos_for_actions = 0x7f070145;

  public static final int lb_details_v2_align_pos_for_description = 0x7f070146;

  public static final int lb_details_v2_blank_height = 0x7f070147;

  public static final int lb_details_v2_card_height = 0x7f070148;

  public static final int lb_details_v2_description_margin_end = 0x7f070149;

  public static final int lb_details_v2_description_margin_start = 0x7f07014a;

  public static final int lb_details_v2_description_margin_top = 0x7f07014b;

  public static final int lb_details_v2_left = 0x7f07014c;

  public static final int lb_details_v2_logo_margin_start = 0x7f07014d;

  public static final int lb_details_v2_logo_max_height = 0x7f07014e;

  public static final int lb_details_v2_logo_max_width = 0x7f07014f;

  public static final int lb_error_image_max_height = 0x7f070150;

  public static final int lb_error_message_max_width = 0x7f070151;

  public static final int lb_error_message_text_size = 0x7f070152;

  public static final int lb_error_under_image_baseline_margin = 0x7f070153;

  public static final int lb_error_under_message_baseline_margin = 0x7f070154;

  /**
   * The guidedactions, guidedbuttonactions and guidedstep constants span 0x7f070155 to 0x7f070177,
   * and each is a distinct int. A map or SparseArray keyed by these fields therefore never has two
   * of them collide on the same key.
   */
  public static final int lb_guidedactions_elevation = 0x7f070155;

  public static final int lb_guidedactions_item_bottom_padding = 0x7f070156;

  public static final int lb_guidedactions_item_checkmark_diameter = 0x7f070157;

  public static final int lb_guidedactions_item_delimiter_padding = 0x7f070158;

  public static final int lb_guidedactions_item_description_font_size = 0x7f070159;

  public static final int lb_guidedactions_item_disabled_chevron_alpha = 0x7f07015a;

  public static final int lb_guidedactions_item_disabled_description_text_alpha = 0x7f07015b;

  public static final int lb_guidedactions_item_disabled_text_alpha = 0x7f07015c;

  public static final int lb_guidedactions_item_enabled_chevron_alpha = 0x7f07015d;

  public static final int lb_guidedactions_item_end_padding = 0x7f07015e;

  public static final int lb_guidedactions_item_icon_height = 0x7f07015f;

  public static final int lb_guidedactions_item_icon_width = 0x7f070160;

  public static final int lb_guidedactions_item_space_between_title_and_description = 0x7f070161;

  public static final int lb_guidedactions_item_start_padding = 0x7f070162;

  public static final int lb_guidedactions_item_text_width = 0x7f070163;

  public static final int lb_guidedactions_item_text_width_no_icon = 0x7f070164;

  public static final int lb_guidedactions_item_title_font_size = 0x7f070165;

  public static final int lb_guidedactions_item_top_padding = 0x7f070166;

  public static final int lb_guidedactions_item_unselected_description_text_alpha = 0x7f070167;

  public static final int lb_guidedactions_item_unselected_text_alpha = 0x7f070168;

  public static final int lb_guidedactions_list_padding_end = 0x7f070169;

  public static final int lb_guidedactions_list_padding_start = 0x7f07016a;

  public static final int lb_guidedactions_list_vertical_spacing = 0x7f07016b;

  public static final int lb_guidedactions_section_shadow_width = 0x7f07016c;

  public static final int lb_guidedactions_sublist_bottom_margin = 0x7f07016d;

  public static final int lb_guidedactions_sublist_padding_bottom = 0x7f07016e;

  public static final int lb_guidedactions_sublist_padding_top = 0x7f07016f;

  public static final int lb_guidedactions_vertical_padding = 0x7f070170;

  public static final int lb_guidedactions_width_weight = 0x7f070171;

  public static final int lb_guidedactions_width_weight_two_panels = 0x7f070172;

  public static final int lb_guidedbuttonactions_width_weight = 0x7f070173;

  public static final int lb_guidedstep_height_weight = 0x7f070174;

  public static final int lb_guidedstep_height_weight_translucent = 0x7f070175;

  public static final int lb_guidedstep_keyline = 0x7f070176;

  public static final int lb_guidedstep_slide_ime_distance = 0x7f070177;

  public static final int lb_list_row_height = 0x7f070178;

  public static final int lb_material_shadow_details_z = 0x7f070179;

  public static final int lb_material_shadow_focused_z = 0x7f07017a;

  public static final int lb_material_shadow_normal_z = 0x7f07017b;

  public static final int lb_onboarding_content_margin_bottom = 0x7f07017c;

  public static final int lb_onboarding_content_margin_top = 0x7f07017d;

  public static final int lb_onboarding_content_width = 0x7f07017e;

  public static final int lb_onboarding_header_height = 0x7f07017f;

  public static final int lb_onboarding_header_margin_top = 0x7f070180;

  public static final int lb_onboarding_navigation_height = 0x7f070181;

  public static final int lb_onboarding_start_button_height = 0x7f070182;

  public static final int lb_onboarding_start_button_margin_bottom = 0x7f070183;

  public static final int lb_onboarding_start_button_translation_offset = 0x7f070184;

  public static final int lb_page_indicator_arrow_gap = 0x7f070185;

  public static final int lb_page_indicator_arrow_radius = 0x7f070186;

  public static final int lb_page_indicator_arrow_shadow_offset = 0x7f070187;

  public static final int lb_page_indicator_arrow_shadow_radius = 0x7f070188;

  public static final int lb_page_indicator_dot_gap = 0x7f070189;

  public static final int lb_page_indicator_dot_radius = 0x7f07018a;

  /**
   * The lb_playback_ entries span 0x7f07018b to 0x7f0701bc. A reference such as
   * R$dimen.lb_playback_controls_z compiles to the literal 0x7f070194 in the calling class, so
   * searching compiled classes for the field name will not find that use.
   */
  public static final int lb_playback_controls_card_height = 0x7f07018b;

  public static final int lb_playback_controls_child_margin_bigger = 0x7f07018c;

  public static final int lb_playback_controls_child_margin_biggest = 0x7f07018d;

  public static final int lb_playback_controls_child_margin_default = 0x7f07018e;

  public static final int lb_playback_controls_margin_bottom = 0x7f07018f;

  public static final int lb_playback_controls_margin_end = 0x7f070190;

  public static final int lb_playback_controls_margin_start = 0x7f070191;

  public static final int lb_playback_controls_padding_bottom = 0x7f070192;

  public static final int lb_playback_controls_time_text_size = 0x7f070193;

  public static final int lb_playback_controls_z = 0x7f070194;

  public static final int lb_playback_current_time_margin_start = 0x7f070195;

  public static final int lb_playback_description_margin_end = 0x7f070196;

  public static final int lb_playback_description_margin_start = 0x7f070197;

  public static final int lb_playback_description_margin_top = 0x7f070198;

  public static final int lb_playback_major_fade_translate_y = 0x7f070199;

  public static final int lb_playback_media_item_radio_icon_size = 0x7f07019a;

  public static final int lb_playback_media_radio_width_with_padding = 0x7f07019b;

  public static final int lb_playback_media_row_details_selector_width = 0x7f07019c;

  public static final int lb_playback_media_row_horizontal_padding = 0x7f07019d;

  public static final int lb_playback_media_row_radio_selector_width = 0x7f07019e;

  public static final int lb_playback_media_row_selector_round_rect_radius = 0x7f07019f;

  public static final int lb_playback_media_row_separator_height = 0x7f0701a0;

  public static final int lb_playback_minor_fade_translate_y = 0x7f0701a1;

  public static final int lb_playback_now_playing_bar_height = 0x7f0701a2;

  public static final int lb_playback_now_playing_bar_left_margin = 0x7f0701a3;

  public static final int lb_playback_now_playing_bar_margin = 0x7f0701a4;

  public static final int lb_playback_now_playing_bar_top_margin = 0x7f0701a5;

  public static final int lb_playback_now_playing_bar_width = 0x7f0701a6;

  public static final int lb_playback_now_playing_view_size = 0x7f0701a7;

  public static final int lb_playback_other_rows_center_to_bottom = 0x7f0701a8;

  public static final int lb_playback_play_icon_size = 0x7f0701a9;

  public static final int lb_playback_time_padding_top = 0x7f0701aa;

  public static final int lb_playback_total_time_margin_end = 0x7f0701ab;

  public static final int lb_playback_transport_control_info_margin_bottom = 0x7f0701ac;

  public static final int lb_playback_transport_control_row_padding_bottom = 0x7f0701ad;

  public static final int lb_playback_transport_controlbar_margin_start = 0x7f0701ae;

  public static final int lb_playback_transport_hero_thumbs_height = 0x7f0701af;

  public static final int lb_playback_transport_hero_thumbs_width = 0x7f0701b0;

  public static final int lb_playback_transport_image_height = 0x7f0701b1;

  public static final int lb_playback_transport_image_margin_end = 0x7f0701b2;

  public static final int lb_playback_transport_progressbar_active_bar_height = 0x7f0701b3;

  public static final int lb_playback_transport_progressbar_active_radius = 0x7f0701b4;

  public static final int lb_playback_transport_progressbar_bar_height = 0x7f0701b5;

  public static final int lb_playback_transport_progressbar_height = 0x7f0701b6;

  public static final int lb_playback_transport_thumbs_bottom_margin = 0x7f0701b7;

  public static final int lb_playback_transport_thumbs_height = 0x7f0701b8;

  public static final int lb_playback_transport_thumbs_margin = 0x7f0701b9;

  public static final int lb_playback_transport_thumbs_width = 0x7f0701ba;

  public static final int lb_playback_transport_time_margin = 0x7f0701bb;

  public static final int lb_playback_transport_time_margin_top = 0x7f0701bc;

  public static final int lb_rounded_rect_corner_radius = 0x7f0701bd;

  /**
   * The lb_search_bar_ constants occupy 0x7f0701be through 0x7f0701cf in name order. The
   * lb_search_browse_ and lb_search_orb_ fields that follow continue the same rising sequence up
   * to 0x7f0701d8.
   */
  public static final int lb_search_bar_edit_text_margin_start = 0x7f0701be;

  public static final int lb_search_bar_height = 0x7f0701bf;

  public static final int lb_search_bar_hint_margin_start = 0x7f0701c0;

  public static final int lb_search_bar_icon_height = 0x7f0701c1;

  public static final int lb_search_bar_icon_margin_start = 0x7f0701c2;

  public static final int lb_search_bar_icon_width = 0x7f0701c3;

  public static final int lb_search_bar_inner_margin_bottom = 0x7f0701c4;

  public static final int lb_search_bar_inner_margin_top = 0x7f0701c5;

  public static final int lb_search_bar_items_height = 0x7f0701c6;

  public static final int lb_search_bar_items_layout_margin_top = 0x7f0701c7;

  public static final int lb_search_bar_items_margin_start = 0x7f0701c8;

  public static final int lb_search_bar_items_width = 0x7f0701c9;

  public static final int lb_search_bar_padding_start = 0x7f0701ca;

  public static final int lb_search_bar_padding_top = 0x7f0701cb;

  public static final int lb_search_bar_speech_orb_margin_start = 0x7f0701cc;

  public static final int lb_search_bar_speech_orb_size = 0x7f0701cd;

  public static final int lb_search_bar_text_size = 0x7f0701ce;

  public static final int lb_search_bar_unfocused_text_size = 0x7f0701cf;

  public static final int lb_search_browse_row_padding_start = 0x7f0701d0;

  public static final int lb_search_browse_rows_align_top = 0x7f0701d1;

  public static final int lb_search_orb_focused_z = 0x7f0701d2;

  public static final int lb_search_orb_margin_bottom = 0x7f0701d3;

  public static final int lb_search_orb_margin_end = 0x7f0701d4;

  public static final int lb_search_orb_margin_start = 0x7f0701d5;

  public static final int lb_search_orb_margin_top = 0x7f0701d6;

  public static final int lb_search_orb_size = 0x7f0701d7;

  public static final int lb_search_orb_unfocused_z = 0x7f0701d8;

  /**
   * This field closes the lb_ run at 0x7f0701d9. The next field jumps to 0x7f0702f9, which is the
   * widest gap between neighbouring values in this class.
   */
  public static final int lb_vertical_grid_padding_bottom = 0x7f0701d9;

  /**
   * The notification_ constants run from 0x7f0702f9 to 0x7f070307, each one greater than the field
   * before it.
   */
  public static final int notification_action_icon_size = 0x7f0702f9;

  public static final int notification_action_text_size = 0x7f0702fa;

  public static final int notification_big_circle_margin = 0x7f0702fb;

  public static final int notification_content_margin_start = 0x7f0702fc;

  public static final int notification_large_icon_height = 0x7f0702fd;

  public static final int notification_large_icon_width = 0x7f0702fe;

  public static final int notification_main_column_padding_top = 0x7f0702ff;

  public static final int notification_media_narrow_margin = 0x7f070300;

  public static final int notification_right_icon_size = 0x7f070301;

  public static final int notification_right_side_padding_top = 0x7f070302;

  public static final int notification_small_icon_background_padding = 0x7f070303;

  public static final int notification_small_icon_size_as_large = 0x7f070304;

  public static final int notification_subtext_size = 0x7f070305;

  public static final int notification_top_pad = 0x7f070306;

  public static final int notification_top_pad_large_text = 0x7f070307;

  /**
   * The picker_ constants take 0x7f07031d to 0x7f070320 with no gap between them. They sit after a
   * jump from 0x7f070307, so they cannot be reached by counting on from the notification_ values.
   */
  public static final int picker_column_horizontal_padding = 0x7f07031d;

  public static final int picker_item_height = 0x7f07031e;

  public static final int picker_item_spacing = 0x7f07031f;

  public static final int picker_separator_horizontal_padding = 0x7f070320;

  /**
   * The subtitle_ constants, 0x7f070348 to 0x7f07034b, hold the highest values in the class. They
   * sort last because s follows every other leading letter used here.
   */
  public static final int subtitle_corner_radius = 0x7f070348;

  public static final int subtitle_outline_width = 0x7f070349;

  public static final int subtitle_shadow_offset = 0x7f07034a;

  public static final int subtitle_shadow_radius = 0x7f07034b;

  /**
   * The constructor is private and empty, so no instance can be created from outside the class,
   * and nothing inside calls it either. The type acts only as a namespace for the static
   * constants.
   */
  private R$dimen() {
  }
}
