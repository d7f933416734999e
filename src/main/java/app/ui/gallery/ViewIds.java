/*
 * Maps 313 names to fixed int values and holds nothing else, so callers only read these static
 * final constants. Java builds their values into any class that reads them and lets them serve as
 * switch case labels. Names are in character-code order, where uppercase letters (65 to 90) come
 * before '_' (95) and lowercase letters (97 to 122), and values rise strictly along that order, so
 * each value here is unique. The values are sparse: the span from 2131361793 to 2131362531 covers
 * 739 values for 313 names. That whole span lies below StringIds' lowest value, 2131755009, so no
 * value here equals one there.
 */
package app.ui.gallery;

/**
 * Final with only static members, so it can't be subclassed and an instance would hold nothing;
 * Java supplies a public no-argument constructor since none is written.
 */
public final class ViewIds {

    /**
     * Every name starting with an uppercase letter, from BEZIER (2131361793) through Translate
     * (2131361822), comes before any lowercase name, because the ordering is by character code and
     * is not case-insensitive.
     */
    public static final int BEZIER = 2131361793;
    public static final int BOTTOM_END = 2131361794;
    public static final int BOTTOM_START = 2131361795;
    public static final int BY_DISTANCE = 2131361796;
    public static final int BY_LAYOUT = 2131361797;
    public static final int BY_RADIUS = 2131361798;
    /**
     * CIRCLE at 2131361803 follows BY_RADIUS at 2131361798, leaving four unnamed values between
     * them; gaps like this recur throughout, so no value can be computed from a neighbour's.
     */
    public static final int CIRCLE = 2131361803;
    public static final int CIRCLE_LINE = 2131361804;
    public static final int FixedBehind = 2131361809;
    public static final int FixedFront = 2131361810;
    public static final int LINE = 2131361811;
    public static final int MatchLayout = 2131361813;
    /**
     * PROGRESS (2131361814) and progress (2131362302) are distinct fields. Java names are case
     * sensitive, so writing one for the other still compiles and yields a value 488 apart.
     */
    public static final int PROGRESS = 2131361814;
    public static final int SPRING = 2131361817;
    /**
     * Scale (2131361819) and scale (2131362336) are another pair differing only in case, with
     * values 517 apart.
     */
    public static final int Scale = 2131361819;
    public static final int TOP_END = 2131361820;
    public static final int TOP_START = 2131361821;
    public static final int Translate = 2131361822;
    /**
     * Takes 2131361824, just before the numbered block, because after the shared accessibility_
     * prefix 'a' sorts below 'c'.
     */
    public static final int accessibility_action_clickable_span = 2131361824;
    /**
     * The 32 accessibility_custom_action_ names hold the unbroken run 2131361825 to 2131361856,
     * but in text order, not numeric order. _0 is 2131361825 and _1 is 2131361826, then _10 to _19
     * take 2131361827 to 2131361836, and only then does _2 take 2131361837. So the value for index
     * N is not 2131361825 + N: for N = 2 that formula gives 2131361827, which belongs to _10.
     */
    public static final int accessibility_custom_action_0 = 2131361825;
    public static final int accessibility_custom_action_1 = 2131361826;
    public static final int accessibility_custom_action_10 = 2131361827;
    public static final int accessibility_custom_action_11 = 2131361828;
    public static final int accessibility_custom_action_12 = 2131361829;
    public static final int accessibility_custom_action_13 = 2131361830;
    public static final int accessibility_custom_action_14 = 2131361831;
    public static final int accessibility_custom_action_15 = 2131361832;
    public static final int accessibility_custom_action_16 = 2131361833;
    public static final int accessibility_custom_action_17 = 2131361834;
    public static final int accessibility_custom_action_18 = 2131361835;
    public static final int accessibility_custom_action_19 = 2131361836;
    public static final int accessibility_custom_action_2 = 2131361837;
    public static final int accessibility_custom_action_20 = 2131361838;
    public static final int accessibility_custom_action_21 = 2131361839;
    public static final int accessibility_custom_action_22 = 2131361840;
    public static final int accessibility_custom_action_23 = 2131361841;
    public static final int accessibility_custom_action_24 = 2131361842;
    public static final int accessibility_custom_action_25 = 2131361843;
    public static final int accessibility_custom_action_26 = 2131361844;
    public static final int accessibility_custom_action_27 = 2131361845;
    public static final int accessibility_custom_action_28 = 2131361846;
    public static final int accessibility_custom_action_29 = 2131361847;
    /**
     * _3 is 2131361848, one above _29, because '3' follows '2' at the first digit; _30 and _31
     * come next at 2131361849 and 2131361850.
     */
    public static final int accessibility_custom_action_3 = 2131361848;
    public static final int accessibility_custom_action_30 = 2131361849;
    public static final int accessibility_custom_action_31 = 2131361850;
    public static final int accessibility_custom_action_4 = 2131361851;
    public static final int accessibility_custom_action_5 = 2131361852;
    public static final int accessibility_custom_action_6 = 2131361853;
    public static final int accessibility_custom_action_7 = 2131361854;
    public static final int accessibility_custom_action_8 = 2131361855;
    /**
     * _9 closes the block at 2131361856, its largest value, although 31 is the largest index.
     */
    public static final int accessibility_custom_action_9 = 2131361856;
    /**
     * action0 comes before action_bar because the digit '0' (48) sorts below '_' (95). The value
     * 2131361858 between them is unnamed, and action_bar through actions then run unbroken from
     * 2131361859 to 2131361876.
     */
    public static final int action0 = 2131361857;
    public static final int action_bar = 2131361859;
    public static final int action_bar_activity_content = 2131361860;
    public static final int action_bar_container = 2131361861;
    public static final int action_bar_root = 2131361862;
    public static final int action_bar_spinner = 2131361863;
    public static final int action_bar_subtitle = 2131361864;
    public static final int action_bar_title = 2131361865;
    public static final int action_container = 2131361866;
    public static final int action_context_bar = 2131361867;
    public static final int action_divider = 2131361868;
    public static final int action_image = 2131361869;
    public static final int action_menu_divider = 2131361870;
    public static final int action_menu_presenter = 2131361871;
    public static final int action_mode_bar = 2131361872;
    public static final int action_mode_bar_stub = 2131361873;
    public static final int action_mode_close_button = 2131361874;
    public static final int action_text = 2131361875;
    /**
     * Follows action_text because '_' (95) sorts below 's' (115) at the seventh character.
     */
    public static final int actions = 2131361876;
    public static final int activity_chooser_view_content = 2131361878;
    public static final int add = 2131361879;
    public static final int alertTitle = 2131361887;
    public static final int align = 2131361888;
    public static final int all = 2131361889;
    public static final int always = 2131361890;
    public static final int async = 2131361894;
    public static final int auto = 2131361895;
    public static final int beginning = 2131361906;
    public static final int blocking = 2131361908;
    public static final int bottom = 2131361910;
    public static final int buttonPanel = 2131361921;
    public static final int cancel_action = 2131361926;
    public static final int cancel_button = 2131361927;
    public static final int center = 2131361929;
    public static final int checkbox = 2131361938;
    public static final int checked = 2131361939;
    public static final int chip = 2131361940;
    public static final int chip_group = 2131361941;
    public static final int chronometer = 2131361947;
    public static final int clear_text = 2131361950;
    public static final int collapseActionView = 2131361956;
    public static final int confirm_button = 2131361967;
    public static final int container = 2131361977;
    public static final int content = 2131361978;
    public static final int contentPanel = 2131361979;
    public static final int coordinator = 2131361981;
    public static final int custom = 2131361988;
    public static final int customPanel = 2131361989;
    public static final int cut = 2131361991;
    public static final int date_picker_actions = 2131361993;
    public static final int decor_content_parent = 2131361994;
    /**
     * defaultStrategy (2131361996) precedes default_activity_button (2131361997) because 'S' (83)
     * sorts below '_' (95).
     */
    public static final int defaultStrategy = 2131361996;
    public static final int default_activity_button = 2131361997;
    public static final int design_bottom_sheet = 2131362000;
    public static final int design_menu_item_action_area = 2131362001;
    public static final int design_menu_item_action_area_stub = 2131362002;
    public static final int design_menu_item_text = 2131362003;
    public static final int design_navigation_view = 2131362004;
    public static final int dialog_button = 2131362006;
    public static final int disableHome = 2131362009;
    public static final int dropdown_menu = 2131362015;
    public static final int edit_query = 2131362035;
    public static final int emptyView = 2131362039;
    public static final int end = 2131362041;
    public static final int end_padder = 2131362042;
    /**
     * The five epoxy_ names take the consecutive values 2131362045 to 2131362049, and
     * expand_activities_button then skips to 2131362051.
     */
    public static final int epoxy_model_group_child_container = 2131362045;
    public static final int epoxy_recycler_view_child_initial_size_id = 2131362046;
    public static final int epoxy_saved_view_style = 2131362047;
    public static final int epoxy_touch_helper_selection_status = 2131362048;
    public static final int epoxy_visibility_tracker = 2131362049;
    public static final int expand_activities_button = 2131362051;
    public static final int expanded_menu = 2131362052;
    public static final int fade = 2131362056;
    public static final int fill = 2131362058;
    public static final int filled = 2131362061;
    public static final int filter_chip = 2131362062;
    public static final int fixed = 2131362064;
    public static final int forever = 2131362072;
    public static final int ghost_view = 2131362080;
    public static final int ghost_view_holder = 2131362081;
    public static final int glide_custom_view_target_tag = 2131362094;
    /**
     * gone, invisible (2131362137) and visible (2131362518) are ordinary values in this table.
     * They are not the visibility codes View.VISIBLE, View.INVISIBLE and View.GONE (0, 4 and 8),
     * the last two of which InvisibleOnEnd and GoneOnEnd pass to setVisibility, so one cannot
     * stand in for the other.
     */
    public static final int gone = 2131362095;
    public static final int group_divider = 2131362097;
    public static final int home = 2131362111;
    public static final int homeAsUp = 2131362112;
    public static final int icon = 2131362115;
    public static final int icon_group = 2131362118;
    public static final int ifRoom = 2131362121;
    public static final int image = 2131362122;
    public static final int info = 2131362129;
    public static final int inputExtractAccessories = 2131362133;
    public static final int inputExtractAction = 2131362134;
    public static final int invisible = 2131362137;
    public static final int italic = 2131362138;
    public static final int item_touch_helper_previous_elevation = 2131362145;
    public static final int ivImage = 2131362148;
    public static final int labeled = 2131362149;
    public static final int largeLabel = 2131362153;
    public static final int left = 2131362154;
    public static final int line1 = 2131362160;
    public static final int line3 = 2131362161;
    public static final int listMode = 2131362162;
    public static final int list_item = 2131362163;
    public static final int masked = 2131362186;
    public static final int media_actions = 2131362188;
    public static final int message = 2131362189;
    public static final int mid = 2131362194;
    public static final int middle = 2131362195;
    public static final int mini = 2131362196;
    /**
     * The six month_ names run from 2131362201 to 2131362206; after two unnamed values, msgText at
     * 2131362209 starts a longer run.
     */
    public static final int month_grid = 2131362201;
    public static final int month_navigation_bar = 2131362202;
    public static final int month_navigation_fragment_toggle = 2131362203;
    public static final int month_navigation_next = 2131362204;
    public static final int month_navigation_previous = 2131362205;
    public static final int month_title = 2131362206;
    public static final int msgText = 2131362209;
    /**
     * The mtrl_calendar_, mtrl_card_, mtrl_child_, mtrl_internal_ and mtrl_picker_ names hold 20
     * consecutive values, 2131362210 to 2131362229. With msgText before them and multiply after,
     * they make one unbroken run of 22, from 2131362209 to 2131362230.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362210;
    public static final int mtrl_calendar_days_of_week = 2131362211;
    public static final int mtrl_calendar_frame = 2131362212;
    public static final int mtrl_calendar_main_pane = 2131362213;
    public static final int mtrl_calendar_months = 2131362214;
    public static final int mtrl_calendar_selection_frame = 2131362215;
    public static final int mtrl_calendar_text_input_frame = 2131362216;
    public static final int mtrl_calendar_year_selector_frame = 2131362217;
    public static final int mtrl_card_checked_layer_id = 2131362218;
    public static final int mtrl_child_content_container = 2131362219;
    public static final int mtrl_internal_children_alpha_tag = 2131362220;
    public static final int mtrl_picker_fullscreen = 2131362221;
    public static final int mtrl_picker_header = 2131362222;
    public static final int mtrl_picker_header_selection_text = 2131362223;
    public static final int mtrl_picker_header_title_and_selection = 2131362224;
    public static final int mtrl_picker_header_toggle = 2131362225;
    public static final int mtrl_picker_text_input_date = 2131362226;
    public static final int mtrl_picker_text_input_range_end = 2131362227;
    public static final int mtrl_picker_text_input_range_start = 2131362228;
    public static final int mtrl_picker_title_text = 2131362229;
    public static final int multiply = 2131362230;
    public static final int navigation_header_container = 2131362233;
    public static final int never = 2131362234;
    /**
     * nonExistent (2131362239) precedes none (2131362241) because 'E' (69) sorts below 'e' (101)
     * at the fourth character.
     */
    public static final int nonExistent = 2131362239;
    public static final int none = 2131362241;
    public static final int normal = 2131362242;
    public static final int notification_background = 2131362247;
    public static final int notification_main_column = 2131362248;
    public static final int notification_main_column_container = 2131362249;
    public static final int off = 2131362250;
    public static final int on = 2131362253;
    public static final int outline = 2131362265;
    public static final int packed = 2131362266;
    public static final int pager = 2131362268;
    public static final int parallax = 2131362270;
    public static final int parent = 2131362271;
    public static final int parentPanel = 2131362272;
    /**
     * Comes after parentPanel because 'P' (80) sorts below '_' (95). With parallax before them,
     * parallax, parent, parentPanel, parent_matrix and password_toggle hold the consecutive values
     * 2131362270 to 2131362274.
     */
    public static final int parent_matrix = 2131362273;
    public static final int password_toggle = 2131362274;
    public static final int percent = 2131362285;
    public static final int pin = 2131362289;
    public static final int progress = 2131362302;
    public static final int progressBar = 2131362303;
    public static final int progress_circular = 2131362305;
    public static final int progress_horizontal = 2131362306;
    public static final int radio = 2131362312;
    public static final int recyclerView = 2131362316;
    public static final int right = 2131362321;
    public static final int right_icon = 2131362322;
    public static final int right_side = 2131362323;
    public static final int rounded = 2131362331;
    public static final int save_non_transition_alpha = 2131362333;
    public static final int save_overlay_view = 2131362334;
    public static final int scale = 2131362336;
    public static final int screen = 2131362337;
    public static final int scrollIndicatorDown = 2131362339;
    public static final int scrollIndicatorUp = 2131362340;
    public static final int scrollView = 2131362341;
    /**
     * Follows scrollView (2131362341) because 'V' (86) sorts below 'a' (97).
     */
    public static final int scrollable = 2131362343;
    /**
     * From search_badge through selected, 12 names take the unbroken run 2131362345 to 2131362356,
     * after 2131362344 is skipped.
     */
    public static final int search_badge = 2131362345;
    public static final int search_bar = 2131362346;
    public static final int search_button = 2131362347;
    public static final int search_close_btn = 2131362348;
    public static final int search_edit_frame = 2131362349;
    public static final int search_go_btn = 2131362350;
    public static final int search_mag_icon = 2131362351;
    public static final int search_plate = 2131362352;
    public static final int search_src_text = 2131362353;
    public static final int search_voice_btn = 2131362354;
    public static final int select_dialog_listview = 2131362355;
    /**
     * select_dialog_listview (2131362355) precedes selected because '_' (95) sorts below 'e' (101)
     * at the seventh character.
     */
    public static final int selected = 2131362356;
    public static final int shortcut = 2131362372;
    public static final int showCustom = 2131362373;
    public static final int showHome = 2131362374;
    public static final int showTitle = 2131362376;
    public static final int slide = 2131362379;
    public static final int slow = 2131362381;
    public static final int smallLabel = 2131362383;
    public static final int smartRefresh = 2131362384;
    public static final int snackbar_action = 2131362385;
    public static final int snackbar_text = 2131362386;
    public static final int spacer = 2131362389;
    public static final int split_action_bar = 2131362391;
    public static final int spread = 2131362392;
    public static final int spread_inside = 2131362393;
    /**
     * src_atop through start take the ten consecutive values 2131362395 to 2131362404, crossing
     * the src_, srl_classics_ and plain-name groups, so a run of values does not follow a single
     * prefix.
     */
    public static final int src_atop = 2131362395;
    public static final int src_in = 2131362396;
    public static final int src_over = 2131362397;
    public static final int srl_classics_arrow = 2131362398;
    public static final int srl_classics_center = 2131362399;
    public static final int srl_classics_progress = 2131362400;
    public static final int srl_classics_title = 2131362401;
    public static final int srl_classics_update = 2131362402;
    public static final int standard = 2131362403;
    public static final int start = 2131362404;
    public static final int status_bar_latest_event_content = 2131362408;
    public static final int stretch = 2131362409;
    public static final int submenuarrow = 2131362410;
    public static final int submit_area = 2131362412;
    public static final int tabMode = 2131362418;
    /**
     * The eight tag_ names run from 2131362419 to 2131362426, directly after tabMode at
     * 2131362418.
     */
    public static final int tag_accessibility_actions = 2131362419;
    public static final int tag_accessibility_clickable_spans = 2131362420;
    public static final int tag_accessibility_heading = 2131362421;
    public static final int tag_accessibility_pane_title = 2131362422;
    public static final int tag_screen_reader_focusable = 2131362423;
    public static final int tag_transition_group = 2131362424;
    public static final int tag_unhandled_key_event_manager = 2131362425;
    public static final int tag_unhandled_key_listeners = 2131362426;
    public static final int test_checkbox_android_button_tint = 2131362429;
    public static final int test_checkbox_app_button_tint = 2131362430;
    /**
     * Names sharing text sort by their fifth character: a digit comes first, then uppercase, then
     * '_', then lowercase. That gives text2 (2131362432), textSpacerNoButtons (2131362435),
     * text_input_end_icon (2131362438) and textinput_counter (2131362440).
     */
    public static final int text = 2131362431;
    public static final int text2 = 2131362432;
    public static final int textSpacerNoButtons = 2131362435;
    public static final int textSpacerNoTitle = 2131362436;
    public static final int text_input_end_icon = 2131362438;
    public static final int text_input_start_icon = 2131362439;
    public static final int textinput_counter = 2131362440;
    public static final int textinput_error = 2131362441;
    public static final int textinput_helper_text = 2131362442;
    public static final int time = 2131362444;
    /**
     * title, titleDividerNoCustom and title_template follow the same rule, 'D' (68) before '_'
     * (95), at values 2131362448, 2131362449 and 2131362452.
     */
    public static final int title = 2131362448;
    public static final int titleDividerNoCustom = 2131362449;
    public static final int title_template = 2131362452;
    public static final int toolBar = 2131362455;
    public static final int top = 2131362456;
    public static final int topPanel = 2131362457;
    public static final int touch_outside = 2131362459;
    /**
     * The five transition_ names hold 2131362460 to 2131362464, right after touch_outside at
     * 2131362459; unchecked then jumps to 2131362487.
     */
    public static final int transition_current_scene = 2131362460;
    public static final int transition_layout_save = 2131362461;
    public static final int transition_position = 2131362462;
    public static final int transition_scene_layoutid_cache = 2131362463;
    public static final int transition_transform = 2131362464;
    public static final int unchecked = 2131362487;
    public static final int uniform = 2131362488;
    public static final int unlabeled = 2131362490;
    public static final int up = 2131362491;
    public static final int useLogo = 2131362492;
    /**
     * vCircle (2131362504) and vDotsView (2131362506) sort before view_model_state_saving_id
     * because 'C' and 'D' are uppercase and so below 'i'.
     */
    public static final int vCircle = 2131362504;
    public static final int vDotsView = 2131362506;
    public static final int view_model_state_saving_id = 2131362513;
    public static final int view_offset_helper = 2131362514;
    public static final int visible = 2131362518;
    public static final int webView = 2131362524;
    public static final int withText = 2131362529;
    public static final int wrap = 2131362530;
    /**
     * Holds the table's largest value, 2131362531, as the last name in the rising order, just
     * after wrap at 2131362530.
     */
    public static final int wrap_content = 2131362531;
}
