/*
 * Maps 763 layout names to the int IDs that Android's resource system uses to find each layout,
 * one public static final int per name. Code can then pass a layout to calls such as
 * LayoutInflater.inflate or Activity.setContentView as a constant instead of a name. Each value
 * packs three parts: a top byte of 0x7f, a next byte of 0x0b shared by every entry, and a 16-bit
 * entry index. That index runs from 0x0000 to 0x02fa as the names climb in ASCII order. There are
 * no methods, no mutable state and no call order to keep.
 */
package com.weltario.cooler;

/**
 * The class is final and its only constructor is private, so it can neither be subclassed nor
 * instantiated from outside. Every field is static, final and set by a constant expression, so
 * javac copies the literal into each class that reads it. A caller compiled against an older copy
 * therefore keeps the old numbers until it is recompiled. The fields can also serve as case labels
 * in a switch.
 */
public final class R$layout {
  /**
   * Entry index 0, the lowest here, gives 0x7f0b0000 = 127 × 16,777,216 + 11 × 65,536 =
   * 2,131,427,328. Names that start with an underscore come first because '_' (0x5F) sorts before
   * every lowercase letter (0x61 and up). The full value is still nonzero, which matters because
   * the platform treats 0 as "no resource". Only the low 16 bits are zero here.
   */
  public static final int _xpopup_adapter_text = 0x7f0b0000;

  /**
   * Each later name adds exactly one to the low half, so a constant's value is 0x7f0b0000 plus its
   * zero-based position in this list. Here that is 0x7f0b0000 + 1. No two fields share a value, so
   * each number resolves to one layout only.
   */
  public static final int _xpopup_attach_impl_list = 0x7f0b0001;

  public static final int _xpopup_attach_popup_view = 0x7f0b0002;

  public static final int _xpopup_bottom_popup_view = 0x7f0b0003;

  public static final int _xpopup_center_impl_confirm = 0x7f0b0004;

  public static final int _xpopup_center_impl_list = 0x7f0b0005;

  public static final int _xpopup_center_impl_loading = 0x7f0b0006;

  public static final int _xpopup_center_popup_view = 0x7f0b0007;

  /**
   * Index 8 sorts between _xpopup_center_popup_view and _xpopup_drawer_popup_view by plain
   * character order. 'center' precedes 'divider' because 'c' < 'd', and 'divider' precedes
   * 'drawer' because 'i' < 'r'.
   */
  public static final int _xpopup_divider = 0x7f0b0008;

  public static final int _xpopup_drawer_popup_view = 0x7f0b0009;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0b000a;

  /**
   * Index 11 (0x0b) is the last of the twelve underscore-led names. Its low byte happens to equal
   * the type byte 0x0b only because of its position; the two parts of the number are independent.
   */
  public static final int _xpopup_part_shadow_popup_view = 0x7f0b000b;

  /**
   * First of the abc_ run, at index 0x000c = 12, exactly one past the last underscore entry. The
   * abc_ group holds 28 names at indexes 12 to 39 (0x0c to 0x27).
   */
  public static final int abc_action_bar_title_item = 0x7f0b000c;

  public static final int abc_action_bar_up_container = 0x7f0b000d;

  public static final int abc_action_menu_item_layout = 0x7f0b000e;

  public static final int abc_action_menu_layout = 0x7f0b000f;

  public static final int abc_action_mode_bar = 0x7f0b0010;

  public static final int abc_action_mode_close_item_material = 0x7f0b0011;

  public static final int abc_activity_chooser_view = 0x7f0b0012;

  public static final int abc_activity_chooser_view_list_item = 0x7f0b0013;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0014;

  public static final int abc_alert_dialog_material = 0x7f0b0015;

  public static final int abc_alert_dialog_title_material = 0x7f0b0016;

  public static final int abc_cascading_menu_item_layout = 0x7f0b0017;

  public static final int abc_dialog_title_material = 0x7f0b0018;

  public static final int abc_expanded_menu_layout = 0x7f0b0019;

  public static final int abc_list_menu_item_checkbox = 0x7f0b001a;

  public static final int abc_list_menu_item_icon = 0x7f0b001b;

  public static final int abc_list_menu_item_layout = 0x7f0b001c;

  public static final int abc_list_menu_item_radio = 0x7f0b001d;

  public static final int abc_popup_menu_header_item_layout = 0x7f0b001e;

  public static final int abc_popup_menu_item_layout = 0x7f0b001f;

  public static final int abc_screen_content_include = 0x7f0b0020;

  public static final int abc_screen_simple = 0x7f0b0021;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0022;

  public static final int abc_screen_toolbar = 0x7f0b0023;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0024;

  public static final int abc_search_view = 0x7f0b0025;

  /**
   * Index 38 (0x26) is a separate constant from select_dialog_item_material further down, at index
   * 724 (0x2d4). Names built from similar words in another order get unrelated numbers, so using
   * one in place of the other inflates a different layout without any error.
   */
  public static final int abc_select_dialog_material = 0x7f0b0026;

  /**
   * Index 39 closes the abc_ run. Every abc_ name sorts before every act_ name because the second
   * characters compare 'b' < 'c'.
   */
  public static final int abc_tooltip = 0x7f0b0027;

  /**
   * Start of the act_ group: 20 names at indexes 40 to 59 (0x28 to 0x3b). All act_ entries come
   * before all activity_ entries because at the fourth character '_' (0x5F) is lower than 'i'
   * (0x69).
   */
  public static final int act_account_cancellation = 0x7f0b0028;

  public static final int act_account_sercurity = 0x7f0b0029;

  public static final int act_app_info = 0x7f0b002a;

  public static final int act_app_manager = 0x7f0b002b;

  public static final int act_clean = 0x7f0b002c;

  public static final int act_display_settings = 0x7f0b002d;

  public static final int act_feedback = 0x7f0b002e;

  public static final int act_feedback_result = 0x7f0b002f;

  public static final int act_flashlight = 0x7f0b0030;

  public static final int act_login = 0x7f0b0031;

  public static final int act_member = 0x7f0b0032;

  public static final int act_notification_clean = 0x7f0b0033;

  public static final int act_quick_lock = 0x7f0b0034;

  public static final int act_siren = 0x7f0b0035;

  public static final int act_uninstall_confirm = 0x7f0b0036;

  public static final int act_update_name = 0x7f0b0037;

  public static final int act_user_about = 0x7f0b0038;

  public static final int act_user_set = 0x7f0b0039;

  public static final int act_userinfo_list = 0x7f0b003a;

  public static final int act_userinfo_list_des = 0x7f0b003b;

  /**
   * Start of the activity_ group: 36 names at indexes 60 to 95 (0x3c to 0x5f). It is the largest
   * block so far, and it alone decides where every later index starts.
   */
  public static final int activity_check_temp = 0x7f0b003c;

  public static final int activity_clean_battery_info = 0x7f0b003d;

  public static final int activity_clean_scan = 0x7f0b003e;

  public static final int activity_clean_very_battery = 0x7f0b003f;

  public static final int activity_cleaning = 0x7f0b0040;

  public static final int activity_clear_memory_gif = 0x7f0b0041;

  public static final int activity_clip_image = 0x7f0b0042;

  /**
   * Index 67 (0x43) sits directly before activity_cooling_record_settings at index 68. A name that
   * is a prefix of another sorts ahead of it, so the shorter name takes the lower number.
   */
  public static final int activity_cooling_record = 0x7f0b0043;

  public static final int activity_cooling_record_settings = 0x7f0b0044;

  public static final int activity_cpu_cooler = 0x7f0b0045;

  public static final int activity_cpu_cooler_gif = 0x7f0b0046;

  public static final int activity_cpu_cooler_result = 0x7f0b0047;

  public static final int activity_cpu_speed_up_gif = 0x7f0b0048;

  public static final int activity_csj_splash = 0x7f0b0049;

  public static final int activity_data_charts = 0x7f0b004a;

  public static final int activity_file_display = 0x7f0b004b;

  public static final int activity_future_weather_detail = 0x7f0b004c;

  public static final int activity_gif_cooler_result = 0x7f0b004d;

  public static final int activity_gif_result = 0x7f0b004e;

  public static final int activity_honor_ads_web_common = 0x7f0b004f;

  public static final int activity_honor_ads_web_permissions = 0x7f0b0050;

  public static final int activity_hygrometer = 0x7f0b0051;

  public static final int activity_ignore_setting = 0x7f0b0052;

  public static final int activity_image_select = 0x7f0b0053;

  public static final int activity_light_meter = 0x7f0b0054;

  public static final int activity_lock_screen = 0x7f0b0055;

  public static final int activity_main_tab = 0x7f0b0056;

  public static final int activity_matisse = 0x7f0b0057;

  public static final int activity_media_preview = 0x7f0b0058;

  public static final int activity_preview = 0x7f0b0059;

  public static final int activity_sel = 0x7f0b005a;

  public static final int activity_splash_common = 0x7f0b005b;

  public static final int activity_tuia = 0x7f0b005c;

  public static final int activity_web_tree_active = 0x7f0b005d;

  public static final int activity_web_yx = 0x7f0b005e;

  public static final int activity_x5 = 0x7f0b005f;

  /**
   * Index 96 (0x60) follows activity_x5 because 'ad_' beats 'act' at the second character ('c' <
   * 'd'). adapter_camera comes next because at the third character '_' precedes 'a'.
   */
  public static final int ad_view_floating = 0x7f0b0060;

  public static final int adapter_camera = 0x7f0b0061;

  public static final int adapter_folder = 0x7f0b0062;

  public static final int adapter_images_item = 0x7f0b0063;

  public static final int album_list_item = 0x7f0b0064;

  public static final int bottom_share_layout = 0x7f0b0065;

  public static final int csj_native_ad = 0x7f0b0066;

  public static final int custom_dialog = 0x7f0b0067;

  /**
   * Start of the design_ group: 15 names at indexes 104 to 118 (0x68 to 0x76). Their neighbours
   * custom_dialog (103) and dialog_clean_success (119) bracket the run.
   */
  public static final int design_bottom_navigation_item = 0x7f0b0068;

  public static final int design_bottom_sheet_dialog = 0x7f0b0069;

  public static final int design_layout_snackbar = 0x7f0b006a;

  public static final int design_layout_snackbar_include = 0x7f0b006b;

  public static final int design_layout_tab_icon = 0x7f0b006c;

  public static final int design_layout_tab_text = 0x7f0b006d;

  public static final int design_menu_item_action_area = 0x7f0b006e;

  public static final int design_navigation_item = 0x7f0b006f;

  public static final int design_navigation_item_header = 0x7f0b0070;

  public static final int design_navigation_item_separator = 0x7f0b0071;

  public static final int design_navigation_item_subheader = 0x7f0b0072;

  public static final int design_navigation_menu = 0x7f0b0073;

  public static final int design_navigation_menu_item = 0x7f0b0074;

  public static final int design_text_input_end_icon = 0x7f0b0075;

  public static final int design_text_input_start_icon = 0x7f0b0076;

  /**
   * Start of the dialog_ group: six names at indexes 119 to 124. The group follows design_ because
   * 'e' < 'i' at the second character. dlg_loading then takes index 125 because 'i' < 'l'.
   */
  public static final int dialog_clean_success = 0x7f0b0077;

  public static final int dialog_permission_request = 0x7f0b0078;

  public static final int dialog_permission_tip = 0x7f0b0079;

  public static final int dialog_process_detail = 0x7f0b007a;

  public static final int dialog_remove_ad_success = 0x7f0b007b;

  public static final int dialog_zfbred = 0x7f0b007c;

  public static final int dlg_loading = 0x7f0b007d;

  /**
   * Index 126 (0x7e). The three frag_ names (126 to 128) precede the three fragment_ names (129 to
   * 131) because at the fifth character '_' is lower than 'm'.
   */
  public static final int frag_cooler = 0x7f0b007e;

  public static final int frag_mine = 0x7f0b007f;

  public static final int frag_tools = 0x7f0b0080;

  public static final int fragment_good_list = 0x7f0b0081;

  public static final int fragment_media_selection = 0x7f0b0082;

  public static final int fragment_preview_item = 0x7f0b0083;

  /**
   * Start of the hiad_ group: 49 names at indexes 132 to 180 (0x84 to 0xb4). The names are used
   * here as they stand.
   */
  public static final int hiad_activity_compliance = 0x7f0b0084;

  public static final int hiad_activity_feedback = 0x7f0b0085;

  public static final int hiad_activity_share = 0x7f0b0086;

  public static final int hiad_ad_label_source = 0x7f0b0087;

  public static final int hiad_ad_label_source_with_click = 0x7f0b0088;

  public static final int hiad_advertiser_info_dialog = 0x7f0b0089;

  public static final int hiad_ar_view = 0x7f0b008a;

  public static final int hiad_choices_feedback = 0x7f0b008b;

  public static final int hiad_choices_item = 0x7f0b008c;

  public static final int hiad_choices_whythisad = 0x7f0b008d;

  public static final int hiad_choices_whythisad_root = 0x7f0b008e;

  public static final int hiad_choices_wrapper = 0x7f0b008f;

  public static final int hiad_compliance_choice_view = 0x7f0b0090;

  public static final int hiad_domestic_dsa_view = 0x7f0b0091;

  public static final int hiad_feedback_unlike_label_item = 0x7f0b0092;

  public static final int hiad_feedback_view = 0x7f0b0093;

  public static final int hiad_feedback_viewstub = 0x7f0b0094;

  public static final int hiad_layout_splash_pro = 0x7f0b0095;

  public static final int hiad_layout_splash_swipe = 0x7f0b0096;

  public static final int hiad_layout_splash_swipe_click = 0x7f0b0097;

  public static final int hiad_layout_splash_twist = 0x7f0b0098;

  public static final int hiad_layout_splash_twist_click = 0x7f0b0099;

  public static final int hiad_loading_dialog_content = 0x7f0b009a;

  public static final int hiad_multi_ads_template_view = 0x7f0b009b;

  public static final int hiad_native_pure_video_view = 0x7f0b009c;

  public static final int hiad_native_video_control_panel = 0x7f0b009d;

  public static final int hiad_native_video_view = 0x7f0b009e;

  public static final int hiad_open_app_dialog = 0x7f0b009f;

  public static final int hiad_permission_dialog_child_item = 0x7f0b00a0;

  public static final int hiad_permission_dialog_cotent = 0x7f0b00a1;

  public static final int hiad_permission_dialog_parent_item = 0x7f0b00a2;

  public static final int hiad_placement_pure_video_view = 0x7f0b00a3;

  public static final int hiad_splash_ad_source = 0x7f0b00a4;

  public static final int hiad_splash_ad_source_with_click = 0x7f0b00a5;

  public static final int hiad_splash_linked_video_view = 0x7f0b00a6;

  public static final int hiad_surfaceview_video = 0x7f0b00a7;

  public static final int hiad_transparency_dialog = 0x7f0b00a8;

  public static final int hiad_transparency_dialog_splash = 0x7f0b00a9;

  public static final int hiad_view_adchoice_root = 0x7f0b00aa;

  public static final int hiad_view_banner_ad = 0x7f0b00ab;

  public static final int hiad_view_image_ad = 0x7f0b00ac;

  public static final int hiad_view_skip_button = 0x7f0b00ad;

  public static final int hiad_view_splash_ad = 0x7f0b00ae;

  public static final int hiad_view_stub_logo = 0x7f0b00af;

  public static final int hiad_view_tv_splash_ad = 0x7f0b00b0;

  public static final int hiad_view_tv_splash_ad_elderly = 0x7f0b00b1;

  public static final int hiad_view_video = 0x7f0b00b2;

  public static final int hiad_window_image_layout = 0x7f0b00b3;

  public static final int hiad_wls_view = 0x7f0b00b4;

  /**
   * Start of the honor_ads_ group: 158 names at indexes 181 to 338 (0xb5 to 0x152). Because the
   * indexes run in name order, the group's members sit next to each other only as long as nothing
   * else sorts between them.
   */
  public static final int honor_ads_ad_action_style_capsule = 0x7f0b00b5;

  public static final int honor_ads_ad_action_style_double_ring = 0x7f0b00b6;

  public static final int honor_ads_ad_action_style_round = 0x7f0b00b7;

  public static final int honor_ads_ad_source_logo_view = 0x7f0b00b8;

  public static final int honor_ads_banner_4_flat_picture_both = 0x7f0b00b9;

  public static final int honor_ads_banner_coupon_layout_four = 0x7f0b00ba;

  public static final int honor_ads_banner_coupon_layout_one = 0x7f0b00bb;

  public static final int honor_ads_banner_coupon_view = 0x7f0b00bc;

  public static final int honor_ads_banner_flag_close = 0x7f0b00bd;

  public static final int honor_ads_banner_picture = 0x7f0b00be;

  public static final int honor_ads_banner_picture_download = 0x7f0b00bf;

  public static final int honor_ads_banner_picturetext = 0x7f0b00c0;

  public static final int honor_ads_banner_picturetext_download = 0x7f0b00c1;

  public static final int honor_ads_base_player_layout = 0x7f0b00c2;

  public static final int honor_ads_close_view = 0x7f0b00c3;

  public static final int honor_ads_dislike_item_text = 0x7f0b00c4;

  public static final int honor_ads_dislike_layout = 0x7f0b00c5;

  public static final int honor_ads_hnprogressbutton_layout = 0x7f0b00c6;

  public static final int honor_ads_install_notify_bottom_layout = 0x7f0b00c7;

  public static final int honor_ads_install_notify_confirm_layout = 0x7f0b00c8;

  public static final int honor_ads_interstitial_activity_template_four = 0x7f0b00c9;

  public static final int honor_ads_interstitial_activity_template_one = 0x7f0b00ca;

  public static final int honor_ads_interstitial_activity_template_three = 0x7f0b00cb;

  public static final int honor_ads_interstitial_activity_template_two = 0x7f0b00cc;

  public static final int honor_ads_interstitial_countdown_close = 0x7f0b00cd;

  public static final int honor_ads_interstitial_coupon_view = 0x7f0b00ce;

  public static final int honor_ads_interstitial_img_container = 0x7f0b00cf;

  public static final int honor_ads_interstitial_template_four_picture_text_download = 0x7f0b00d0;

  public static final int honor_ads_interstitial_template_four_picture_text_non_download = 0x7f0b00d1;

  public static final int honor_ads_interstitial_template_one_picture_text_download = 0x7f0b00d2;

  public static final int honor_ads_interstitial_template_one_picture_text_non_download = 0x7f0b00d3;

  public static final int honor_ads_interstitial_template_two_or_three_picture_text_download = 0x7f0b00d4;

  public static final int honor_ads_interstitial_template_two_or_three_picture_text_non_download = 0x7f0b00d5;

  public static final int honor_ads_interstitial_video_container = 0x7f0b00d6;

  public static final int honor_ads_interstitial_video_error_layout_land = 0x7f0b00d7;

  public static final int honor_ads_interstitial_video_error_layout_vertical = 0x7f0b00d8;

  public static final int honor_ads_picture_text_app_001 = 0x7f0b00d9;

  public static final int honor_ads_picture_text_app_001_download = 0x7f0b00da;

  public static final int honor_ads_picture_text_big_001 = 0x7f0b00db;

  public static final int honor_ads_picture_text_big_001_download = 0x7f0b00dc;

  public static final int honor_ads_picture_text_big_002 = 0x7f0b00dd;

  public static final int honor_ads_picture_text_big_002_download = 0x7f0b00de;

  public static final int honor_ads_picture_text_big_003 = 0x7f0b00df;

  public static final int honor_ads_picture_text_big_003_download = 0x7f0b00e0;

  public static final int honor_ads_picture_text_big_004 = 0x7f0b00e1;

  public static final int honor_ads_picture_text_big_004_download = 0x7f0b00e2;

  public static final int honor_ads_picture_text_big_005 = 0x7f0b00e3;

  public static final int honor_ads_picture_text_big_005_download = 0x7f0b00e4;

  public static final int honor_ads_picture_text_box_banner = 0x7f0b00e5;

  public static final int honor_ads_picture_text_box_carousel_banner = 0x7f0b00e6;

  public static final int honor_ads_picture_text_box_carousel_banner_land = 0x7f0b00e7;

  public static final int honor_ads_picture_text_box_drawer = 0x7f0b00e8;

  public static final int honor_ads_picture_text_box_item = 0x7f0b00e9;

  public static final int honor_ads_picture_text_box_portal = 0x7f0b00ea;

  public static final int honor_ads_picture_text_box_portal_item = 0x7f0b00eb;

  public static final int honor_ads_picture_text_box_portal_recycler_item = 0x7f0b00ec;

  public static final int honor_ads_picture_text_box_recycler_item = 0x7f0b00ed;

  public static final int honor_ads_picture_text_coupon = 0x7f0b00ee;

  public static final int honor_ads_picture_text_download_and_close = 0x7f0b00ef;

  public static final int honor_ads_picture_text_feed_elements_five = 0x7f0b00f0;

  public static final int honor_ads_picture_text_feed_elements_five_link = 0x7f0b00f1;

  public static final int honor_ads_picture_text_feed_head_button_full = 0x7f0b00f2;

  public static final int honor_ads_picture_text_feed_head_button_full_coupon = 0x7f0b00f3;

  public static final int honor_ads_picture_text_feed_head_button_small_and_six = 0x7f0b00f4;

  public static final int honor_ads_picture_text_feed_head_button_small_flag = 0x7f0b00f5;

  public static final int honor_ads_picture_text_feed_head_button_small_no_closed = 0x7f0b00f6;

  public static final int honor_ads_picture_text_feed_head_button_small_no_closed_coupon = 0x7f0b00f7;

  public static final int honor_ads_picture_text_five_factor_brand = 0x7f0b00f8;

  public static final int honor_ads_picture_text_six_factor = 0x7f0b00f9;

  public static final int honor_ads_picture_text_six_factor_brand = 0x7f0b00fa;

  public static final int honor_ads_picture_text_small_001 = 0x7f0b00fb;

  public static final int honor_ads_picture_text_small_001_download = 0x7f0b00fc;

  public static final int honor_ads_picture_text_small_002 = 0x7f0b00fd;

  public static final int honor_ads_picture_text_small_002_download = 0x7f0b00fe;

  public static final int honor_ads_picture_text_three_001 = 0x7f0b00ff;

  /**
   * Index 256 = 0x0100. The count has outgrown one byte, but the entry field is 16 bits wide, so
   * the carry moves into the third hex byte while the type byte 0x0b stays as it is. Up to 65,536
   * entries fit before the field would overflow; 763 are used.
   */
  public static final int honor_ads_picture_text_three_001_download = 0x7f0b0100;

  public static final int honor_ads_picture_text_three_002 = 0x7f0b0101;

  public static final int honor_ads_picture_text_three_002_download = 0x7f0b0102;

  public static final int honor_ads_picture_text_three_003 = 0x7f0b0103;

  public static final int honor_ads_picture_text_three_003_download = 0x7f0b0104;

  public static final int honor_ads_picture_text_two_factor = 0x7f0b0105;

  public static final int honor_ads_picture_text_video_container = 0x7f0b0106;

  public static final int honor_ads_picture_text_video_container_top_volume_time = 0x7f0b0107;

  public static final int honor_ads_picture_text_video_container_top_volume_time_left = 0x7f0b0108;

  public static final int honor_ads_picture_text_video_reset_layout = 0x7f0b0109;

  public static final int honor_ads_picture_text_video_reset_layout_and_download_button = 0x7f0b010a;

  public static final int honor_ads_picture_text_video_reset_layout_app = 0x7f0b010b;

  public static final int honor_ads_picture_text_video_vertical_001 = 0x7f0b010c;

  public static final int honor_ads_picture_text_video_vertical_001_download = 0x7f0b010d;

  public static final int honor_ads_picture_text_video_vertical_002 = 0x7f0b010e;

  public static final int honor_ads_picture_text_video_vertical_002_download = 0x7f0b010f;

  public static final int honor_ads_picture_text_video_vertical_003 = 0x7f0b0110;

  public static final int honor_ads_picture_text_video_vertical_003_download = 0x7f0b0111;

  public static final int honor_ads_picture_text_video_volume_time_layout = 0x7f0b0112;

  public static final int honor_ads_progress_button_layout = 0x7f0b0113;

  public static final int honor_ads_reward_contain = 0x7f0b0114;

  public static final int honor_ads_reward_coupon_view = 0x7f0b0115;

  public static final int honor_ads_reward_guide = 0x7f0b0116;

  public static final int honor_ads_reward_guide_label_count_volume_close = 0x7f0b0117;

  public static final int honor_ads_reward_guide_volume_close = 0x7f0b0118;

  /**
   * Digits inside names sort character by character, not by numeric value. '1280_720_01' (index
   * 281) precedes '720_1280_02' (index 285) because '1' < '7'. The trailing numbers in these names
   * have no link to their indexes.
   */
  public static final int honor_ads_reward_horizontal_1280_720_01 = 0x7f0b0119;

  public static final int honor_ads_reward_horizontal_1280_720_01_download = 0x7f0b011a;

  public static final int honor_ads_reward_horizontal_1280_720_07 = 0x7f0b011b;

  public static final int honor_ads_reward_horizontal_1280_720_07_download = 0x7f0b011c;

  public static final int honor_ads_reward_horizontal_720_1280_02 = 0x7f0b011d;

  public static final int honor_ads_reward_horizontal_720_1280_02_download = 0x7f0b011e;

  public static final int honor_ads_reward_horizontal_720_1280_08 = 0x7f0b011f;

  public static final int honor_ads_reward_horizontal_720_1280_08_download = 0x7f0b0120;

  public static final int honor_ads_reward_immersive_brand_ad = 0x7f0b0121;

  public static final int honor_ads_reward_immersive_horizontal_09_or_10 = 0x7f0b0122;

  public static final int honor_ads_reward_immersive_horizontal_09_or_10_download = 0x7f0b0123;

  public static final int honor_ads_reward_immersive_horizontal_15_or_16 = 0x7f0b0124;

  public static final int honor_ads_reward_immersive_horizontal_15_or_16_download = 0x7f0b0125;

  public static final int honor_ads_reward_immersive_horizontal_15_or_16_five_ele = 0x7f0b0126;

  public static final int honor_ads_reward_immersive_portrait_11_or_12 = 0x7f0b0127;

  public static final int honor_ads_reward_immersive_portrait_11_or_12_download = 0x7f0b0128;

  public static final int honor_ads_reward_immersive_portrait_13_or_14 = 0x7f0b0129;

  public static final int honor_ads_reward_immersive_portrait_13_or_14_download = 0x7f0b012a;

  public static final int honor_ads_reward_label_count = 0x7f0b012b;

  public static final int honor_ads_reward_label_count_close_puzzle = 0x7f0b012c;

  public static final int honor_ads_reward_label_count_puzzle = 0x7f0b012d;

  public static final int honor_ads_reward_label_count_volume_close = 0x7f0b012e;

  public static final int honor_ads_reward_portrait_style1 = 0x7f0b012f;

  public static final int honor_ads_reward_portrait_style1_download = 0x7f0b0130;

  public static final int honor_ads_reward_portrait_style2 = 0x7f0b0131;

  public static final int honor_ads_reward_portrait_style2_download = 0x7f0b0132;

  public static final int honor_ads_reward_pt_play_finish = 0x7f0b0133;

  public static final int honor_ads_reward_pt_playfinish_download = 0x7f0b0134;

  public static final int honor_ads_reward_pt_style1_land = 0x7f0b0135;

  public static final int honor_ads_reward_pt_style1_land_download = 0x7f0b0136;

  public static final int honor_ads_reward_pt_style1_portrait = 0x7f0b0137;

  public static final int honor_ads_reward_pt_style1_portrait_download = 0x7f0b0138;

  public static final int honor_ads_reward_pt_style2_land = 0x7f0b0139;

  public static final int honor_ads_reward_pt_style2_land_download = 0x7f0b013a;

  public static final int honor_ads_reward_pt_style2_portrait = 0x7f0b013b;

  public static final int honor_ads_reward_pt_style2_portrait_download = 0x7f0b013c;

  public static final int honor_ads_reward_puzzle_close = 0x7f0b013d;

  public static final int honor_ads_reward_puzzle_layout = 0x7f0b013e;

  public static final int honor_ads_reward_puzzle_layout_download = 0x7f0b013f;

  public static final int honor_ads_reward_puzzle_picture_text_layout = 0x7f0b0140;

  public static final int honor_ads_reward_puzzle_picture_text_layout_download = 0x7f0b0141;

  public static final int honor_ads_reward_video_add_action_container = 0x7f0b0142;

  public static final int honor_ads_reward_video_container = 0x7f0b0143;

  public static final int honor_ads_reward_volume_close = 0x7f0b0144;

  public static final int honor_ads_splash_coupon_view = 0x7f0b0145;

  public static final int honor_ads_splash_view_ad = 0x7f0b0146;

  public static final int honor_ads_splash_view_ad_land = 0x7f0b0147;

  public static final int honor_ads_splash_view_ad_leave_blank = 0x7f0b0148;

  public static final int honor_ads_splash_view_small_ad = 0x7f0b0149;

  public static final int honor_ads_video_finish_layout_land = 0x7f0b014a;

  public static final int honor_ads_video_finish_layout_vertical = 0x7f0b014b;

  public static final int honor_ads_web_common_landingpage_bottom = 0x7f0b014c;

  public static final int honor_ads_web_common_landingpage_bottom_big_card = 0x7f0b014d;

  public static final int honor_ads_web_common_landingpage_bottom_medium_card = 0x7f0b014e;

  public static final int honor_ads_web_layout = 0x7f0b014f;

  public static final int honor_ads_web_scroll_layout = 0x7f0b0150;

  public static final int honor_ads_web_video_container = 0x7f0b0151;

  public static final int honor_ads_web_video_volume_time_layout = 0x7f0b0152;

  /**
   * The two include_ names take indexes 339 and 340 (0x153 and 0x154), between the honor_ads_
   * block and the item_ block.
   */
  public static final int include_ignore = 0x7f0b0153;

  public static final int include_memory_clean = 0x7f0b0154;

  /**
   * Start of the item_ group: 29 names at indexes 341 to 369 (0x155 to 0x171). item_clean_content
   * (347) precedes item_clean_content_wx (348) and item_clean_content_wx_smart (349) under the
   * prefix-first rule.
   */
  public static final int item_app_manager = 0x7f0b0155;

  public static final int item_big_file = 0x7f0b0156;

  public static final int item_child = 0x7f0b0157;

  public static final int item_clean_content = 0x7f0b0158;

  public static final int item_clean_content_wx = 0x7f0b0159;

  public static final int item_clean_content_wx_smart = 0x7f0b015a;

  public static final int item_clean_detail_content = 0x7f0b015b;

  public static final int item_clean_detail_header = 0x7f0b015c;

  public static final int item_clean_header = 0x7f0b015d;

  public static final int item_clean_item = 0x7f0b015e;

  public static final int item_clean_media = 0x7f0b015f;

  public static final int item_clean_video_detail_file = 0x7f0b0160;

  public static final int item_cleantypes = 0x7f0b0161;

  public static final int item_cooler_cpu = 0x7f0b0162;

  public static final int item_cooling_record = 0x7f0b0163;

  public static final int item_good = 0x7f0b0164;

  public static final int item_list_ignore_view = 0x7f0b0165;

  public static final int item_list_view = 0x7f0b0166;

  public static final int item_multi_media = 0x7f0b0167;

  /**
   * Index 360 (0x168) is unrelated in number to layout_new_notification (572) and to the
   * notification_ group starting at 701. Resolving a layout needs the exact constant, not a name
   * that merely looks related.
   */
  public static final int item_notification = 0x7f0b0168;

  public static final int item_parent = 0x7f0b0169;

  public static final int item_path = 0x7f0b016a;

  public static final int item_userinfo_list = 0x7f0b016b;

  public static final int item_video_hot_ks_view_container = 0x7f0b016c;

  public static final int item_video_hot_normal = 0x7f0b016d;

  public static final int item_weather_city_list = 0x7f0b016e;

  public static final int item_weather_live = 0x7f0b016f;

  public static final int item_weather_live_day = 0x7f0b0170;

  public static final int item_weather_search_city_list = 0x7f0b0171;

  /**
   * Start of the ksad_ group, the largest block here: 176 names at indexes 370 to 545 (0x172 to
   * 0x221). It follows item_ because 'i' < 'k'.
   */
  public static final int ksad_activity_ad_land_page = 0x7f0b0172;

  public static final int ksad_activity_ad_video_webview = 0x7f0b0173;

  public static final int ksad_activity_ad_webview = 0x7f0b0174;

  public static final int ksad_activity_apk_info_landscape = 0x7f0b0175;

  public static final int ksad_activity_feed_download = 0x7f0b0176;

  public static final int ksad_activity_fullscreen_native = 0x7f0b0177;

  public static final int ksad_activity_fullscreen_tk = 0x7f0b0178;

  public static final int ksad_activity_fullscreen_video_legacy = 0x7f0b0179;

  public static final int ksad_activity_land_page_horizontal = 0x7f0b017a;

  public static final int ksad_activity_landpage = 0x7f0b017b;

  public static final int ksad_activity_playable = 0x7f0b017c;

  public static final int ksad_activity_preview_topbar = 0x7f0b017d;

  public static final int ksad_activity_reward_neo = 0x7f0b017e;

  public static final int ksad_activity_reward_neo_native = 0x7f0b017f;

  public static final int ksad_activity_reward_preview = 0x7f0b0180;

  public static final int ksad_activity_reward_video_legacy = 0x7f0b0181;

  public static final int ksad_activity_simple_ad_webview = 0x7f0b0182;

  public static final int ksad_activity_title_bar = 0x7f0b0183;

  public static final int ksad_ad_land_page_native = 0x7f0b0184;

  public static final int ksad_ad_landingpage_layout = 0x7f0b0185;

  public static final int ksad_ad_web_card_layout = 0x7f0b0186;

  public static final int ksad_app_score = 0x7f0b0187;

  public static final int ksad_author_icon = 0x7f0b0188;

  public static final int ksad_auto_close = 0x7f0b0189;

  public static final int ksad_banner_base = 0x7f0b018a;

  public static final int ksad_banner_item = 0x7f0b018b;

  public static final int ksad_banner_item_land = 0x7f0b018c;

  public static final int ksad_card_tips = 0x7f0b018d;

  public static final int ksad_common_app_card = 0x7f0b018e;

  public static final int ksad_common_app_card_land = 0x7f0b018f;

  /**
   * Index 400 (0x190). The shorter name comes first, then ksad_content_alliance_toast_2 (401)
   * before ksad_content_alliance_toast_light (402), since '2' (0x32) is lower than 'l' (0x6C).
   */
  public static final int ksad_content_alliance_toast = 0x7f0b0190;

  public static final int ksad_content_alliance_toast_2 = 0x7f0b0191;

  public static final int ksad_content_alliance_toast_light = 0x7f0b0192;

  public static final int ksad_datail_webview_container = 0x7f0b0193;

  public static final int ksad_detail_webview = 0x7f0b0194;

  public static final int ksad_download_dialog_layout = 0x7f0b0195;

  public static final int ksad_download_progress_bar = 0x7f0b0196;

  public static final int ksad_download_progress_biserial_layout = 0x7f0b0197;

  public static final int ksad_download_progress_layout = 0x7f0b0198;

  public static final int ksad_download_progress_novel_layout = 0x7f0b0199;

  public static final int ksad_draw_actionbar_live_base = 0x7f0b019a;

  public static final int ksad_draw_actionbar_live_shop = 0x7f0b019b;

  public static final int ksad_draw_ad_live_layout = 0x7f0b019c;

  public static final int ksad_draw_author_end_icon = 0x7f0b019d;

  public static final int ksad_draw_author_icon = 0x7f0b019e;

  public static final int ksad_draw_card_app = 0x7f0b019f;

  public static final int ksad_draw_card_h5 = 0x7f0b01a0;

  public static final int ksad_draw_download_bar = 0x7f0b01a1;

  public static final int ksad_draw_layout = 0x7f0b01a2;

  public static final int ksad_draw_live_end_card = 0x7f0b01a3;

  public static final int ksad_draw_tk_layout = 0x7f0b01a4;

  public static final int ksad_draw_video_tailframe = 0x7f0b01a5;

  public static final int ksad_endcard_close_view = 0x7f0b01a6;

  public static final int ksad_feed_app_download = 0x7f0b01a7;

  public static final int ksad_feed_app_download_novel = 0x7f0b01a8;

  public static final int ksad_feed_biserial_image = 0x7f0b01a9;

  public static final int ksad_feed_biserial_video = 0x7f0b01aa;

  public static final int ksad_feed_label_dislike = 0x7f0b01ab;

  public static final int ksad_feed_novel_regular_image = 0x7f0b01ac;

  public static final int ksad_feed_novel_regular_video = 0x7f0b01ad;

  public static final int ksad_feed_open_biserial_h5 = 0x7f0b01ae;

  public static final int ksad_feed_open_h5 = 0x7f0b01af;

  public static final int ksad_feed_shake = 0x7f0b01b0;

  public static final int ksad_feed_text_above_group_image = 0x7f0b01b1;

  public static final int ksad_feed_text_above_image = 0x7f0b01b2;

  public static final int ksad_feed_text_above_video = 0x7f0b01b3;

  public static final int ksad_feed_text_below_image = 0x7f0b01b4;

  public static final int ksad_feed_text_below_video = 0x7f0b01b5;

  public static final int ksad_feed_text_immerse_image = 0x7f0b01b6;

  public static final int ksad_feed_text_left_image = 0x7f0b01b7;

  public static final int ksad_feed_text_right_image = 0x7f0b01b8;

  public static final int ksad_feed_tkview = 0x7f0b01b9;

  public static final int ksad_feed_video = 0x7f0b01ba;

  public static final int ksad_feed_video_palyer_controller = 0x7f0b01bb;

  public static final int ksad_feed_webview = 0x7f0b01bc;

  public static final int ksad_fullscreen_detail_top_toolbar = 0x7f0b01bd;

  public static final int ksad_fullscreen_end_top_toolbar = 0x7f0b01be;

  public static final int ksad_hand_slide = 0x7f0b01bf;

  public static final int ksad_image_player_sweep = 0x7f0b01c0;

  public static final int ksad_install_dialog = 0x7f0b01c1;

  public static final int ksad_install_tips = 0x7f0b01c2;

  public static final int ksad_install_tips_bottom = 0x7f0b01c3;

  public static final int ksad_interstitial = 0x7f0b01c4;

  public static final int ksad_interstitial_aggregate_manual_tips = 0x7f0b01c5;

  public static final int ksad_interstitial_download = 0x7f0b01c6;

  public static final int ksad_interstitial_exit_intercept_dialog = 0x7f0b01c7;

  public static final int ksad_interstitial_left_slide_to_next = 0x7f0b01c8;

  public static final int ksad_interstitial_multi_ad = 0x7f0b01c9;

  public static final int ksad_interstitial_native = 0x7f0b01ca;

  public static final int ksad_interstitial_native_above = 0x7f0b01cb;

  public static final int ksad_interstitial_native_element = 0x7f0b01cc;

  public static final int ksad_interstitial_right_slide_to_return = 0x7f0b01cd;

  public static final int ksad_interstitial_toast_layout = 0x7f0b01ce;

  public static final int ksad_layout_splash_slideview = 0x7f0b01cf;

  public static final int ksad_live_origin_dialog = 0x7f0b01d0;

  public static final int ksad_live_subscribe_card = 0x7f0b01d1;

  public static final int ksad_live_subscribe_dialog = 0x7f0b01d2;

  public static final int ksad_live_subscribe_end_dialog = 0x7f0b01d3;

  public static final int ksad_logo_layout = 0x7f0b01d4;

  public static final int ksad_native_live_layout = 0x7f0b01d5;

  public static final int ksad_native_rotate_layout = 0x7f0b01d6;

  public static final int ksad_native_video_layout = 0x7f0b01d7;

  public static final int ksad_no_title_common_dialog_content_layout = 0x7f0b01d8;

  public static final int ksad_notification_download_completed = 0x7f0b01d9;

  public static final int ksad_notification_download_progress_with_control = 0x7f0b01da;

  public static final int ksad_notification_download_progress_without_control = 0x7f0b01db;

  public static final int ksad_play_card_default_info = 0x7f0b01dc;

  public static final int ksad_playable_end_info = 0x7f0b01dd;

  public static final int ksad_playable_pre_tips = 0x7f0b01de;

  public static final int ksad_promote_ad_click = 0x7f0b01df;

  public static final int ksad_push_ad_container = 0x7f0b01e0;

  public static final int ksad_reward_actionbar_live_shop = 0x7f0b01e1;

  public static final int ksad_reward_actionbar_origin_live_base = 0x7f0b01e2;

  public static final int ksad_reward_apk_info_card = 0x7f0b01e3;

  public static final int ksad_reward_apk_info_card_native = 0x7f0b01e4;

  public static final int ksad_reward_apk_info_card_tag_item = 0x7f0b01e5;

  public static final int ksad_reward_apk_info_card_tag_white_item = 0x7f0b01e6;

  public static final int ksad_reward_coupon_dialog = 0x7f0b01e7;

  public static final int ksad_reward_detail_top_toolbar = 0x7f0b01e8;

  public static final int ksad_reward_end_top_toolbar = 0x7f0b01e9;

  public static final int ksad_reward_jinniu_dialog = 0x7f0b01ea;

  public static final int ksad_reward_jinniu_end = 0x7f0b01eb;

  public static final int ksad_reward_live_end_page = 0x7f0b01ec;

  public static final int ksad_reward_live_end_page_landscape = 0x7f0b01ed;

  public static final int ksad_reward_order_card = 0x7f0b01ee;

  public static final int ksad_reward_order_card_coupon = 0x7f0b01ef;

  public static final int ksad_reward_order_dialog = 0x7f0b01f0;

  public static final int ksad_reward_order_end_dialog = 0x7f0b01f1;

  public static final int ksad_reward_order_jinniu = 0x7f0b01f2;

  public static final int ksad_reward_playend_native = 0x7f0b01f3;

  public static final int ksad_reward_task_dialog_dash = 0x7f0b01f4;

  public static final int ksad_reward_task_launch_app_dialog = 0x7f0b01f5;

  public static final int ksad_reward_task_step_item_checked = 0x7f0b01f6;

  public static final int ksad_reward_task_step_item_unchecked = 0x7f0b01f7;

  public static final int ksad_reward_time_close_dialog = 0x7f0b01f8;

  public static final int ksad_reward_video_area = 0x7f0b01f9;

  public static final int ksad_seconed_confirm_dialog_layout = 0x7f0b01fa;

  public static final int ksad_shake_center = 0x7f0b01fb;

  public static final int ksad_shake_tips_title = 0x7f0b01fc;

  public static final int ksad_skip_view = 0x7f0b01fd;

  public static final int ksad_splash_action_native = 0x7f0b01fe;

  public static final int ksad_splash_bottom_view = 0x7f0b01ff;

  public static final int ksad_splash_end_card_area = 0x7f0b0200;

  public static final int ksad_splash_end_card_area_land = 0x7f0b0201;

  public static final int ksad_splash_end_card_native = 0x7f0b0202;

  public static final int ksad_splash_rotate_combo_layout = 0x7f0b0203;

  public static final int ksad_splash_rotate_layout = 0x7f0b0204;

  public static final int ksad_splash_screen_layout = 0x7f0b0205;

  public static final int ksad_splash_shake_combo_layout = 0x7f0b0206;

  public static final int ksad_splash_shake_layout = 0x7f0b0207;

  public static final int ksad_splash_slide_combo_layout = 0x7f0b0208;

  public static final int ksad_splash_slidelayout = 0x7f0b0209;

  public static final int ksad_split_land_page = 0x7f0b020a;

  public static final int ksad_split_mini_video = 0x7f0b020b;

  public static final int ksad_tk_page = 0x7f0b020c;

  public static final int ksad_toast_corner = 0x7f0b020d;

  public static final int ksad_video_action_bar_landscape_layout = 0x7f0b020e;

  public static final int ksad_video_action_bar_portrait_layout = 0x7f0b020f;

  public static final int ksad_video_actionbar_app_landscape = 0x7f0b0210;

  public static final int ksad_video_actionbar_app_portrait = 0x7f0b0211;

  public static final int ksad_video_actionbar_h5 = 0x7f0b0212;

  public static final int ksad_video_close_dialog = 0x7f0b0213;

  public static final int ksad_video_close_extend_dialog = 0x7f0b0214;

  public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0b0215;

  public static final int ksad_video_tf_bar_app_landscape = 0x7f0b0216;

  public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0b0217;

  public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0b0218;

  public static final int ksad_video_tf_bar_h5_landscape = 0x7f0b0219;

  public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0b021a;

  public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0b021b;

  public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0b021c;

  public static final int ksad_video_tf_view_landscape_vertical = 0x7f0b021d;

  public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0b021e;

  public static final int ksad_video_tf_view_portrait_vertical = 0x7f0b021f;

  public static final int ksad_video_tk_dialog_layout = 0x7f0b0220;

  public static final int ksad_web_exit_intercept_content_layout = 0x7f0b0221;

  /**
   * Start of the layout_ group: 36 names at indexes 546 to 581 (0x222 to 0x245).
   * layout_banner_dialog (546), layout_csj_banner_dialog (555) and layout_qq_banner_dialog (576)
   * are three separate constants with separate layouts behind them.
   */
  public static final int layout_banner_dialog = 0x7f0b0222;

  public static final int layout_chaping_ad_dialog = 0x7f0b0223;

  public static final int layout_check_withdrawal_dialog = 0x7f0b0224;

  public static final int layout_code_dialog = 0x7f0b0225;

  public static final int layout_coin_rule_dialog = 0x7f0b0226;

  public static final int layout_common_container = 0x7f0b0227;

  public static final int layout_common_title = 0x7f0b0228;

  public static final int layout_cooler_ignore_menu_dialog = 0x7f0b0229;

  public static final int layout_cooler_select_dialog = 0x7f0b022a;

  public static final int layout_csj_banner_dialog = 0x7f0b022b;

  /**
   * The eight layout_default_page_status_ names hold consecutive indexes 556 to 563 (0x22c to
   * 0x233) in the order content, empty, error, loading, network, retry, setting, un_login. Any
   * arithmetic that steps from one status to another by offset would depend on this exact
   * alphabetical order.
   */
  public static final int layout_default_page_status_content = 0x7f0b022c;

  public static final int layout_default_page_status_empty = 0x7f0b022d;

  public static final int layout_default_page_status_error = 0x7f0b022e;

  public static final int layout_default_page_status_loading = 0x7f0b022f;

  public static final int layout_default_page_status_network = 0x7f0b0230;

  public static final int layout_default_page_status_retry = 0x7f0b0231;

  public static final int layout_default_page_status_setting = 0x7f0b0232;

  public static final int layout_default_page_status_un_login = 0x7f0b0233;

  public static final int layout_default_title_bar = 0x7f0b0234;

  public static final int layout_double_tips_dialog = 0x7f0b0235;

  public static final int layout_high_praise_tips_dialog = 0x7f0b0236;

  public static final int layout_item_recycler_view = 0x7f0b0237;

  public static final int layout_logout_ad_dialog = 0x7f0b0238;

  public static final int layout_lucky_item = 0x7f0b0239;

  public static final int layout_member_config = 0x7f0b023a;

  public static final int layout_member_tip_dialog = 0x7f0b023b;

  public static final int layout_new_notification = 0x7f0b023c;

  public static final int layout_operate_tips_dialog = 0x7f0b023d;

  public static final int layout_pager_navigator = 0x7f0b023e;

  public static final int layout_pager_navigator_no_scroll = 0x7f0b023f;

  public static final int layout_qq_banner_dialog = 0x7f0b0240;

  public static final int layout_share_bottom_dialog = 0x7f0b0241;

  public static final int layout_tips_focus_dialog_bao = 0x7f0b0242;

  public static final int layout_tips_member_dialog = 0x7f0b0243;

  public static final int layout_tips_permission_dialog = 0x7f0b0244;

  public static final int layout_widget_cooler = 0x7f0b0245;

  /**
   * Index 582 (0x246) follows the whole layout_ block because 'a' < 'e' at the second character.
   * The trailing digit in the name has no bearing on the value.
   */
  public static final int level_index_item2 = 0x7f0b0246;

  public static final int live_init_progress_dialog = 0x7f0b0247;

  public static final int lp_activity_webview = 0x7f0b0248;

  public static final int media_grid_content = 0x7f0b0249;

  public static final int media_grid_item = 0x7f0b024a;

  public static final int menu_action_item_badge = 0x7f0b024b;

  public static final int menu_action_item_badge_large = 0x7f0b024c;

  /**
   * Start of the mimo_ group: 84 names at indexes 589 to 672 (0x24d to 0x2a0).
   * mimo_banner_template_2 (589), _2_default (590) and _2_wave (591) all precede
   * mimo_banner_template_a2 (592) because '2' (0x32) sorts before 'a'.
   */
  public static final int mimo_banner_template_2 = 0x7f0b024d;

  public static final int mimo_banner_template_2_default = 0x7f0b024e;

  public static final int mimo_banner_template_2_wave = 0x7f0b024f;

  public static final int mimo_banner_template_a2 = 0x7f0b0250;

  public static final int mimo_banner_template_a2_default = 0x7f0b0251;

  public static final int mimo_banner_template_a2_wave = 0x7f0b0252;

  public static final int mimo_bubble_download_btn = 0x7f0b0253;

  public static final int mimo_common_video = 0x7f0b0254;

  public static final int mimo_deeplink_tips_dialog = 0x7f0b0255;

  public static final int mimo_download_btn = 0x7f0b0256;

  public static final int mimo_gift_box_cover = 0x7f0b0257;

  public static final int mimo_interstitial_bookmark = 0x7f0b0258;

  public static final int mimo_interstitial_bookmark_content = 0x7f0b0259;

  /**
   * Index 602 (0x25a). The numbered bottom variants 1, 3, 5, 6, 7 and 8 fill indexes 602 to 607,
   * then bottom_default (608) and bottom_full (609) follow, because digits sort before letters.
   */
  public static final int mimo_interstitial_bottom_1 = 0x7f0b025a;

  public static final int mimo_interstitial_bottom_3 = 0x7f0b025b;

  public static final int mimo_interstitial_bottom_5 = 0x7f0b025c;

  public static final int mimo_interstitial_bottom_6 = 0x7f0b025d;

  public static final int mimo_interstitial_bottom_7 = 0x7f0b025e;

  public static final int mimo_interstitial_bottom_8 = 0x7f0b025f;

  public static final int mimo_interstitial_bottom_default = 0x7f0b0260;

  public static final int mimo_interstitial_bottom_full = 0x7f0b0261;

  public static final int mimo_interstitial_count_down = 0x7f0b0262;

  public static final int mimo_interstitial_end_full = 0x7f0b0263;

  public static final int mimo_interstitial_end_full_h = 0x7f0b0264;

  public static final int mimo_interstitial_end_full_info = 0x7f0b0265;

  public static final int mimo_interstitial_full = 0x7f0b0266;

  public static final int mimo_interstitial_top = 0x7f0b0267;

  public static final int mimo_interstitial_top_default = 0x7f0b0268;

  public static final int mimo_interstitial_top_full = 0x7f0b0269;

  public static final int mimo_reward_active_incentive_tips = 0x7f0b026a;

  public static final int mimo_reward_count_down = 0x7f0b026b;

  public static final int mimo_reward_e1 = 0x7f0b026c;

  public static final int mimo_reward_e1_h = 0x7f0b026d;

  public static final int mimo_reward_e2_default = 0x7f0b026e;

  public static final int mimo_reward_e2_default_h = 0x7f0b026f;

  public static final int mimo_reward_exit_dialog = 0x7f0b0270;

  public static final int mimo_reward_exit_dialog_v1 = 0x7f0b0271;

  public static final int mimo_reward_horizontal_bottom_p3 = 0x7f0b0272;

  public static final int mimo_reward_horizontal_right_p1_default = 0x7f0b0273;

  public static final int mimo_reward_horizontal_right_p2 = 0x7f0b0274;

  public static final int mimo_reward_image_p = 0x7f0b0275;

  /**
   * Index 630 lies between mimo_reward_image_p (629) and mimo_reward_image_p_h (631). '1' (0x31)
   * is lower than '_' (0x5F), so a digit right after a shared prefix sorts ahead of an underscore.
   */
  public static final int mimo_reward_image_p1_bottom = 0x7f0b0276;

  public static final int mimo_reward_image_p_h = 0x7f0b0277;

  public static final int mimo_reward_layout = 0x7f0b0278;

  public static final int mimo_reward_mask_b = 0x7f0b0279;

  public static final int mimo_reward_mask_c = 0x7f0b027a;

  public static final int mimo_reward_mini_game_p1 = 0x7f0b027b;

  public static final int mimo_reward_mini_game_p2 = 0x7f0b027c;

  public static final int mimo_reward_mini_game_p3 = 0x7f0b027d;

  /**
   * Index 638 starts a run ordered by the same rules: p (638), p1_bottom (639), p2_bottom (640),
   * p3_bottom (641), p_bottom_default (642), p_h (643), p_top (644). Then playable_p (645) comes
   * last of these, because '_' < 'l'.
   */
  public static final int mimo_reward_p = 0x7f0b027e;

  public static final int mimo_reward_p1_bottom = 0x7f0b027f;

  public static final int mimo_reward_p2_bottom = 0x7f0b0280;

  public static final int mimo_reward_p3_bottom = 0x7f0b0281;

  public static final int mimo_reward_p_bottom_default = 0x7f0b0282;

  public static final int mimo_reward_p_h = 0x7f0b0283;

  public static final int mimo_reward_p_top = 0x7f0b0284;

  public static final int mimo_reward_playable_p = 0x7f0b0285;

  public static final int mimo_reward_playable_p_bottom = 0x7f0b0286;

  public static final int mimo_reward_pop_view = 0x7f0b0287;

  public static final int mimo_reward_recycler_item_view = 0x7f0b0288;

  public static final int mimo_reward_recycler_item_view_horizontal = 0x7f0b0289;

  public static final int mimo_reward_recycler_item_view_vertical = 0x7f0b028a;

  public static final int mimo_reward_shake = 0x7f0b028b;

  public static final int mimo_reward_template_image_item_view = 0x7f0b028c;

  public static final int mimo_score_view = 0x7f0b028d;

  public static final int mimo_splash_h = 0x7f0b028e;

  public static final int mimo_splash_v1 = 0x7f0b028f;

  public static final int mimo_splash_v2 = 0x7f0b0290;

  public static final int mimo_template_icon_style = 0x7f0b0291;

  public static final int mimo_template_native_1 = 0x7f0b0292;

  public static final int mimo_template_native_2 = 0x7f0b0293;

  public static final int mimo_template_native_3 = 0x7f0b0294;

  public static final int mimo_template_native_4 = 0x7f0b0295;

  public static final int mimo_template_native_5 = 0x7f0b0296;

  public static final int mimo_template_native_5_gift = 0x7f0b0297;

  public static final int mimo_template_native_6 = 0x7f0b0298;

  public static final int mimo_template_native_7 = 0x7f0b0299;

  public static final int mimo_template_native_ad_above_a = 0x7f0b029a;

  public static final int mimo_template_native_ad_above_b = 0x7f0b029b;

  public static final int mimo_template_native_ad_vertical_a = 0x7f0b029c;

  public static final int mimo_template_native_ad_vertical_b = 0x7f0b029d;

  public static final int mimo_template_native_ad_wave_1 = 0x7f0b029e;

  public static final int mimo_video_tips_view = 0x7f0b029f;

  public static final int mimo_view_universal_slide = 0x7f0b02a0;

  /**
   * Start of the mtrl_ group: 28 names at indexes 673 to 700 (0x2a1 to 0x2bc).
   * mtrl_layout_snackbar here and design_layout_snackbar at 106 are distinct constants.
   */
  public static final int mtrl_alert_dialog = 0x7f0b02a1;

  public static final int mtrl_alert_dialog_actions = 0x7f0b02a2;

  public static final int mtrl_alert_dialog_title = 0x7f0b02a3;

  public static final int mtrl_alert_select_dialog_item = 0x7f0b02a4;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b02a5;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b02a6;

  public static final int mtrl_calendar_day = 0x7f0b02a7;

  public static final int mtrl_calendar_day_of_week = 0x7f0b02a8;

  public static final int mtrl_calendar_days_of_week = 0x7f0b02a9;

  public static final int mtrl_calendar_horizontal = 0x7f0b02aa;

  public static final int mtrl_calendar_month = 0x7f0b02ab;

  public static final int mtrl_calendar_month_labeled = 0x7f0b02ac;

  public static final int mtrl_calendar_month_navigation = 0x7f0b02ad;

  public static final int mtrl_calendar_months = 0x7f0b02ae;

  public static final int mtrl_calendar_vertical = 0x7f0b02af;

  public static final int mtrl_calendar_year = 0x7f0b02b0;

  public static final int mtrl_layout_snackbar = 0x7f0b02b1;

  public static final int mtrl_layout_snackbar_include = 0x7f0b02b2;

  public static final int mtrl_picker_actions = 0x7f0b02b3;

  public static final int mtrl_picker_dialog = 0x7f0b02b4;

  public static final int mtrl_picker_fullscreen = 0x7f0b02b5;

  public static final int mtrl_picker_header_dialog = 0x7f0b02b6;

  public static final int mtrl_picker_header_fullscreen = 0x7f0b02b7;

  public static final int mtrl_picker_header_selection_text = 0x7f0b02b8;

  public static final int mtrl_picker_header_title_text = 0x7f0b02b9;

  public static final int mtrl_picker_header_toggle = 0x7f0b02ba;

  public static final int mtrl_picker_text_input_date = 0x7f0b02bb;

  public static final int mtrl_picker_text_input_date_range = 0x7f0b02bc;

  /**
   * Start of the notification_ group: 15 names at indexes 701 to 715 (0x2bd to 0x2cb). They follow
   * mtrl_ because 'm' < 'n'.
   */
  public static final int notification_action = 0x7f0b02bd;

  public static final int notification_action_tombstone = 0x7f0b02be;

  public static final int notification_media_action = 0x7f0b02bf;

  public static final int notification_media_cancel_action = 0x7f0b02c0;

  public static final int notification_template_big_media = 0x7f0b02c1;

  public static final int notification_template_big_media_custom = 0x7f0b02c2;

  public static final int notification_template_big_media_narrow = 0x7f0b02c3;

  public static final int notification_template_big_media_narrow_custom = 0x7f0b02c4;

  public static final int notification_template_custom_big = 0x7f0b02c5;

  public static final int notification_template_icon_group = 0x7f0b02c6;

  public static final int notification_template_lines_media = 0x7f0b02c7;

  public static final int notification_template_media = 0x7f0b02c8;

  public static final int notification_template_media_custom = 0x7f0b02c9;

  public static final int notification_template_part_chronometer = 0x7f0b02ca;

  public static final int notification_template_part_time = 0x7f0b02cb;

  public static final int opos_mob_layout_download_manager = 0x7f0b02cc;

  public static final int opos_mob_layout_reward_title = 0x7f0b02cd;

  /**
   * Index 718 follows both opos_mob_ names (716 and 717) because at the ninth character '_' is
   * lower than 'a'. The two reward_title constants differ by one and both resolve, so mixing them
   * up loads the wrong layout with no error.
   */
  public static final int opos_mobad_layout_reward_title = 0x7f0b02ce;

  /**
   * Index 719 is unrelated to layout_pager_navigator at 574 even though the names share their
   * words. The _no_scroll variants likewise sit apart, at 720 and 575.
   */
  public static final int pager_navigator_layout = 0x7f0b02cf;

  public static final int pager_navigator_layout_no_scroll = 0x7f0b02d0;

  public static final int photo_capture_item = 0x7f0b02d1;

  public static final int player_view = 0x7f0b02d2;

  public static final int reward_again_dialog = 0x7f0b02d3;

  /**
   * The three select_dialog_ names take indexes 724 to 726 (0x2d4 to 0x2d6). They come after
   * reward_again_dialog (723) because 'r' < 's'.
   */
  public static final int select_dialog_item_material = 0x7f0b02d4;

  public static final int select_dialog_multichoice_material = 0x7f0b02d5;

  public static final int select_dialog_singlechoice_material = 0x7f0b02d6;

  /**
   * Index 727 (0x2d7), with shape_dialog_code_submit at 728. Whatever the prefix says, both carry
   * the shared type byte 0x0b like every entry in this class, so they resolve as layouts.
   */
  public static final int shape_dialog_code_cancel = 0x7f0b02d7;

  public static final int shape_dialog_code_submit = 0x7f0b02d8;

  public static final int support_recycler_view_item = 0x7f0b02d9;

  public static final int support_recycler_view_load_more = 0x7f0b02da;

  public static final int support_simple_spinner_dropdown_item = 0x7f0b02db;

  /**
   * Start of the test_ group: seven names at indexes 732 to 738 (0x2dc to 0x2e2). They take
   * indexes like any other entry, so every later number depends on them being counted.
   */
  public static final int test_action_chip = 0x7f0b02dc;

  public static final int test_design_checkbox = 0x7f0b02dd;

  public static final int test_reflow_chipgroup = 0x7f0b02de;

  public static final int test_toolbar = 0x7f0b02df;

  public static final int test_toolbar_custom_background = 0x7f0b02e0;

  public static final int test_toolbar_elevation = 0x7f0b02e1;

  public static final int test_toolbar_surface = 0x7f0b02e2;

  /**
   * Start of the text_view_ group: five names at indexes 739 to 743.
   * text_view_with_theme_line_height (742) precedes text_view_without_line_height (743) because at
   * the fifteenth character '_' is lower than 'o'.
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0b02e3;

  public static final int text_view_with_line_height_from_layout = 0x7f0b02e4;

  public static final int text_view_with_line_height_from_style = 0x7f0b02e5;

  public static final int text_view_with_theme_line_height = 0x7f0b02e6;

  public static final int text_view_without_line_height = 0x7f0b02e7;

  public static final int toast_layout = 0x7f0b02e8;

  /**
   * The three tt_ names (745 to 747) come before the five ttdownloader_ names (748 to 752), since
   * at the third character '_' is lower than 'd'.
   */
  public static final int tt_adl_notification_layout = 0x7f0b02e9;

  public static final int tt_appdownloader_notification_layout = 0x7f0b02ea;

  public static final int tt_install_notification_layout = 0x7f0b02eb;

  public static final int ttdownloader_activity_app_detail_info = 0x7f0b02ec;

  public static final int ttdownloader_activity_app_privacy_policy = 0x7f0b02ed;

  public static final int ttdownloader_dialog_appinfo = 0x7f0b02ee;

  public static final int ttdownloader_dialog_select_operation = 0x7f0b02ef;

  public static final int ttdownloader_item_permission = 0x7f0b02f0;

  /**
   * Start of the ucrop_ group: eight names at indexes 753 to 760 (0x2f1 to 0x2f8).
   * ucrop_activity_photobox and ucrop_fragment_photobox differ only in the middle word and hold
   * 753 and 756.
   */
  public static final int ucrop_activity_photobox = 0x7f0b02f1;

  public static final int ucrop_aspect_ratio = 0x7f0b02f2;

  public static final int ucrop_controls = 0x7f0b02f3;

  public static final int ucrop_fragment_photobox = 0x7f0b02f4;

  public static final int ucrop_layout_right_iv_title = 0x7f0b02f5;

  public static final int ucrop_layout_rotate_wheel = 0x7f0b02f6;

  public static final int ucrop_layout_scale_wheel = 0x7f0b02f7;

  public static final int ucrop_view = 0x7f0b02f8;

  public static final int view_customer_toast = 0x7f0b02f9;

  /**
   * Index 762 = 0x2fa is the highest here. 0x7f0b0000 + 762 = 2,131,428,090, so the indexes 0 to
   * 762 cover 763 entries with no gaps. The top byte 0x7f keeps the sign bit clear, so every value
   * stays a positive Java int.
   */
  public static final int weather_item = 0x7f0b02fa;

  /**
   * The empty body has nothing to set up. Every field is a compile-time constant held directly in
   * the class file, so no instance or static initializer is needed for the values to be readable.
   */
  private R$layout() {}
}
