/*
 * Maps names to fixed int values, one public static final int per name, for code elsewhere to
 * refer to by name. Fields with an inline value are compile-time constants, which Java copies into
 * any class that reads them; four are set in the static block instead and are read at run time.
 * Fields are declared in ascending name order, and their values rise strictly along that order,
 * from 2131755009 to 2131755466.
 */
package app.resource;

public final class StringIds {
    /**
     * The abc_ entries form one unbroken run of 27 fields, each one above the last, from
     * 2131755009 here to 2131755035 at abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    public static final int abc_menu_alt_shortcut_label = 2131755017;
    public static final int abc_menu_ctrl_shortcut_label = 2131755018;
    public static final int abc_menu_delete_shortcut_label = 2131755019;
    public static final int abc_menu_enter_shortcut_label = 2131755020;
    public static final int abc_menu_function_shortcut_label = 2131755021;
    public static final int abc_menu_meta_shortcut_label = 2131755022;
    public static final int abc_menu_shift_shortcut_label = 2131755023;
    public static final int abc_menu_space_shortcut_label = 2131755024;
    public static final int abc_menu_sym_shortcut_label = 2131755025;
    public static final int abc_prepend_shortcut_label = 2131755026;
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;

    /**
     * The values jump between groups: the abc_ run ends at 2131755035 and allow_permission starts
     * at 2131755052.
     */
    public static final int allow_permission = 2131755052;
    public static final int app_name = 2131755057;
    public static final int appbar_scrolling_view_behavior = 2131755058;

    /**
     * The next value in order after this one, 2131755086, belongs to cancel, which gets it in the
     * static block below.
     */
    public static final int bottom_sheet_behavior = 2131755063;

    /**
     * Declared without a value, so Java requires the static block to assign each exactly once, and
     * they cannot serve as switch case labels.
     */
    public static final int cancel;
    public static final int caution;
    /**
     * The three character_counter_ values run 2131755089 to 2131755091, right after caution, with
     * 2131755088 not used in this class.
     */
    public static final int character_counter_content_description = 2131755089;
    public static final int character_counter_overflowed_content_description = 2131755090;
    public static final int character_counter_pattern = 2131755091;

    /**
     * From here to confirm the order keeps rising in uneven steps, for example chip_text at
     * 2131755119 and then clear_text_end_icon_content_description at 2131755122.
     */
    public static final int check_network_settings = 2131755118;
    public static final int chip_text = 2131755119;
    public static final int clear_text_end_icon_content_description = 2131755122;
    public static final int common_google_play_services_unknown_issue = 2131755155;
    public static final int common_server_failure_msg = 2131755163;
    public static final int confirm = 2131755167;

    public static final int connection_failure_title = 2131755171;

    public static final int data_empty = 2131755177;

    /**
     * Five consecutive values run from 2131755188 here to 2131755192 at
     * fab_transformation_sheet_behavior.
     */
    public static final int error_icon_content_description = 2131755188;
    public static final int exit_on_failure = 2131755189;
    public static final int exposed_dropdown_menu_content_description = 2131755190;
    public static final int fab_transformation_scrim_behavior = 2131755191;
    public static final int fab_transformation_sheet_behavior = 2131755192;

    /**
     * This field and the next two take 2131755222, 2131755238 and 2131755241, still rising with
     * name order.
     */
    public static final int get_location_failed_msg = 2131755222;

    public static final int hide_bottom_view_on_scroll_behavior = 2131755238;
    public static final int icon_content_description = 2131755241;

    public static final int location_service_off_msg = 2131755253;

    /**
     * The mtrl_ group is the longest run: 34 consecutive values from 2131755276 to 2131755309,
     * with the 31 mtrl_picker_ names among them starting at 2131755279.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755276;
    public static final int mtrl_chip_close_icon_content_description = 2131755277;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755278;
    public static final int mtrl_picker_a11y_next_month = 2131755279;
    public static final int mtrl_picker_a11y_prev_month = 2131755280;
    public static final int mtrl_picker_announce_current_selection = 2131755281;
    public static final int mtrl_picker_cancel = 2131755282;
    public static final int mtrl_picker_confirm = 2131755283;
    public static final int mtrl_picker_date_header_selected = 2131755284;
    public static final int mtrl_picker_date_header_title = 2131755285;
    public static final int mtrl_picker_date_header_unselected = 2131755286;
    public static final int mtrl_picker_day_of_week_column_header = 2131755287;
    public static final int mtrl_picker_invalid_format = 2131755288;
    public static final int mtrl_picker_invalid_format_example = 2131755289;
    public static final int mtrl_picker_invalid_format_use = 2131755290;
    public static final int mtrl_picker_invalid_range = 2131755291;
    public static final int mtrl_picker_navigate_to_year_description = 2131755292;
    public static final int mtrl_picker_out_of_range = 2131755293;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755294;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755295;
    public static final int mtrl_picker_range_header_selected = 2131755296;
    public static final int mtrl_picker_range_header_title = 2131755297;
    public static final int mtrl_picker_range_header_unselected = 2131755298;
    public static final int mtrl_picker_save = 2131755299;
    public static final int mtrl_picker_text_input_date_hint = 2131755300;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755301;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755302;
    public static final int mtrl_picker_text_input_day_abbr = 2131755303;
    public static final int mtrl_picker_text_input_month_abbr = 2131755304;
    public static final int mtrl_picker_text_input_year_abbr = 2131755305;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755306;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755307;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755308;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755309;

    /**
     * Stands alone between the mtrl_ run and password_toggle_content_description at 2131755332.
     */
    public static final int network_unavailable = 2131755318;

    /**
     * This field and the four path_password_ names form a consecutive run, 2131755332 to
     * 2131755336.
     */
    public static final int password_toggle_content_description = 2131755332;
    public static final int path_password_eye = 2131755333;
    public static final int path_password_eye_mask_strike_through = 2131755334;
    public static final int path_password_eye_mask_visible = 2131755335;
    public static final int path_password_strike_through = 2131755336;
    /**
     * The six permission_name_ values run 2131755340 to 2131755345; the two permission_request_
     * names resume at 2131755349.
     */
    public static final int permission_name_camera = 2131755340;
    public static final int permission_name_coarse_location = 2131755341;
    public static final int permission_name_fine_location = 2131755342;
    public static final int permission_name_microphone = 2131755343;
    public static final int permission_name_modify_storage = 2131755344;
    public static final int permission_name_read_storage = 2131755345;
    public static final int permission_request_msg = 2131755349;
    public static final int permission_request_title = 2131755350;

    /**
     * The last inline constants rise from here to 2131755429; setting and
     * settings_on_network_failure are adjacent at 2131755400 and 2131755401.
     */
    public static final int retry_on_failure = 2131755380;
    public static final int search_menu_title = 2131755387;
    public static final int setting = 2131755400;
    public static final int settings_on_network_failure = 2131755401;
    public static final int status_bar_notification_info_overflow = 2131755427;

    public static final int take_photo_permission_request_for_gallery = 2131755429;

    /**
     * Like cancel and caution, these two get their values only in the static block, 2131755465 and
     * 2131755466, the largest in the class.
     */
    public static final int web_page_ssl_error_continue;
    public static final int web_page_ssl_error_msg;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // Each blank final is assigned once here when the class initializes; because other classes
        // read these four fields at run time, changing a value here needs no rebuild of the code
        // that uses them.
        cancel = 2131755086;
        caution = 2131755087;
        web_page_ssl_error_continue = 2131755465;
        web_page_ssl_error_msg = 2131755466;
    }
}
