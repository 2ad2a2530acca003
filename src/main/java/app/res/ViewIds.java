/*
 * Holds int identifiers for views as public static final fields, for code that looks views up by
 * id. Most fields get their value in their declaration, which makes them compile-time constants
 * that the compiler copies into every class that reads them. The remaining fields are blank finals
 * that get their values in the static initializer at the end, so readers fetch those from this
 * class at run time. The class holds no other logic or state.
 */
package app.res;

/**
 * There is no explicit constructor, so the implicit public one remains and instances can be
 * created, though they carry no fields of their own.
 */
public final class ViewIds {
    /**
     * A field initialised in its declaration, like this one, is a constant variable. A class
     * compiled against it keeps its own copy of the number, so changing the value here does not
     * reach such callers until they are recompiled. Such a field can also serve as a case label in
     * a switch.
     */
    public static final int action0 = 2131296262;
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int action_text = 2131296280;
    public static final int actions = 2131296281;
    public static final int activity_chooser_view_content = 2131296282;
    public static final int add = 2131296294;

    public static final int adjust_height = 2131296295;
    public static final int adjust_width = 2131296296;
    public static final int alertTitle = 2131296297;
    public static final int async = 2131296303;
    public static final int auto = 2131296304;
    /**
     * A blank final: Java requires exactly one assignment to it in the static block at the end of
     * the class, or the class does not compile. Because it is not a constant variable, it cannot
     * be a switch case label, and each read loads the value from this class rather than from a
     * copy made at compile time.
     */
    public static final int background;

    public static final int blocking = 2131296315;
    public static final int bottom = 2131296320;
    public static final int browser_actions_header_text = 2131296325;
    public static final int browser_actions_menu_item_icon = 2131296326;
    public static final int browser_actions_menu_item_text = 2131296327;

    public static final int browser_actions_menu_items = 2131296328;
    public static final int browser_actions_menu_view = 2131296329;
    /**
     * These three fields follow the same blank-final pattern as background. Each needs its own
     * assignment in the static block, and deleting that assignment while keeping the declaration
     * is a compile error.
     */
    public static final int btn_back;
    public static final int btn_promotion;
    public static final int btn_setting;

    public static final int buttonPanel = 2131296343;
    public static final int cancel_action = 2131296345;
    public static final int center = 2131296346;
    public static final int checkbox = 2131296349;
    public static final int chronometer = 2131296350;
    /**
     * The six clock_ fields are blank finals as well. Adding another field of this kind means
     * adding its assignment next to theirs in the static block.
     */
    public static final int clock_block;
    public static final int clock_bound_bottom_line;
    public static final int clock_bound_top_line;
    public static final int clock_date;
    public static final int clock_time;
    public static final int clock_week;
    public static final int container = 2131296362;
    public static final int content = 2131296363;
    public static final int contentPanel = 2131296364;
    public static final int coordinator = 2131296367;
    public static final int custom = 2131296368;
    public static final int customPanel = 2131296369;
    public static final int dark = 2131296370;
    public static final int decor_content_parent = 2131296371;
    public static final int default_activity_button = 2131296372;
    public static final int design_bottom_sheet = 2131296375;
    public static final int design_menu_item_action_area = 2131296376;
    public static final int design_menu_item_action_area_stub = 2131296377;
    public static final int design_menu_item_text = 2131296378;
    public static final int design_navigation_view = 2131296379;

    public static final int edit_query = 2131296386;
    public static final int end = 2131296387;
    public static final int end_padder = 2131296388;
    public static final int expand_activities_button = 2131296392;
    public static final int expanded_menu = 2131296393;
    public static final int fill = 2131296394;
    public static final int filled = 2131296397;
    /**
     * finger has no initialiser here and is set in the static block, so its value exists only once
     * the class has been initialised.
     */
    public static final int finger;
    public static final int fixed = 2131296399;
    public static final int forever = 2131296403;
    public static final int fullscreen_content;
    public static final int ghost_view = 2131296407;
    public static final int group_divider = 2131296408;
    /**
     * hi_locker_app_icon is deferred to the static block, while hilock_promotion_hint_text just
     * below is a constant variable. When their numbers change, the two therefore behave
     * differently for callers that have already been compiled.
     */
    public static final int hi_locker_app_icon;

    public static final int hilock_promotion_hint_text = 2131296416;
    public static final int home = 2131296417;
    public static final int icon = 2131296421;
    public static final int icon_group = 2131296426;

    public static final int icon_only = 2131296428;
    public static final int image = 2131296430;
    public static final int info = 2131296437;
    public static final int italic = 2131296442;
    public static final int item_touch_helper_previous_elevation = 2131296444;

    public static final int labeled = 2131296473;
    public static final int largeLabel = 2131296474;
    public static final int left = 2131296478;
    public static final int light = 2131296479;
    public static final int line1 = 2131296480;
    public static final int line3 = 2131296481;

    public static final int listMode = 2131296482;
    public static final int list_item = 2131296483;
    public static final int masked = 2131296485;
    public static final int media_actions = 2131296487;
    public static final int message = 2131296488;
    public static final int mini = 2131296490;

    public static final int mtrl_child_content_container = 2131296492;
    public static final int mtrl_internal_children_alpha_tag = 2131296493;
    public static final int multiply = 2131296494;

    public static final int navigation_header_container = 2131296506;
    public static final int none = 2131296510;
    public static final int normal = 2131296511;
    public static final int notification_background = 2131296513;
    public static final int notification_main_column = 2131296522;
    public static final int notification_main_column_container = 2131296523;
    /**
     * Of the two notification_tool_ fields, only the switch id is deferred to the static block.
     * notification_tool_tv_title below is a compile-time constant and cannot be updated in callers
     * without recompiling them.
     */
    public static final int notification_tool_switch_btn;
    public static final int notification_tool_tv_title = 2131296529;
    public static final int outline = 2131296533;
    public static final int parallax = 2131296534;
    public static final int parentPanel = 2131296535;
    public static final int parent_matrix = 2131296536;
    public static final int pin = 2131296538;
    public static final int progress_circular = 2131296540;
    public static final int progress_horizontal = 2131296541;
    public static final int radio = 2131296543;
    public static final int recycler_view = 2131296551;
    /**
     * recycler_view above is a constant variable, while recycler_view_view_pager is a blank final.
     * Keep that difference in mind when moving or renumbering either one.
     */
    public static final int recycler_view_view_pager;
    public static final int right = 2131296555;
    public static final int right_icon = 2131296556;
    public static final int right_side = 2131296557;
    public static final int save_image_matrix = 2131296567;
    public static final int save_non_transition_alpha = 2131296568;
    public static final int save_scale_type = 2131296569;
    public static final int screen = 2131296570;
    public static final int scrollIndicatorDown = 2131296572;
    public static final int scrollIndicatorUp = 2131296573;
    public static final int scrollView = 2131296574;
    public static final int scrollable = 2131296575;
    public static final int search_badge = 2131296576;
    public static final int search_bar = 2131296577;
    public static final int search_button = 2131296578;
    public static final int search_close_btn = 2131296579;
    public static final int search_edit_frame = 2131296580;
    public static final int search_go_btn = 2131296581;
    public static final int search_mag_icon = 2131296582;
    public static final int search_plate = 2131296583;
    public static final int search_src_text = 2131296584;
    public static final int search_voice_btn = 2131296585;
    public static final int select_dialog_listview = 2131296586;
    public static final int selected = 2131296587;
    public static final int shortcut = 2131296592;
    public static final int smallLabel = 2131296596;
    public static final int snackbar_action = 2131296598;
    public static final int snackbar_text = 2131296599;
    public static final int spacer = 2131296602;
    public static final int split_action_bar = 2131296603;
    public static final int src_atop = 2131296604;
    public static final int src_in = 2131296605;
    public static final int src_over = 2131296606;
    public static final int standard = 2131296607;
    public static final int start = 2131296608;
    public static final int status_bar_latest_event_content = 2131296613;
    public static final int stretch = 2131296615;
    public static final int submenuarrow = 2131296616;
    public static final int submit_area = 2131296617;
    /**
     * swipe_refresh_layout is another blank final. Code that needs it in a switch must compare it
     * with if statements instead.
     */
    public static final int swipe_refresh_layout;
    public static final int tabMode = 2131296619;

    public static final int tag_transition_group = 2131296622;
    public static final int tag_unhandled_key_event_manager = 2131296624;
    public static final int tag_unhandled_key_listeners = 2131296625;
    public static final int text = 2131296626;
    public static final int text2 = 2131296627;
    public static final int textSpacerNoButtons = 2131296628;

    public static final int textSpacerNoTitle = 2131296629;
    public static final int text_input_password_toggle = 2131296631;
    public static final int textinput_counter = 2131296632;
    public static final int textinput_error = 2131296633;
    public static final int textinput_helper_text = 2131296634;
    public static final int time = 2131296640;
    public static final int title = 2131296642;
    public static final int titleDividerNoCustom = 2131296643;
    public static final int title_template = 2131296645;
    public static final int top = 2131296648;
    public static final int topPanel = 2131296649;
    public static final int touch_outside = 2131296650;

    public static final int transition_current_scene = 2131296651;
    public static final int transition_layout_save = 2131296652;
    public static final int transition_position = 2131296653;
    public static final int transition_scene_layoutid_cache = 2131296654;
    public static final int transition_transform = 2131296655;
    public static final int uniform = 2131296712;
    public static final int unlabeled = 2131296713;

    public static final int up = 2131296714;
    public static final int view_offset_helper = 2131296721;
    /**
     * view_pager_indicator_container is the last blank final declared, and its assignment is the
     * last line of the static block.
     */
    public static final int view_pager_indicator_container;
    public static final int visible = 2131296724;
    public static final int wide = 2131296726;
    public static final int wrap_content = 2131296728;

    static {
        // The static initializer runs once, when the class is first initialised. Reading any blank
        // final above triggers that initialization, while reading a constant variable does not.
        // Each of the seventeen assignments here matches one blank-final declaration.
        background = 2131296308;
        btn_back = 2131296332;
        btn_promotion = 2131296341;
        btn_setting = 2131296342;
        clock_block = 2131296355;
        clock_bound_bottom_line = 2131296356;
        clock_bound_top_line = 2131296357;
        clock_date = 2131296358;
        clock_time = 2131296359;
        clock_week = 2131296360;
        finger = 2131296398;
        fullscreen_content = 2131296406;
        hi_locker_app_icon = 2131296415;
        notification_tool_switch_btn = 2131296528;
        recycler_view_view_pager = 2131296552;
        swipe_refresh_layout = 2131296618;
        view_pager_indicator_container = 2131296722;
    }
}
