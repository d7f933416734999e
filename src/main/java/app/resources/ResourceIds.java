/*
 * Maps 741 names to distinct int values through public static final fields, so other code can
 * refer to each number by a fixed symbol instead of a bare literal. The fields are sorted by the
 * character codes of their names: digits come before uppercase letters, uppercase before the
 * underscore, and the underscore before lowercase letters. The values rise by exactly one from
 * each field to the next, from 2131361792 at the top to 2131362532 at the bottom. There are no
 * methods and no mutable state, so nothing here depends on the order of calls.
 */
package app.resources;

/**
 * Every member is a static final int set from a literal, which makes each one a compile-time
 * constant. Java copies such values into any class that refers to them when that class is
 * compiled, so a renumbered field only takes effect in callers after they are recompiled too. The
 * same property lets these fields serve as case labels in a switch statement, where two fields
 * with equal values would be rejected at compile time. Because the values here strictly increase,
 * no two labels drawn from this class can clash.
 */
public final class ResourceIds {
    /**
     * Each field's value is 2131361792 plus its zero-based position in the list. For example,
     * aboutUs is the 32nd field, at position 31, so it holds 2131361792 + 31 = 2131361823, which
     * matches its literal. Since the sequence starts at 2131361792 and only rises, no field is
     * zero or negative. Code that uses 0 or -1 to mean "nothing chosen" can therefore never
     * mistake one of these values for that marker.
     */
    public static final int ALT = 2131361792;
    public static final int BEZIER = 2131361793;
    public static final int BOTTOM_END = 2131361794;
    public static final int BOTTOM_START = 2131361795;
    public static final int BY_DISTANCE = 2131361796;
    public static final int BY_LAYOUT = 2131361797;
    public static final int BY_RADIUS = 2131361798;
    /**
     * This name comes after BY_RADIUS because the character 'Y' (code 89) sorts before 'a' (code
     * 97). The comparison is by raw character code, not by alphabet ignoring case. Mixed-case
     * names such as this one therefore sit among the uppercase group instead of next to similar
     * lowercase names further down.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361799;
    public static final int BaseQuickAdapter_dragging_support = 2131361800;
    public static final int BaseQuickAdapter_swiping_support = 2131361801;
    public static final int BaseQuickAdapter_viewholder_support = 2131361802;
    /**
     * CIRCLE precedes CIRCLE_LINE because a name that is a prefix of another sorts first.
     * CIRCLE_LINE then precedes CTRL because 'I' (73) is lower than 'T' (84). The values follow
     * that order: 2131361803, 2131361804 and 2131361805.
     */
    public static final int CIRCLE = 2131361803;
    public static final int CIRCLE_LINE = 2131361804;
    public static final int CTRL = 2131361805;
    /**
     * The capital C keeps this a legal Java identifier, because the lowercase spelling is a
     * reserved word. Java identifiers are case-sensitive, so this field (2131361806) and continues
     * further down (2131361980) are unrelated constants with different values.
     */
    public static final int Continue = 2131361806;
    public static final int Dokypay = 2131361807;
    public static final int FUNCTION = 2131361808;
    public static final int FixedBehind = 2131361809;
    public static final int FixedFront = 2131361810;
    public static final int LINE = 2131361811;
    public static final int META = 2131361812;
    public static final int MatchLayout = 2131361813;
    public static final int PROGRESS = 2131361814;
    public static final int Payssion = 2131361815;
    public static final int SHIFT = 2131361816;
    public static final int SPRING = 2131361817;
    public static final int SYM = 2131361818;
    /**
     * Scale and the lowercase scale further down are separate fields, because Java treats names
     * that differ only in case as distinct. They hold 2131361819 and 2131362336. A caller that
     * picks the wrong spelling still compiles but gets the other number.
     */
    public static final int Scale = 2131361819;
    public static final int TOP_END = 2131361820;
    public static final int TOP_START = 2131361821;
    /**
     * Translate is the last name that begins with an uppercase letter. Counting from ALT there are
     * 31 such fields, which take the values 2131361792 through 2131361822. The next value,
     * 2131361823, goes to the first lowercase name.
     */
    public static final int Translate = 2131361822;
    public static final int aboutUs = 2131361823;
    public static final int accessibility_action_clickable_span = 2131361824;
    /**
     * The suffixes of this group are ordered as text, not as numbers. The sequence runs _0, _1,
     * _10 through _19, _2, _20 through _29, _3, _30, _31, and then _4 through _9. As a result, _1
     * holds 2131361826 and _10 holds 2131361827, while _2 is pushed down to 2131361837. Read the
     * literal instead of working out a value from the suffix.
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
    public static final int accessibility_custom_action_3 = 2131361848;
    public static final int accessibility_custom_action_30 = 2131361849;
    public static final int accessibility_custom_action_31 = 2131361850;
    public static final int accessibility_custom_action_4 = 2131361851;
    public static final int accessibility_custom_action_5 = 2131361852;
    public static final int accessibility_custom_action_6 = 2131361853;
    public static final int accessibility_custom_action_7 = 2131361854;
    public static final int accessibility_custom_action_8 = 2131361855;
    public static final int accessibility_custom_action_9 = 2131361856;
    /**
     * This line shows the three-level order inside one prefix. action0 comes first because '0'
     * (48) is lowest. actionPanel follows because 'P' (80) is below '_' (95). The action_ names
     * come last, since the underscore sorts before every lowercase letter.
     */
    public static final int action0 = 2131361857;
    public static final int actionPanel = 2131361858;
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
    public static final int actions = 2131361876;
    public static final int activeVip = 2131361877;
    public static final int activity_chooser_view_content = 2131361878;
    public static final int add = 2131361879;
    public static final int addFriend = 2131361880;
    public static final int addFriendToChat = 2131361881;
    public static final int addMe = 2131361882;
    public static final int adjust_height = 2131361883;
    public static final int adjust_width = 2131361884;
    public static final int age = 2131361885;
    public static final int agree = 2131361886;
    public static final int alertTitle = 2131361887;
    public static final int align = 2131361888;
    public static final int all = 2131361889;
    public static final int always = 2131361890;
    public static final int answer = 2131361891;
    public static final int appDesc = 2131361892;
    public static final int appName = 2131361893;
    public static final int async = 2131361894;
    public static final int auto = 2131361895;
    public static final int automatic = 2131361896;
    public static final int avatar = 2131361897;
    public static final int avatarS = 2131361898;
    public static final int back = 2131361899;
    public static final int badge = 2131361900;
    public static final int bar = 2131361901;
    public static final int barClose = 2131361902;
    public static final int barReport = 2131361903;
    public static final int barTipText = 2131361904;
    public static final int barrier = 2131361905;
    public static final int beginning = 2131361906;
    public static final int bg = 2131361907;
    public static final int blocking = 2131361908;
    public static final int bonus = 2131361909;
    public static final int bottom = 2131361910;
    public static final int bottomNavigation = 2131361911;
    public static final int bottom_to_top = 2131361912;
    /**
     * Names that share a prefix are ordered by their first differing character. Here 'o' (111) in
     * box_count sorts before 'r' (114) in the browser_actions_ names below. Related names stay
     * together only when their prefixes match.
     */
    public static final int box_count = 2131361913;
    public static final int browser_actions_header_text = 2131361914;
    public static final int browser_actions_menu_item_icon = 2131361915;
    public static final int browser_actions_menu_item_text = 2131361916;
    public static final int browser_actions_menu_items = 2131361917;
    public static final int browser_actions_menu_view = 2131361918;
    public static final int button = 2131361919;
    public static final int buttonLogin = 2131361920;
    public static final int buttonPanel = 2131361921;
    public static final int buttonSms = 2131361922;
    public static final int call = 2131361923;
    public static final int callState = 2131361924;
    public static final int cancel = 2131361925;
    public static final int cancel_action = 2131361926;
    public static final int cancel_button = 2131361927;
    public static final int card = 2131361928;
    public static final int center = 2131361929;
    public static final int center_horizontal = 2131361930;
    public static final int center_vertical = 2131361931;
    public static final int chains = 2131361932;
    public static final int changePwd = 2131361933;
    public static final int chargeCoins = 2131361934;
    public static final int chat = 2131361935;
    public static final int check = 2131361936;
    public static final int checkMark = 2131361937;
    public static final int checkbox = 2131361938;
    public static final int checked = 2131361939;
    public static final int chip = 2131361940;
    public static final int chip_group = 2131361941;
    /**
     * choice has no suffix, so it sorts before choice1, choice2 and choice3. Those are followed by
     * choices, because '1' through '3' sort below 's'. The four numbered or plural forms hold
     * consecutive values from 2131361943 to 2131361946.
     */
    public static final int choice = 2131361942;
    public static final int choice1 = 2131361943;
    public static final int choice2 = 2131361944;
    public static final int choice3 = 2131361945;
    public static final int choices = 2131361946;
    public static final int chronometer = 2131361947;
    public static final int cityName = 2131361948;
    public static final int clearCache = 2131361949;
    public static final int clear_text = 2131361950;
    public static final int clip_horizontal = 2131361951;
    public static final int clip_vertical = 2131361952;
    public static final int close = 2131361953;
    public static final int coins = 2131361954;
    public static final int coinsLeft = 2131361955;
    public static final int collapseActionView = 2131361956;
    public static final int com_facebook_body_frame = 2131361957;
    public static final int com_facebook_button_xout = 2131361958;
    public static final int com_facebook_device_auth_instructions = 2131361959;
    public static final int com_facebook_fragment_container = 2131361960;
    public static final int com_facebook_login_fragment_progress_bar = 2131361961;
    public static final int com_facebook_smart_instructions_0 = 2131361962;
    public static final int com_facebook_smart_instructions_or = 2131361963;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361964;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361965;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361966;
    public static final int confirm_button = 2131361967;
    public static final int confirmation_code = 2131361968;
    public static final int connectedBtnsContainer = 2131361969;
    public static final int connectingInfo = 2131361970;
    public static final int connections = 2131361971;
    public static final int contact = 2131361972;
    public static final int contactFacebook = 2131361973;
    public static final int contactInsgram = 2131361974;
    public static final int contactPhone = 2131361975;
    public static final int contactWhatsapp = 2131361976;
    public static final int container = 2131361977;
    public static final int content = 2131361978;
    public static final int contentPanel = 2131361979;
    /**
     * continues is a separate constant from Continue near the top, at 2131361980 against
     * 2131361806. Their values differ by 174, which is simply the number of fields sorted between
     * the two names.
     */
    public static final int continues = 2131361980;
    public static final int coordinator = 2131361981;
    public static final int copy1 = 2131361982;
    public static final int copy2 = 2131361983;
    public static final int count = 2131361984;
    public static final int countText = 2131361985;
    public static final int counter = 2131361986;
    public static final int counts = 2131361987;
    public static final int custom = 2131361988;
    public static final int customPanel = 2131361989;
    public static final int customService = 2131361990;
    public static final int cut = 2131361991;
    public static final int dark = 2131361992;
    public static final int date_picker_actions = 2131361993;
    public static final int decor_content_parent = 2131361994;
    public static final int decrease = 2131361995;
    public static final int defaultStrategy = 2131361996;
    public static final int default_activity_button = 2131361997;
    public static final int delete = 2131361998;
    public static final int desc = 2131361999;
    public static final int design_bottom_sheet = 2131362000;
    public static final int design_menu_item_action_area = 2131362001;
    public static final int design_menu_item_action_area_stub = 2131362002;
    public static final int design_menu_item_text = 2131362003;
    public static final int design_navigation_view = 2131362004;
    public static final int detailImage = 2131362005;
    public static final int dialog_button = 2131362006;
    public static final int dimensions = 2131362007;
    public static final int direct = 2131362008;
    public static final int disableHome = 2131362009;
    public static final int disclaimer = 2131362010;
    public static final int display_always = 2131362011;
    public static final int distance = 2131362012;
    public static final int done = 2131362013;
    public static final int dot = 2131362014;
    public static final int dropdown_menu = 2131362015;
    public static final int edit = 2131362016;
    public static final int editCity = 2131362017;
    public static final int editDesc = 2131362018;
    public static final int editImage = 2131362019;
    public static final int editMessage = 2131362020;
    public static final int editName = 2131362021;
    public static final int editPhone = 2131362022;
    /**
     * Names that differ only in a trailing word, such as editPhone and editPhoneLayout, sit next
     * to each other because the shorter name is a prefix of the longer one. Their values differ by
     * one: 2131362022 and 2131362023.
     */
    public static final int editPhoneLayout = 2131362023;
    public static final int editPhoto = 2131362024;
    public static final int editProfile = 2131362025;
    public static final int editPwd = 2131362026;
    public static final int editReason = 2131362027;
    public static final int editRegion = 2131362028;
    public static final int editRegionLayout = 2131362029;
    public static final int editSms = 2131362030;
    public static final int editSmsLayout = 2131362031;
    public static final int editUid = 2131362032;
    public static final int editUidLayout = 2131362033;
    public static final int editUserId = 2131362034;
    public static final int edit_query = 2131362035;
    public static final int emojiContainer = 2131362036;
    public static final int emojiItem = 2131362037;
    public static final int emojiPanel = 2131362038;
    public static final int emptyView = 2131362039;
    public static final int enableLocation = 2131362040;
    public static final int end = 2131362041;
    public static final int end_padder = 2131362042;
    public static final int enterAlways = 2131362043;
    public static final int enterAlwaysCollapsed = 2131362044;
    public static final int epoxy_model_group_child_container = 2131362045;
    public static final int epoxy_recycler_view_child_initial_size_id = 2131362046;
    public static final int epoxy_saved_view_style = 2131362047;
    public static final int epoxy_touch_helper_selection_status = 2131362048;
    public static final int epoxy_visibility_tracker = 2131362049;
    public static final int exitUntilCollapsed = 2131362050;
    public static final int expand_activities_button = 2131362051;
    public static final int expanded_menu = 2131362052;
    public static final int extraChargeInfo = 2131362053;
    public static final int fab = 2131362054;
    public static final int facebook = 2131362055;
    public static final int fade = 2131362056;
    public static final int fb = 2131362057;
    public static final int fill = 2131362058;
    public static final int fill_horizontal = 2131362059;
    public static final int fill_vertical = 2131362060;
    public static final int filled = 2131362061;
    public static final int filter_chip = 2131362062;
    public static final int fitToContents = 2131362063;
    public static final int fixed = 2131362064;
    public static final int fl = 2131362065;
    public static final int flParent = 2131362066;
    public static final int floatGiftButton = 2131362067;
    public static final int flowImages = 2131362068;
    public static final int flowInterest = 2131362069;
    public static final int flowObjectives = 2131362070;
    public static final int flowReason = 2131362071;
    public static final int forever = 2131362072;
    public static final int frameLayout = 2131362073;
    public static final int freeChatMask = 2131362074;
    public static final int freeChatMaskTip = 2131362075;
    public static final int friendsCount = 2131362076;
    public static final int friendsCountLL = 2131362077;
    public static final int gender = 2131362078;
    public static final int genderContainer = 2131362079;
    public static final int ghost_view = 2131362080;
    public static final int ghost_view_holder = 2131362081;
    public static final int gift = 2131362082;
    public static final int giftCount = 2131362083;
    public static final int giftFlow = 2131362084;
    public static final int giftImage = 2131362085;
    public static final int giftName = 2131362086;
    public static final int giftPanel = 2131362087;
    public static final int giftPrice = 2131362088;
    public static final int giftRequestSpace = 2131362089;
    public static final int giftStaticListFlow = 2131362090;
    public static final int giftView = 2131362091;
    public static final int gifts = 2131362092;
    public static final int giftsTitle = 2131362093;
    public static final int glide_custom_view_target_tag = 2131362094;
    public static final int gone = 2131362095;
    public static final int googlePay = 2131362096;
    public static final int group_divider = 2131362097;
    public static final int groups = 2131362098;
    public static final int guideLeft = 2131362099;
    public static final int guideRight = 2131362100;
    public static final int guideline = 2131362101;
    /**
     * The suffixes skip from 1 to 4, but the values do not skip. guideline, guideline1 and
     * guideline4 hold 2131362101, 2131362102 and 2131362103. A value reflects a field's position
     * in the sorted list, not any number that appears in its name.
     */
    public static final int guideline1 = 2131362102;
    public static final int guideline4 = 2131362103;
    public static final int handsfree = 2131362104;
    public static final int hangUp = 2131362105;
    public static final int header = 2131362106;
    public static final int headerCard = 2131362107;
    public static final int height = 2131362108;
    public static final int hiTag = 2131362109;
    public static final int hideable = 2131362110;
    public static final int home = 2131362111;
    public static final int homeAsUp = 2131362112;
    public static final int iLikeCount = 2131362113;
    public static final int iLikeCountLL = 2131362114;
    public static final int icon = 2131362115;
    public static final int iconMan = 2131362116;
    public static final int iconWoman = 2131362117;
    public static final int icon_group = 2131362118;
    public static final int icon_only = 2131362119;
    public static final int identification = 2131362120;
    public static final int ifRoom = 2131362121;
    public static final int image = 2131362122;
    public static final int imgGift = 2131362123;
    public static final int impressionsChipFlow = 2131362124;
    public static final int impressionsChipsTitle = 2131362125;
    public static final int increase = 2131362126;
    public static final int indicator = 2131362127;
    public static final int indicator_container = 2131362128;
    public static final int info = 2131362129;
    public static final int inline = 2131362130;
    public static final int inputArea = 2131362131;
    public static final int inputContainer = 2131362132;
    public static final int inputExtractAccessories = 2131362133;
    public static final int inputExtractAction = 2131362134;
    public static final int interestChipFlow = 2131362135;
    public static final int interestChipsTitle = 2131362136;
    public static final int invisible = 2131362137;
    public static final int italic = 2131362138;
    public static final int item = 2131362139;
    public static final int itemCity = 2131362140;
    public static final int itemConversation = 2131362141;
    public static final int itemMe = 2131362142;
    public static final int itemNearby = 2131362143;
    public static final int itemSave = 2131362144;
    public static final int item_touch_helper_previous_elevation = 2131362145;
    /**
     * iv comes before ivBack and ivImage because a prefix sorts ahead of its extensions. The
     * shorter name here is unrelated to the longer ones, and its value is simply 2131362146.
     */
    public static final int iv = 2131362146;
    public static final int ivBack = 2131362147;
    public static final int ivImage = 2131362148;
    public static final int labeled = 2131362149;
    public static final int lackOfCoinsTip = 2131362150;
    public static final int language = 2131362151;
    public static final int large = 2131362152;
    public static final int largeLabel = 2131362153;
    public static final int left = 2131362154;
    public static final int left_to_right = 2131362155;
    public static final int light = 2131362156;
    public static final int like = 2131362157;
    public static final int likeMeCount = 2131362158;
    public static final int likeMeCountLL = 2131362159;
    /**
     * As with the guideline fields, the missing line2 leaves no gap: line1 is 2131362160 and line3
     * is 2131362161. Adding a field named line2 would put it between them. Keeping the step of one
     * would then mean raising line3 and every later field by one.
     */
    public static final int line1 = 2131362160;
    public static final int line3 = 2131362161;
    public static final int listMode = 2131362162;
    public static final int list_item = 2131362163;
    public static final int ll = 2131362164;
    public static final int llActions = 2131362165;
    public static final int llBottom = 2131362166;
    public static final int llCenter = 2131362167;
    public static final int llContent = 2131362168;
    public static final int llLikeMe = 2131362169;
    public static final int llMan = 2131362170;
    public static final int llOption = 2131362171;
    public static final int llProfileInfo = 2131362172;
    public static final int llWoman = 2131362173;
    public static final int load_more_load_complete_view = 2131362174;
    public static final int load_more_load_end_view = 2131362175;
    public static final int load_more_load_fail_view = 2131362176;
    public static final int load_more_loading_view = 2131362177;
    public static final int loading_progress = 2131362178;
    public static final int loading_text = 2131362179;
    public static final int location = 2131362180;
    public static final int login = 2131362181;
    public static final int loginContainer = 2131362182;
    public static final int logo = 2131362183;
    public static final int logout = 2131362184;
    public static final int mask = 2131362185;
    public static final int masked = 2131362186;
    public static final int mb = 2131362187;
    public static final int media_actions = 2131362188;
    public static final int message = 2131362189;
    public static final int messageContainer = 2131362190;
    public static final int messageRoot = 2131362191;
    public static final int methodFacebook = 2131362192;
    public static final int methodMobile = 2131362193;
    public static final int mid = 2131362194;
    public static final int middle = 2131362195;
    public static final int mini = 2131362196;
    public static final int mlp_copy = 2131362197;
    public static final int mlp_recall = 2131362198;
    public static final int mobile = 2131362199;
    public static final int money = 2131362200;
    public static final int month_grid = 2131362201;
    public static final int month_navigation_bar = 2131362202;
    public static final int month_navigation_fragment_toggle = 2131362203;
    public static final int month_navigation_next = 2131362204;
    public static final int month_navigation_previous = 2131362205;
    public static final int month_title = 2131362206;
    public static final int moreGifts = 2131362207;
    public static final int morePhotos = 2131362208;
    public static final int msgText = 2131362209;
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
    public static final int mute = 2131362231;
    public static final int name = 2131362232;
    public static final int navigation_header_container = 2131362233;
    public static final int never = 2131362234;
    public static final int never_display = 2131362235;
    public static final int next = 2131362236;
    public static final int nickname = 2131362237;
    public static final int noScroll = 2131362238;
    public static final int nonExistent = 2131362239;
    public static final int nonMonogamy = 2131362240;
    /**
     * none is an ordinary field holding 2131362241. Despite its name, it is not a null or empty
     * marker. Any code that compares a value against this constant is comparing against that
     * specific positive number.
     */
    public static final int none = 2131362241;
    public static final int normal = 2131362242;
    public static final int notice = 2131362243;
    public static final int noticeClose = 2131362244;
    public static final int noticeCount = 2131362245;
    public static final int noticeNewMessage = 2131362246;
    public static final int notification_background = 2131362247;
    public static final int notification_main_column = 2131362248;
    public static final int notification_main_column_container = 2131362249;
    public static final int off = 2131362250;
    public static final int officialEntry = 2131362251;
    public static final int ok = 2131362252;
    public static final int on = 2131362253;
    public static final int onlineState = 2131362254;
    public static final int openPanel = 2131362255;
    public static final int open_graph = 2131362256;
    /**
     * The numbers in these names sort as text. The order is option100, option299, option50,
     * option520, option999 and then option9999, holding 2131362257 through 2131362262. Neither the
     * suffix nor the value encodes an amount. The suffix sets only where the field sorts, and the
     * value is that position in the list.
     */
    public static final int option100 = 2131362257;
    public static final int option299 = 2131362258;
    public static final int option50 = 2131362259;
    public static final int option520 = 2131362260;
    public static final int option999 = 2131362261;
    public static final int option9999 = 2131362262;
    public static final int options = 2131362263;
    public static final int optionsFlow = 2131362264;
    public static final int outline = 2131362265;
    public static final int packed = 2131362266;
    public static final int page = 2131362267;
    public static final int pager = 2131362268;
    public static final int panelContainer = 2131362269;
    public static final int parallax = 2131362270;
    public static final int parent = 2131362271;
    public static final int parentPanel = 2131362272;
    public static final int parent_matrix = 2131362273;
    public static final int password_toggle = 2131362274;
    public static final int path = 2131362275;
    public static final int pay = 2131362276;
    public static final int payHistory = 2131362277;
    public static final int payTypeContainer = 2131362278;
    public static final int payTypeTitle = 2131362279;
    public static final int paymentRecyclerView = 2131362280;
    /**
     * The same text ordering puts pcs50 between pcs100 and pcs500, giving pcs100 = 2131362281,
     * pcs50 = 2131362282 and pcs500 = 2131362283. Comparing these constants with less-than or
     * greater-than would follow name order, not the size of the number in the name.
     */
    public static final int pcs100 = 2131362281;
    public static final int pcs50 = 2131362282;
    public static final int pcs500 = 2131362283;
    public static final int peekHeight = 2131362284;
    public static final int percent = 2131362285;
    public static final int phoneBindState = 2131362286;
    public static final int photos = 2131362287;
    public static final int photosTitle = 2131362288;
    public static final int pin = 2131362289;
    public static final int player = 2131362290;
    public static final int plus = 2131362291;
    public static final int price = 2131362292;
    public static final int priceBtn = 2131362293;
    public static final int priceIcon = 2131362294;
    public static final int pricePerWeek = 2131362295;
    public static final int priceText = 2131362296;
    public static final int privacyCheckbox = 2131362297;
    public static final int privacyLine = 2131362298;
    public static final int privacySetting = 2131362299;
    public static final int privacyText = 2131362300;
    public static final int privacyTip = 2131362301;
    public static final int progress = 2131362302;
    /**
     * progressBar and progress_bar are two distinct fields, at 2131362303 and 2131362304. The
     * camel-case form sorts first because 'B' (66) is below '_' (95). Mixing up the two spellings
     * compiles without complaint but yields the neighbouring value.
     */
    public static final int progressBar = 2131362303;
    public static final int progress_bar = 2131362304;
    public static final int progress_circular = 2131362305;
    public static final int progress_horizontal = 2131362306;
    public static final int question = 2131362307;
    public static final int questionPanel = 2131362308;
    public static final int questionTrigger = 2131362309;
    public static final int quickRegistration = 2131362310;
    public static final int radarContainer = 2131362311;
    public static final int radio = 2131362312;
    public static final int receiveBtnsContainer = 2131362313;
    public static final int recharge = 2131362314;
    public static final int recyc = 2131362315;
    public static final int recyclerView = 2131362316;
    public static final int refreshHeader = 2131362317;
    public static final int refreshParent = 2131362318;
    public static final int resetPwd = 2131362319;
    public static final int retry = 2131362320;
    public static final int right = 2131362321;
    public static final int right_icon = 2131362322;
    public static final int right_side = 2131362323;
    public static final int right_to_left = 2131362324;
    public static final int rl = 2131362325;
    public static final int rlCoins = 2131362326;
    public static final int rlLoading = 2131362327;
    public static final int rlParent = 2131362328;
    public static final int rlPhoto = 2131362329;
    public static final int root = 2131362330;
    public static final int rounded = 2131362331;
    public static final int save = 2131362332;
    public static final int save_non_transition_alpha = 2131362333;
    public static final int save_overlay_view = 2131362334;
    public static final int sayHi = 2131362335;
    public static final int scale = 2131362336;
    public static final int screen = 2131362337;
    public static final int scroll = 2131362338;
    public static final int scrollIndicatorDown = 2131362339;
    public static final int scrollIndicatorUp = 2131362340;
    /**
     * scrollView and scroll_view follow the same pattern as the progress pair. They are distinct
     * constants, 2131362341 and 2131362342, separated only by how the name is spelled.
     */
    public static final int scrollView = 2131362341;
    public static final int scroll_view = 2131362342;
    public static final int scrollable = 2131362343;
    public static final int scroller = 2131362344;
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
    public static final int selected = 2131362356;
    public static final int selectors = 2131362357;
    public static final int send = 2131362358;
    public static final int sendCall = 2131362359;
    public static final int sendCallSpace = 2131362360;
    public static final int sendEmoji = 2131362361;
    public static final int sendGiftRequest = 2131362362;
    public static final int sendLocation = 2131362363;
    public static final int sendMessage = 2131362364;
    public static final int sendPhoto = 2131362365;
    public static final int sendRecord = 2131362366;
    public static final int sendVoice = 2131362367;
    public static final int senderAvatar = 2131362368;
    public static final int setting = 2131362369;
    public static final int sexMan = 2131362370;
    public static final int sexWoman = 2131362371;
    public static final int shortcut = 2131362372;
    public static final int showCustom = 2131362373;
    public static final int showHome = 2131362374;
    public static final int showQuestion = 2131362375;
    public static final int showTitle = 2131362376;
    public static final int showcase = 2131362377;
    public static final int skipCollapsed = 2131362378;
    public static final int slide = 2131362379;
    public static final int slider = 2131362380;
    public static final int slow = 2131362381;
    public static final int small = 2131362382;
    public static final int smallLabel = 2131362383;
    public static final int smartRefresh = 2131362384;
    public static final int snackbar_action = 2131362385;
    public static final int snackbar_text = 2131362386;
    public static final int snap = 2131362387;
    public static final int snapMargins = 2131362388;
    public static final int spacer = 2131362389;
    public static final int spinner = 2131362390;
    public static final int split_action_bar = 2131362391;
    public static final int spread = 2131362392;
    public static final int spread_inside = 2131362393;
    public static final int square = 2131362394;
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
    public static final int startChat = 2131362405;
    public static final int startPay = 2131362406;
    public static final int status = 2131362407;
    public static final int status_bar_latest_event_content = 2131362408;
    public static final int stretch = 2131362409;
    public static final int submenuarrow = 2131362410;
    public static final int submit = 2131362411;
    public static final int submit_area = 2131362412;
    public static final int successTip = 2131362413;
    public static final int svga = 2131362414;
    public static final int switchLogin = 2131362415;
    public static final int tab = 2131362416;
    public static final int tabLayout = 2131362417;
    public static final int tabMode = 2131362418;
    /**
     * The eight tag_ names are ordered by the text after the shared prefix. accessibility comes
     * before screen, then transition, then unhandled, giving a run of consecutive values from
     * 2131362419 to 2131362426.
     */
    public static final int tag_accessibility_actions = 2131362419;
    public static final int tag_accessibility_clickable_spans = 2131362420;
    public static final int tag_accessibility_heading = 2131362421;
    public static final int tag_accessibility_pane_title = 2131362422;
    public static final int tag_screen_reader_focusable = 2131362423;
    public static final int tag_transition_group = 2131362424;
    public static final int tag_unhandled_key_event_manager = 2131362425;
    public static final int tag_unhandled_key_listeners = 2131362426;
    public static final int target = 2131362427;
    public static final int termsOfService = 2131362428;
    public static final int test_checkbox_android_button_tint = 2131362429;
    public static final int test_checkbox_app_button_tint = 2131362430;
    public static final int text = 2131362431;
    public static final int text2 = 2131362432;
    public static final int textDesc = 2131362433;
    public static final int textEnd = 2131362434;
    public static final int textSpacerNoButtons = 2131362435;
    public static final int textSpacerNoTitle = 2131362436;
    public static final int textStart = 2131362437;
    public static final int text_input_end_icon = 2131362438;
    public static final int text_input_start_icon = 2131362439;
    public static final int textinput_counter = 2131362440;
    public static final int textinput_error = 2131362441;
    public static final int textinput_helper_text = 2131362442;
    public static final int thanks = 2131362443;
    public static final int time = 2131362444;
    public static final int timeView = 2131362445;
    public static final int timestamp = 2131362446;
    public static final int tip = 2131362447;
    public static final int title = 2131362448;
    public static final int titleDividerNoCustom = 2131362449;
    public static final int titleLayout = 2131362450;
    public static final int title_container = 2131362451;
    public static final int title_template = 2131362452;
    public static final int to_left = 2131362453;
    public static final int to_right = 2131362454;
    public static final int toolBar = 2131362455;
    public static final int top = 2131362456;
    public static final int topPanel = 2131362457;
    public static final int top_to_bottom = 2131362458;
    public static final int touch_outside = 2131362459;
    public static final int transition_current_scene = 2131362460;
    public static final int transition_layout_save = 2131362461;
    public static final int transition_position = 2131362462;
    public static final int transition_scene_layoutid_cache = 2131362463;
    public static final int transition_transform = 2131362464;
    /**
     * The tv names beginning with a capital letter run from tvAge to tvWeight, holding 2131362465
     * through 2131362481. tv_prompt follows them at 2131362482, because the underscore (95) sorts
     * after every uppercase letter.
     */
    public static final int tvAge = 2131362465;
    public static final int tvCoinNum = 2131362466;
    public static final int tvGoogle = 2131362467;
    public static final int tvHeight = 2131362468;
    public static final int tvHot = 2131362469;
    public static final int tvIlike = 2131362470;
    public static final int tvImpl = 2131362471;
    public static final int tvLikeMe = 2131362472;
    public static final int tvNum = 2131362473;
    public static final int tvPrice = 2131362474;
    public static final int tvRecharge = 2131362475;
    public static final int tvRegion = 2131362476;
    public static final int tvSave = 2131362477;
    public static final int tvTitle = 2131362478;
    public static final int tvTm = 2131362479;
    public static final int tvType = 2131362480;
    public static final int tvWeight = 2131362481;
    public static final int tv_prompt = 2131362482;
    public static final int type1 = 2131362483;
    public static final int type2 = 2131362484;
    public static final int type3 = 2131362485;
    public static final int type4 = 2131362486;
    public static final int unchecked = 2131362487;
    public static final int uniform = 2131362488;
    public static final int unknown = 2131362489;
    public static final int unlabeled = 2131362490;
    public static final int up = 2131362491;
    public static final int useLogo = 2131362492;
    public static final int userAge = 2131362493;
    public static final int userCenter = 2131362494;
    public static final int userHeight = 2131362495;
    public static final int userId = 2131362496;
    /**
     * userInfo_age sorts after userId because the two names first differ at their fifth character,
     * and 'n' (110) is higher than 'd' (100). It then precedes userLocation because 'I' (73) is
     * below 'L' (76).
     */
    public static final int userInfo_age = 2131362497;
    public static final int userInfo_height = 2131362498;
    public static final int userLocation = 2131362499;
    public static final int userName = 2131362500;
    public static final int userPwd = 2131362501;
    public static final int userStatus = 2131362502;
    public static final int userWeight = 2131362503;
    public static final int vCircle = 2131362504;
    public static final int vDio = 2131362505;
    public static final int vDotsView = 2131362506;
    public static final int vHot = 2131362507;
    public static final int vIlike = 2131362508;
    public static final int vLikeMe = 2131362509;
    public static final int vTop = 2131362510;
    public static final int versionInfo = 2131362511;
    public static final int view = 2131362512;
    public static final int view_model_state_saving_id = 2131362513;
    public static final int view_offset_helper = 2131362514;
    public static final int vip = 2131362515;
    public static final int vipDuration = 2131362516;
    public static final int vipTag = 2131362517;
    public static final int visible = 2131362518;
    public static final int voice = 2131362519;
    public static final int voicePanel = 2131362520;
    public static final int voiceTrigger = 2131362521;
    public static final int vp = 2131362522;
    public static final int waitForReply = 2131362523;
    public static final int webView = 2131362524;
    public static final int weight = 2131362525;
    public static final int whatsapp = 2131362526;
    public static final int wholikemeEntry = 2131362527;
    public static final int wide = 2131362528;
    public static final int withText = 2131362529;
    public static final int wrap = 2131362530;
    public static final int wrap_content = 2131362531;
    /**
     * ws closes the list at 2131362532, the largest value in the class. That leaves 2147483647 -
     * 2131362532 = 16121115 before Integer.MAX_VALUE. Adding an offset larger than that to any
     * constant here wraps around to a negative int without raising an error.
     */
    public static final int ws = 2131362532;
}
