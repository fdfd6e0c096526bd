/*
 * Holds named int constants for drawable entries and has the same shape as the dimension table:
 * public static final fields with literal values that javac inlines into callers, plus a private
 * constructor. Values rise strictly with the names from 0x7f08024b to 0x7f0802bb, so they never
 * coincide with one another. They also never coincide with any value in R$dimen, whose range lies
 * wholly below 0x7f08024b.
 */
package com.jakewharton.rxbinding3.leanback;

/**
 * The class is final and cannot be instantiated, like R$dimen. Its binary name
 * com.jakewharton.rxbinding3.leanback.R$drawable is the one a class named drawable nested inside R
 * would have, so reflection by that string finds this class.
 */
public final class R$drawable {
  /**
   * The fifty lb_ drawables occupy 0x7f08024b through 0x7f08027c one after another, so each field
   * in this run is exactly one greater than the field before it.
   */
  public static final int lb_action_bg = 0x7f08024b;

  public static final int lb_action_bg_focused = 0x7f08024c;

  public static final int lb_background = 0x7f08024d;

  public static final int lb_card_foreground = 0x7f08024e;

  public static final int lb_card_shadow_focused = 0x7f08024f;

  public static final int lb_card_shadow_normal = 0x7f080250;

  public static final int lb_control_button_primary = 0x7f080251;

  public static final int lb_control_button_secondary = 0x7f080252;

  public static final int lb_headers_right_fading = 0x7f080253;

  public static final int lb_ic_actions_right_arrow = 0x7f080254;

  public static final int lb_ic_cc = 0x7f080255;

  public static final int lb_ic_fast_forward = 0x7f080256;

  public static final int lb_ic_fast_rewind = 0x7f080257;

  public static final int lb_ic_guidedactions_item_chevron = 0x7f080258;

  public static final int lb_ic_hq = 0x7f080259;

  public static final int lb_ic_in_app_search = 0x7f08025a;

  public static final int lb_ic_loop = 0x7f08025b;

  public static final int lb_ic_loop_one = 0x7f08025c;

  public static final int lb_ic_more = 0x7f08025d;

  public static final int lb_ic_nav_arrow = 0x7f08025e;

  public static final int lb_ic_pause = 0x7f08025f;

  public static final int lb_ic_pip = 0x7f080260;

  public static final int lb_ic_play = 0x7f080261;

  public static final int lb_ic_play_fit = 0x7f080262;

  public static final int lb_ic_playback_loop = 0x7f080263;

  public static final int lb_ic_replay = 0x7f080264;

  public static final int lb_ic_sad_cloud = 0x7f080265;

  public static final int lb_ic_search_mic = 0x7f080266;

  public static final int lb_ic_search_mic_out = 0x7f080267;

  public static final int lb_ic_shuffle = 0x7f080268;

  public static final int lb_ic_skip_next = 0x7f080269;

  public static final int lb_ic_skip_previous = 0x7f08026a;

  public static final int lb_ic_stop = 0x7f08026b;

  public static final int lb_ic_thumb_down = 0x7f08026c;

  public static final int lb_ic_thumb_down_outline = 0x7f08026d;

  public static final int lb_ic_thumb_up = 0x7f08026e;

  public static final int lb_ic_thumb_up_outline = 0x7f08026f;

  public static final int lb_in_app_search_bg = 0x7f080270;

  public static final int lb_in_app_search_shadow_focused = 0x7f080271;

  public static final int lb_in_app_search_shadow_normal = 0x7f080272;

  public static final int lb_onboarding_start_button_background = 0x7f080273;

  public static final int lb_playback_now_playing_bar = 0x7f080274;

  public static final int lb_playback_progress_bar = 0x7f080275;

  public static final int lb_search_orb = 0x7f080276;

  public static final int lb_selectable_item_rounded_rect = 0x7f080277;

  public static final int lb_speech_orb = 0x7f080278;

  public static final int lb_text_dot_one = 0x7f080279;

  public static final int lb_text_dot_one_small = 0x7f08027a;

  public static final int lb_text_dot_two = 0x7f08027b;

  public static final int lb_text_dot_two_small = 0x7f08027c;

  /**
   * notification_action_background takes 0x7f0802af and the next field takes 0x7f0802b1, so no
   * constant in this class has the value 0x7f0802b0. A lookup computed as a neighbour's value plus
   * or minus one would land on an identifier that nothing here names.
   */
  public static final int notification_action_background = 0x7f0802af;

  public static final int notification_bg = 0x7f0802b1;

  public static final int notification_bg_low = 0x7f0802b2;

  public static final int notification_bg_low_normal = 0x7f0802b3;

  public static final int notification_bg_low_pressed = 0x7f0802b4;

  public static final int notification_bg_normal = 0x7f0802b5;

  public static final int notification_bg_normal_pressed = 0x7f0802b6;

  public static final int notification_icon_background = 0x7f0802b7;

  public static final int notification_template_icon_bg = 0x7f0802b8;

  public static final int notification_template_icon_low_bg = 0x7f0802b9;

  public static final int notification_tile_bg = 0x7f0802ba;

  /**
   * This field holds the highest value in the class, 0x7f0802bb. It sorts last because, after the
   * shared prefix notif, the y of notify follows the i of notification.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f0802bb;

  /**
   * This constructor is private and empty like the one in R$dimen, so the constants can be read
   * only statically.
   */
  private R$drawable() {
  }
}
