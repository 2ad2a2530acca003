/*
 * Holds named int constants, one per public static final field, in a final class. Names appear in
 * alphabetical order and values rise strictly with them, so every value is distinct. Each field is
 * a compile-time constant, so Java copies its value into any class that reads it. A changed number
 * here takes effect in those readers only after they are recompiled.
 */
package app.keyboard.match;

public final class ResourceIds {
   /**
    * The abc_ block is gapless: 39 entries from 2131623936 to 2131623974, each one above the
    * previous. For example, abc_action_bar_up_description is 2131623936 + 1.
    */
   public static final int abc_action_bar_home_description = 2131623936;
   public static final int abc_action_bar_up_description = 2131623937;
   public static final int abc_action_menu_overflow_description = 2131623938;
   public static final int abc_action_mode_done = 2131623939;
   public static final int abc_activity_chooser_view_see_all = 2131623940;
   public static final int abc_activitychooserview_choose_application = 2131623941;
   public static final int abc_capital_off = 2131623942;
   public static final int abc_capital_on = 2131623943;
   public static final int abc_font_family_body_1_material = 2131623944;
   public static final int abc_font_family_body_2_material = 2131623945;
   public static final int abc_font_family_button_material = 2131623946;
   public static final int abc_font_family_caption_material = 2131623947;
   public static final int abc_font_family_display_1_material = 2131623948;
   public static final int abc_font_family_display_2_material = 2131623949;
   public static final int abc_font_family_display_3_material = 2131623950;
   public static final int abc_font_family_display_4_material = 2131623951;
   public static final int abc_font_family_headline_material = 2131623952;
   public static final int abc_font_family_menu_material = 2131623953;
   public static final int abc_font_family_subhead_material = 2131623954;
   public static final int abc_font_family_title_material = 2131623955;
   public static final int abc_menu_alt_shortcut_label = 2131623956;
   public static final int abc_menu_ctrl_shortcut_label = 2131623957;
   public static final int abc_menu_delete_shortcut_label = 2131623958;
   public static final int abc_menu_enter_shortcut_label = 2131623959;
   public static final int abc_menu_function_shortcut_label = 2131623960;
   public static final int abc_menu_meta_shortcut_label = 2131623961;
   public static final int abc_menu_shift_shortcut_label = 2131623962;
   public static final int abc_menu_space_shortcut_label = 2131623963;
   public static final int abc_menu_sym_shortcut_label = 2131623964;
   public static final int abc_prepend_shortcut_label = 2131623965;
   public static final int abc_search_hint = 2131623966;
   public static final int abc_searchview_description_clear = 2131623967;
   public static final int abc_searchview_description_query = 2131623968;
   public static final int abc_searchview_description_search = 2131623969;
   public static final int abc_searchview_description_submit = 2131623970;
   public static final int abc_searchview_description_voice = 2131623971;
   public static final int abc_shareactionprovider_share_with = 2131623972;
   public static final int abc_shareactionprovider_share_with_application = 2131623973;
   public static final int abc_toolbar_collapse_description = 2131623974;
   /**
    * The values jump by 29 here, from 2131623974 to 2131624003. Names that sit next to each other
    * are not always consecutive numbers.
    */
   public static final int app_name = 2131624003;
   public static final int appbar_scrolling_view_behavior = 2131624004;
   /**
    * Another gap of 13, from 2131624004 to 2131624017.
    */
   public static final int bottom_sheet_behavior = 2131624017;
   public static final int character_counter_content_description = 2131624018;
   public static final int character_counter_pattern = 2131624019;
   /**
    * The common_ block is gapless: 18 entries from 2131624023 to 2131624040, in name order.
    */
   public static final int common_google_play_services_enable_button = 2131624023;
   public static final int common_google_play_services_enable_text = 2131624024;
   public static final int common_google_play_services_enable_title = 2131624025;
   public static final int common_google_play_services_install_button = 2131624026;
   public static final int common_google_play_services_install_text = 2131624027;
   public static final int common_google_play_services_install_title = 2131624028;
   public static final int common_google_play_services_notification_channel_name = 2131624029;
   public static final int common_google_play_services_notification_ticker = 2131624030;
   public static final int common_google_play_services_unknown_issue = 2131624031;
   public static final int common_google_play_services_unsupported_text = 2131624032;
   public static final int common_google_play_services_update_button = 2131624033;
   public static final int common_google_play_services_update_text = 2131624034;
   public static final int common_google_play_services_update_title = 2131624035;
   public static final int common_google_play_services_updating_text = 2131624036;
   public static final int common_google_play_services_wear_update_text = 2131624037;
   public static final int common_open_on_phone = 2131624038;
   public static final int common_signin_button_text = 2131624039;
   public static final int common_signin_button_text_long = 2131624040;
   /**
    * Resumes 7 above common_signin_button_text_long, at 2131624047.
    */
   public static final int fab_transformation_scrim_behavior = 2131624047;
   public static final int fab_transformation_sheet_behavior = 2131624048;
   public static final int hide_bottom_view_on_scroll_behavior = 2131624065;
   public static final int mtrl_chip_close_icon_content_description = 2131624084;
   /**
    * These five entries, through path_password_strike_through, run from 2131624095 to 2131624099
    * with no gaps.
    */
   public static final int password_toggle_content_description = 2131624095;
   public static final int path_password_eye = 2131624096;
   public static final int path_password_eye_mask_strike_through = 2131624097;
   public static final int path_password_eye_mask_visible = 2131624098;
   public static final int path_password_strike_through = 2131624099;
   /**
    * s1 through s7 take 2131624112 to 2131624118 in order, and search_menu_title follows at
    * 2131624119. These eight entries sort the same way by name and by value.
    */
   public static final int s1 = 2131624112;
   public static final int s2 = 2131624113;
   public static final int s3 = 2131624114;
   public static final int s4 = 2131624115;
   public static final int s5 = 2131624116;
   public static final int s6 = 2131624117;
   public static final int s7 = 2131624118;
   public static final int search_menu_title = 2131624119;
   /**
    * The largest value in the class, 2131624128, nine above search_menu_title.
    */
   public static final int status_bar_notification_info_overflow = 2131624128;
}
