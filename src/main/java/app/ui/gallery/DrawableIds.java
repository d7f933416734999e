/*
 * Declares named int constants that other code reads by name. All but one are compile-time
 * constants, and javac copies those values into every class that uses them, so changing a value
 * here requires those classes to be rebuilt as well. Checked entry by entry, no two constants
 * share a value, so any of them can be told apart from the others when compared. The constants are
 * not declared in value order: the block from abc_ab_share_pack_mtrl_alpha on holds lower values
 * than the entries above it.
 */
package app.ui.gallery;

public final class DrawableIds {

    /**
     * Each field is static and final, so reading a value needs no instance and no assignment can
     * change it after class initialization.
     */
    public static final int badge_red_circle = 2131231440;

    public static final int bg_button_big_ripple = 2131231441;

    public static final int bg_button_big_ripple_orange = 2131231442;

    public static final int bg_button_big_ripple_success = 2131231443;

    public static final int bg_button_big_ripple_white = 2131231444;

    public static final int bg_button_mid_ripple = 2131231445;

    public static final int bg_button_small_ripple = 2131231446;

    public static final int bg_list_item = 2131231450;

    public static final int ic_arrow_back_black_24dp = 2131231562;

    public static final int ic_calendar_black_24dp = 2131231565;

    public static final int ic_clear_black_24dp = 2131231612;

    public static final int ic_close_black_24dp = 2131231615;

    public static final int ic_done_white_48dp = 2131231631;

    public static final int ic_edit_black_24dp = 2131231632;

    public static final int ic_keyboard_arrow_left_black_24dp = 2131231657;

    public static final int ic_keyboard_arrow_right_black_24dp = 2131231658;

    public static final int ic_menu_arrow_down_black_24dp = 2131231669;

    public static final int ic_menu_arrow_up_black_24dp = 2131231670;

    public static final int navigation_empty_icon = 2131231774;

    public static final int ripple_button_big_white_redborder = 2131231801;

    public static final int shape_button_big_orange = 2131231812;

    public static final int shape_button_big_pink = 2131231813;

    public static final int shape_button_big_ripple = 2131231814;

    public static final int shape_button_mid = 2131231815;

    public static final int shape_button_mid_ripple = 2131231816;

    public static final int shape_button_small = 2131231817;

    public static final int shape_button_small_alpha = 2131231818;

    public static final int shape_button_small_ripple = 2131231819;

    public static final int shape_default = 2131231829;

    /**
     * Declared without an initializer and assigned in the static block, so this is not a constant
     * expression. Unlike the rest, it is read from the field at run time, reading it triggers
     * class initialization, and it cannot be used as a switch case label or annotation value.
     */
    public static final int ic_search_gray_60dp;

    public static final int test_custom_background = 2131231850;

    /**
     * From here through abc_vector_test the values rise by exactly one per entry, from 2131231349
     * to 2131231434.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231349;

    public static final int abc_action_bar_item_background_material = 2131231350;

    public static final int abc_btn_borderless_material = 2131231351;

    public static final int abc_btn_check_material = 2131231352;

    public static final int abc_btn_check_material_anim = 2131231353;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131231354;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131231355;

    public static final int abc_btn_colored_material = 2131231356;

    public static final int abc_btn_default_mtrl_shape = 2131231357;

    public static final int abc_btn_radio_material = 2131231358;

    public static final int abc_btn_radio_material_anim = 2131231359;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231360;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231361;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231362;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231363;

    public static final int abc_cab_background_internal_bg = 2131231364;

    public static final int abc_cab_background_top_material = 2131231365;

    public static final int abc_cab_background_top_mtrl_alpha = 2131231366;

    public static final int abc_control_background_material = 2131231367;

    public static final int abc_dialog_material_background = 2131231368;

    public static final int abc_edit_text_material = 2131231369;

    public static final int abc_ic_ab_back_material = 2131231370;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231371;

    public static final int abc_ic_clear_material = 2131231372;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231373;

    public static final int abc_ic_go_search_api_material = 2131231374;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231375;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231376;

    public static final int abc_ic_menu_overflow_material = 2131231377;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231378;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231379;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131231380;

    public static final int abc_ic_search_api_material = 2131231381;

    public static final int abc_ic_star_black_16dp = 2131231382;

    public static final int abc_ic_star_black_36dp = 2131231383;

    public static final int abc_ic_star_black_48dp = 2131231384;

    public static final int abc_ic_star_half_black_16dp = 2131231385;

    public static final int abc_ic_star_half_black_36dp = 2131231386;

    public static final int abc_ic_star_half_black_48dp = 2131231387;

    public static final int abc_ic_voice_search_api_material = 2131231388;

    public static final int abc_item_background_holo_dark = 2131231389;

    public static final int abc_item_background_holo_light = 2131231390;

    public static final int abc_list_divider_material = 2131231391;

    public static final int abc_list_divider_mtrl_alpha = 2131231392;

    public static final int abc_list_focused_holo = 2131231393;

    public static final int abc_list_longpressed_holo = 2131231394;

    public static final int abc_list_pressed_holo_dark = 2131231395;

    public static final int abc_list_pressed_holo_light = 2131231396;

    public static final int abc_list_selector_background_transition_holo_dark = 2131231397;

    public static final int abc_list_selector_background_transition_holo_light = 2131231398;

    public static final int abc_list_selector_disabled_holo_dark = 2131231399;

    public static final int abc_list_selector_disabled_holo_light = 2131231400;

    public static final int abc_list_selector_holo_dark = 2131231401;

    public static final int abc_list_selector_holo_light = 2131231402;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231403;

    public static final int abc_popup_background_mtrl_mult = 2131231404;

    public static final int abc_ratingbar_indicator_material = 2131231405;

    public static final int abc_ratingbar_material = 2131231406;

    public static final int abc_ratingbar_small_material = 2131231407;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231408;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231409;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231410;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131231411;

    public static final int abc_scrubber_track_mtrl_alpha = 2131231412;

    public static final int abc_seekbar_thumb_material = 2131231413;

    public static final int abc_seekbar_tick_mark_material = 2131231414;

    public static final int abc_seekbar_track_material = 2131231415;

    public static final int abc_spinner_mtrl_am_alpha = 2131231416;

    public static final int abc_spinner_textfield_background_material = 2131231417;

    public static final int abc_switch_thumb_material = 2131231418;

    public static final int abc_switch_track_mtrl_alpha = 2131231419;

    public static final int abc_tab_indicator_material = 2131231420;

    public static final int abc_tab_indicator_mtrl_alpha = 2131231421;

    public static final int abc_text_cursor_material = 2131231422;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131231423;

    public static final int abc_text_select_handle_left_mtrl_light = 2131231424;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131231425;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131231426;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131231427;

    public static final int abc_text_select_handle_right_mtrl_light = 2131231428;

    public static final int abc_textfield_activated_mtrl_alpha = 2131231429;

    public static final int abc_textfield_default_mtrl_alpha = 2131231430;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231431;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131231432;

    public static final int abc_textfield_search_material = 2131231433;

    public static final int abc_vector_test = 2131231434;

    public static final int avd_hide_password = 2131231437;

    public static final int avd_show_password = 2131231438;

    public static final int btn_checkbox_checked_mtrl = 2131231463;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231464;

    public static final int btn_checkbox_unchecked_mtrl = 2131231465;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231466;

    public static final int btn_radio_off_mtrl = 2131231467;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231468;

    public static final int btn_radio_on_mtrl = 2131231469;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231470;

    public static final int design_bottom_navigation_item_background = 2131231528;

    public static final int design_fab_background = 2131231529;

    public static final int design_ic_visibility = 2131231530;

    public static final int design_ic_visibility_off = 2131231531;

    public static final int design_password_eye = 2131231532;

    public static final int design_snackbar_background = 2131231533;

    public static final int ic_mtrl_checked_circle = 2131231673;

    public static final int ic_mtrl_chip_checked_black = 2131231674;

    public static final int ic_mtrl_chip_checked_circle = 2131231675;

    public static final int ic_mtrl_chip_close_circle = 2131231676;

    public static final int mtrl_dialog_background = 2131231765;

    public static final int mtrl_dropdown_arrow = 2131231766;

    public static final int mtrl_ic_arrow_drop_down = 2131231767;

    public static final int mtrl_ic_arrow_drop_up = 2131231768;

    public static final int mtrl_ic_cancel = 2131231769;

    public static final int mtrl_ic_error = 2131231770;

    public static final int mtrl_popupmenu_background = 2131231771;

    public static final int mtrl_popupmenu_background_dark = 2131231772;

    public static final int mtrl_tabs_default_indicator = 2131231773;

    public static final int notification_action_background = 2131231780;

    public static final int notification_bg = 2131231781;

    public static final int notification_bg_low = 2131231782;

    public static final int notification_bg_low_normal = 2131231783;

    public static final int notification_bg_low_pressed = 2131231784;

    public static final int notification_bg_normal = 2131231785;

    public static final int notification_bg_normal_pressed = 2131231786;

    public static final int notification_icon_background = 2131231787;

    public static final int notification_template_icon_bg = 2131231788;

    public static final int notification_template_icon_low_bg = 2131231789;

    public static final int notification_tile_bg = 2131231790;

    public static final int notify_panel_notification_icon_bg = 2131231791;

    public static final int tooltip_frame_dark = 2131231851;

    public static final int tooltip_frame_light = 2131231852;

    static {
        // Runs once during class initialization and gives the blank final its only assignment.
        // Because it is not inlined, changing this value takes effect without rebuilding the
        // classes that read it.
        ic_search_gray_60dp = 2131231696;
    }
}
