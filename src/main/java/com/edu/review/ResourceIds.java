/*
 * Gives fixed int values to names through public static final fields of one final class that has
 * no methods. Most fields take their value in the declaration, so they are constant variables that
 * javac copies into each class that reads them. The rest are declared blank and receive their one
 * value in the static initializer at the end, so reading them goes through the field at run time.
 * Values rise with declaration order, which sorts names by character code with capitals first, and
 * they skip numbers in places. Nothing changes after class initialization.
 */
package com.edu.review;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, so new ResourceIds() compiles and yields an object with no instance state.
 * Every field is static, so reads work through the class name and an instance adds nothing.
 */
public final class ResourceIds {

    /**
     * Initialized with a constant expression, so BOTTOM_END is a compile-time constant. A class
     * that reads it gets 2131296257 copied into its own bytecode, and if this number is changed,
     * those readers keep the old one until they are recompiled as well. It is the smallest value
     * in the class, because values rise in declaration order from here to zxing_viewfinder_view at
     * 2131297840.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int BaseQuickAdapter_databinding_support = 2131296259;

    public static final int BaseQuickAdapter_dragging_support = 2131296260;

    public static final int BaseQuickAdapter_swiping_support = 2131296261;

    public static final int BaseQuickAdapter_viewholder_support = 2131296262;

    /**
     * FixedBehind is 2131296265 while the field above holds 2131296262, so values are not
     * consecutive. No field's value can be worked out by adding one to its neighbour, and each has
     * to be read from its own declaration.
     */
    public static final int FixedBehind = 2131296265;

    public static final int FixedFront = 2131296266;

    public static final int KaTeX = 2131296267;

    public static final int MatchLayout = 2131296269;

    public static final int MathJax = 2131296270;

    public static final int NO_DEBUG = 2131296271;

    public static final int SHOW_ALL = 2131296273;

    public static final int SHOW_PATH = 2131296274;

    public static final int SHOW_PROGRESS = 2131296275;

    public static final int Scale = 2131296277;

    public static final int TOP_END = 2131296278;

    public static final int TOP_START = 2131296279;

    public static final int Translate = 2131296280;

    /**
     * above is the first lowercase name, and its 2131296284 exceeds Translate's 2131296280. The
     * declarations follow character-code order, in which every capital letter sorts below every
     * lowercase one, so the names from BOTTOM_END to Translate come first.
     */
    public static final int above = 2131296284;

    public static final int accelerate = 2131296286;

    public static final int accessibility_action_clickable_span = 2131296287;

    public static final int accessibility_custom_action_0 = 2131296288;

    public static final int accessibility_custom_action_1 = 2131296289;

    /**
     * accessibility_custom_action_10 (2131296290) comes right after _1 (2131296289) and before _2
     * (2131296300), because the order is by characters, not by the number in the name: "10" sorts
     * before "2" at its first digit. A value therefore cannot be derived from the suffix, and _2
     * is eleven above _1, not one.
     */
    public static final int accessibility_custom_action_10 = 2131296290;

    public static final int accessibility_custom_action_11 = 2131296291;

    public static final int accessibility_custom_action_12 = 2131296292;

    public static final int accessibility_custom_action_13 = 2131296293;

    public static final int accessibility_custom_action_14 = 2131296294;

    public static final int accessibility_custom_action_15 = 2131296295;

    public static final int accessibility_custom_action_16 = 2131296296;

    public static final int accessibility_custom_action_17 = 2131296297;

    public static final int accessibility_custom_action_18 = 2131296298;

    public static final int accessibility_custom_action_19 = 2131296299;

    public static final int accessibility_custom_action_2 = 2131296300;

    public static final int accessibility_custom_action_20 = 2131296301;

    public static final int accessibility_custom_action_21 = 2131296302;

    public static final int accessibility_custom_action_22 = 2131296303;

    public static final int accessibility_custom_action_23 = 2131296304;

    public static final int accessibility_custom_action_24 = 2131296305;

    public static final int accessibility_custom_action_25 = 2131296306;

    public static final int accessibility_custom_action_26 = 2131296307;

    public static final int accessibility_custom_action_27 = 2131296308;

    public static final int accessibility_custom_action_28 = 2131296309;

    public static final int accessibility_custom_action_29 = 2131296310;

    public static final int accessibility_custom_action_3 = 2131296311;

    public static final int accessibility_custom_action_30 = 2131296312;

    public static final int accessibility_custom_action_31 = 2131296313;

    public static final int accessibility_custom_action_4 = 2131296314;

    public static final int accessibility_custom_action_5 = 2131296315;

    public static final int accessibility_custom_action_6 = 2131296316;

    public static final int accessibility_custom_action_7 = 2131296317;

    public static final int accessibility_custom_action_8 = 2131296318;

    public static final int accessibility_custom_action_9 = 2131296319;

    public static final int action0 = 2131296320;

    public static final int action_bar = 2131296321;

    public static final int action_bar_activity_content = 2131296322;

    public static final int action_bar_container = 2131296323;

    public static final int action_bar_root = 2131296324;

    public static final int action_bar_spinner = 2131296325;

    public static final int action_bar_subtitle = 2131296326;

    public static final int action_bar_title = 2131296327;

    public static final int action_container = 2131296328;

    public static final int action_context_bar = 2131296329;

    public static final int action_divider = 2131296330;

    public static final int action_image = 2131296331;

    /**
     * The same character ordering puts the 10pt to 16pt entries, 2131296332 to 2131296338, before
     * the 6pt to 9pt ones, 2131296339 to 2131296342. The values therefore do not follow the point
     * sizes in the names.
     */
    public static final int action_layout_10pt = 2131296332;

    public static final int action_layout_11pt = 2131296333;

    public static final int action_layout_12pt = 2131296334;

    public static final int action_layout_13pt = 2131296335;

    public static final int action_layout_14pt = 2131296336;

    public static final int action_layout_15pt = 2131296337;

    public static final int action_layout_16pt = 2131296338;

    public static final int action_layout_6pt = 2131296339;

    public static final int action_layout_7pt = 2131296340;

    public static final int action_layout_8pt = 2131296341;

    public static final int action_layout_9pt = 2131296342;

    public static final int action_menu_divider = 2131296343;

    public static final int action_menu_presenter = 2131296344;

    public static final int action_mode_bar = 2131296345;

    public static final int action_mode_bar_stub = 2131296346;

    public static final int action_mode_close_button = 2131296347;

    public static final int action_text = 2131296348;

    public static final int actions = 2131296349;

    public static final int activity_chooser_view_content = 2131296350;

    public static final int add = 2131296351;

    public static final int addPic = 2131296352;

    public static final int alertTitle = 2131296353;

    public static final int aligned = 2131296354;

    /**
     * always follows aligned at 2131296354 and skips 2131296355. A new constant placed in such a
     * gap keeps the rising order, but any value chosen must differ from every other field here,
     * because a comparison against two equal constants could not tell them apart.
     */
    public static final int always = 2131296356;

    public static final int analysisClose = 2131296357;

    public static final int animateToEnd = 2131296358;

    public static final int animateToStart = 2131296359;

    public static final int arc = 2131296361;

    public static final int asConfigured = 2131296362;

    public static final int async = 2131296363;

    public static final int auto = 2131296364;

    public static final int autoComplete = 2131296365;

    public static final int autoCompleteToEnd = 2131296366;

    public static final int autoCompleteToStart = 2131296367;

    public static final int back = 2131296371;

    public static final int back_tiny = 2131296372;

    public static final int background_style_default = 2131296373;

    public static final int background_style_ripple = 2131296374;

    public static final int background_style_static = 2131296375;

    public static final int barrier = 2131296378;

    public static final int baseline = 2131296379;

    public static final int battery_level = 2131296380;

    public static final int battery_time_layout = 2131296381;

    public static final int beginning = 2131296383;

    public static final int blankEditText = 2131296396;

    public static final int blankRecyclerView = 2131296397;

    public static final int blew = 2131296398;

    public static final int blocking = 2131296399;

    public static final int bodyContainer = 2131296400;

    public static final int bodyParent = 2131296401;

    public static final int borrowContainer = 2131296402;

    public static final int bottom = 2131296403;

    public static final int bottomLine = 2131296405;

    /**
     * bottomLine (2131296405) and bottom_line (2131296406) differ only in case and an underscore,
     * yet they are separate fields with separate values. The camel-case one comes first because
     * 'L' has a lower character code than '_'.
     */
    public static final int bottom_line = 2131296406;

    public static final int bottom_navigation_bar_container = 2131296407;

    public static final int bottom_navigation_bar_item_container = 2131296408;

    public static final int bottom_navigation_bar_overLay = 2131296409;

    public static final int bottom_progress = 2131296410;

    public static final int bottom_seek_progress = 2131296411;

    public static final int bounce = 2131296412;

    public static final int brightness_progressbar = 2131296413;

    public static final int btnAdd = 2131296414;

    public static final int btnAddOrRemove = 2131296415;

    public static final int btnBack = 2131296416;

    public static final int btnBillAnalysis = 2131296417;

    /**
     * btnCancel is a blank final: it has no initializer here, and the language requires the static
     * block below to assign it exactly once. Deleting that assignment or adding a second one stops
     * the class from compiling. Because it is not a constant expression, it cannot serve as a case
     * label in a switch or as an annotation element value, unlike btnAdd above.
     */
    public static final int btnCancel;

    public static final int btnCard = 2131296421;

    public static final int btnCheck = 2131296423;

    public static final int btnChildQuestion = 2131296424;

    public static final int btnClose = 2131296425;

    /**
     * Like btnCancel, btnExit gets its value, 2131296432, only when the static block runs. A class
     * that reads btnExit triggers initialization of this class first. Reading a field such as
     * btnClose does not, because javac has already copied btnClose's number into the reader.
     */
    public static final int btnExit;

    public static final int btnExportData = 2131296433;

    public static final int btnFavorite = 2131296434;

    public static final int btnLine = 2131296437;

    public static final int btnNext = 2131296439;

    /**
     * btnPractice receives 2131296443 from the static block, one below btnPre's 2131296444. The
     * blank fields still take values that fit the rising order of the declarations around them.
     */
    public static final int btnPractice;

    public static final int btnPre = 2131296444;

    public static final int btnQuestion = 2131296447;

    public static final int btnRedo = 2131296450;

    public static final int btnRemoveGroup = 2131296452;

    public static final int btnShortcutKey = 2131296461;

    public static final int btnShowRight = 2131296462;

    public static final int btnShowUser = 2131296463;

    public static final int btnSign = 2131296464;

    public static final int btnSubQuestion = 2131296469;

    public static final int btnSubmit = 2131296470;

    public static final int btn_back = 2131296479;

    public static final int btn_cancel = 2131296482;

    public static final int btn_commit = 2131296485;

    public static final int btn_confirm_papers = 2131296486;

    public static final int btn_delete = 2131296487;

    public static final int btn_ok = 2131296492;

    public static final int btn_reinspection = 2131296493;

    public static final int buttonPanel = 2131296520;

    public static final int camera = 2131296522;

    public static final int cameraView = 2131296523;

    public static final int cancel_action = 2131296524;

    public static final int cancel_button = 2131296525;

    public static final int capture_layout = 2131296526;

    public static final int cb_check = 2131296533;

    public static final int cb_original = 2131296535;

    public static final int center = 2131296536;

    public static final int centerCrop = 2131296537;

    public static final int centerInside = 2131296538;

    /**
     * centerVIew must be referenced with exactly this capitalisation. It follows centerInside
     * (2131296538) with 2131296539 because 'V' sorts after 'I'.
     */
    public static final int centerVIew = 2131296539;

    public static final int chain = 2131296542;

    public static final int check = 2131296547;

    public static final int checkView = 2131296549;

    public static final int checkbox = 2131296550;

    public static final int checked = 2131296551;

    public static final int chip = 2131296552;

    public static final int chip1 = 2131296553;

    public static final int chip2 = 2131296554;

    public static final int chip3 = 2131296555;

    public static final int chip_group = 2131296556;

    public static final int chronometer = 2131296557;

    public static final int circle = 2131296558;

    public static final int circle_center = 2131296560;

    public static final int clarity = 2131296571;

    public static final int classic = 2131296572;

    public static final int clear_text = 2131296573;

    public static final int clockwise = 2131296576;

    /**
     * cloudView, assigned 2131296577 in the static block, lies between clockwise (2131296576) and
     * collapseActionView (2131296578). Its value is read at run time, so a change to that
     * assignment reaches code compiled against this class without recompiling that code. That is
     * not true of the constant fields.
     */
    public static final int cloudView;

    public static final int collapseActionView = 2131296578;

    public static final int column = 2131296579;

    public static final int column_reverse = 2131296580;

    public static final int confirm_button = 2131296581;

    public static final int container = 2131296582;

    public static final int content = 2131296583;

    public static final int contentPanel = 2131296584;

    public static final int contiguous = 2131296586;

    public static final int controls_shadow = 2131296587;

    public static final int controls_wrapper = 2131296588;

    public static final int coordinator = 2131296589;

    public static final int cos = 2131296590;

    public static final int counterclockwise = 2131296591;

    public static final int current = 2131296594;

    public static final int custom = 2131296598;

    public static final int customPanel = 2131296599;

    public static final int cut = 2131296600;

    public static final int cv_crop_image = 2131296601;

    /**
     * cyCenter takes 2131296603 from the static block, while cyTop holds 2131296604 as a constant.
     * Two adjacent names with adjacent values can still differ in kind: only cyTop can be a switch
     * case label.
     */
    public static final int cyCenter;

    public static final int cyTop = 2131296604;

    public static final int dataBinding = 2131296606;

    public static final int date_picker_actions = 2131296608;

    public static final int decelerate = 2131296609;

    public static final int decelerateAndComplete = 2131296610;

    public static final int decor_content_parent = 2131296611;

    public static final int default_activity_button = 2131296612;

    public static final int deltaRelative = 2131296613;

    public static final int design_bottom_sheet = 2131296615;

    public static final int design_menu_item_action_area = 2131296616;

    public static final int design_menu_item_action_area_stub = 2131296617;

    public static final int design_menu_item_text = 2131296618;

    public static final int design_navigation_view = 2131296619;

    public static final int dialog_button = 2131296621;

    public static final int disableHome = 2131296624;

    public static final int disjoint = 2131296627;

    public static final int docNameText = 2131296629;

    public static final int dragDown = 2131296630;

    public static final int dragEnd = 2131296631;

    public static final int dragLeft = 2131296632;

    public static final int dragRight = 2131296633;

    public static final int dragStart = 2131296634;

    public static final int dragUp = 2131296635;

    public static final int dropdown_menu = 2131296636;

    public static final int duration_image_tip = 2131296637;

    public static final int duration_progressbar = 2131296638;

    public static final int easeIn = 2131296640;

    public static final int easeInOut = 2131296641;

    public static final int easeOut = 2131296642;

    public static final int edit_query = 2131296643;

    public static final int elastic = 2131296644;

    public static final int end = 2131296645;

    public static final int endToStart = 2131296646;

    public static final int end_padder = 2131296647;

    public static final int entryContainer = 2131296650;

    public static final int etAmount = 2131296652;

    public static final int etBlank = 2131296653;

    /**
     * etCount is assigned 2131296657 later, which places it between etBlank (2131296653) and
     * etSecondary (2131296669). The gaps on both sides show that the order alone does not
     * determine a value, so each number has to be taken as written.
     */
    public static final int etCount;

    public static final int etSecondary = 2131296669;

    public static final int expand_activities_button = 2131296676;

    public static final int expanded_menu = 2131296677;

    public static final int fade = 2131296678;

    public static final int fill = 2131296679;

    public static final int filled = 2131296682;

    public static final int first_image = 2131296683;

    public static final int fitCenter = 2131296684;

    public static final int fitXY = 2131296686;

    public static final int fixed = 2131296687;

    public static final int fixed_bottom_navigation_badge = 2131296689;

    public static final int fixed_bottom_navigation_container = 2131296690;

    public static final int fixed_bottom_navigation_icon = 2131296691;

    public static final int fixed_bottom_navigation_icon_container = 2131296692;

    public static final int fixed_bottom_navigation_title = 2131296693;

    public static final int flex_end = 2131296695;

    public static final int flex_start = 2131296696;

    public static final int flip = 2131296697;

    public static final int floating = 2131296698;

    public static final int folder_list = 2131296700;

    public static final int forever = 2131296701;

    public static final int fragment_container_view_tag = 2131296702;

    public static final int front = 2131296704;

    public static final int fullscreen = 2131296705;

    public static final int ghost_view = 2131296706;

    public static final int ghost_view_holder = 2131296707;

    public static final int glide_custom_view_target_tag = 2131296712;

    public static final int gone = 2131296713;

    public static final int group_divider = 2131296718;

    public static final int group_item_count_tv = 2131296719;

    public static final int group_item_image_iv = 2131296720;

    public static final int group_item_title_tv = 2131296721;

    public static final int guideline = 2131296724;

    public static final int guidelineHorizontalBottom = 2131296725;

    public static final int guidelineHorizontalLeft = 2131296726;

    public static final int header_title = 2131296729;

    public static final int hierarchy = 2131296731;

    public static final int home = 2131296732;

    public static final int homeAsUp = 2131296733;

    public static final int homelist_title_tv = 2131296734;

    public static final int honorRequest = 2131296735;

    public static final int horizontal = 2131296736;

    public static final int hsRadioGroup = 2131296740;

    public static final int ib_delete = 2131296743;

    public static final int ibtnClose = 2131296744;

    /**
     * icBack is one of several blank finals whose names share a prefix with constant fields, here
     * icEnd. Whether a field is blank cannot be told from its name, only from whether its
     * declaration has an initializer.
     */
    public static final int icBack;

    public static final int icEnd = 2131296746;

    public static final int icon = 2131296748;

    public static final int icon_group = 2131296749;

    public static final int id_recycler = 2131296750;

    public static final int ifRoom = 2131296751;

    public static final int ignore = 2131296752;

    public static final int ignoreRequest = 2131296753;

    public static final int image = 2131296755;

    public static final int imageView1 = 2131296759;

    public static final int image_flash = 2131296761;

    public static final int image_preview = 2131296762;

    public static final int image_switch = 2131296767;

    public static final int image_view_crop = 2131296769;

    public static final int image_view_logo = 2131296770;

    public static final int image_view_state_aspect_ratio = 2131296771;

    public static final int image_view_state_rotate = 2131296772;

    public static final int image_view_state_scale = 2131296773;

    public static final int imgBack;

    public static final int imgBg = 2131296780;

    public static final int imgBottom = 2131296781;

    public static final int imgCenter = 2131296782;

    public static final int imgClose = 2131296784;

    public static final int imgContent = 2131296785;

    public static final int imgDialogLogo = 2131296787;

    public static final int imgLeft = 2131296796;

    /**
     * imgLine (2131296799) and imgLineCenter (2131296800) are both blank and are assigned
     * consecutive values on consecutive lines of the static block. imgLoading at 2131296801
     * continues the run as an ordinary constant.
     */
    public static final int imgLine;

    public static final int imgLineCenter;

    public static final int imgLoading = 2131296801;

    public static final int imgSign = 2131296816;

    public static final int imgTitle = 2131296826;

    public static final int imgTop = 2131296827;

    public static final int img_bg = 2131296830;

    public static final int img_center = 2131296837;

    public static final int img_close_dialog = 2131296838;

    public static final int img_inbetweening = 2131296842;

    public static final int imgbtn_close_dialog = 2131296850;

    /**
     * inTitle and inToadyRecord take 2131296851 and 2131296852 in the static block. The second
     * name must be used exactly as spelled here to reach the field.
     */
    public static final int inTitle;

    public static final int inToadyRecord;

    public static final int indicator = 2131296853;

    public static final int indicator_container = 2131296854;

    public static final int info = 2131296855;

    public static final int invisible = 2131296856;

    public static final int inward = 2131296857;

    public static final int isexpand = 2131296863;

    public static final int italic = 2131296864;

    public static final int item_touch_helper_previous_elevation = 2131296868;

    public static final int ivArrow = 2131296869;

    /**
     * ivContainer (2131296870) and ivGo (2131296874) are blank and sit between the constants
     * ivArrow (2131296869) and ivImage (2131296876). Mixing the two kinds this way is allowed
     * because Java checks definite assignment for each field on its own, not for a group.
     */
    public static final int ivContainer;

    public static final int ivGo;

    public static final int ivImage = 2131296876;

    public static final int ivPic = 2131296881;

    public static final int ivPicture = 2131296882;

    public static final int ivPlay = 2131296883;

    public static final int ivSplit = 2131296889;

    public static final int ivTitle = 2131296892;

    public static final int iv_cover = 2131296894;

    public static final int iv_del = 2131296895;

    public static final int iv_dot = 2131296896;

    public static final int iv_empty = 2131296897;

    public static final int iv_folder_check = 2131296898;

    public static final int iv_image = 2131296900;

    public static final int iv_img = 2131296901;

    public static final int iv_photo = 2131296905;

    public static final int iv_pic = 2131296906;

    public static final int iv_play = 2131296907;

    public static final int iv_thumb = 2131296909;

    public static final int iv_video = 2131296910;

    public static final int jumpToEnd = 2131296911;

    public static final int jumpToStart = 2131296912;

    public static final int jzVideo = 2131296913;

    public static final int labeled = 2131296915;

    public static final int layout = 2131296916;

    public static final int layoutAnalysis = 2131296918;

    public static final int layoutButton = 2131296919;

    public static final int layout_aspect_ratio = 2131296921;

    public static final int layout_below_line = 2131296922;

    public static final int layout_bottom = 2131296923;

    public static final int layout_click_view = 2131296925;

    public static final int layout_icon_tv = 2131296927;

    public static final int layout_input_et = 2131296928;

    public static final int layout_menu = 2131296929;

    public static final int layout_rotate_wheel = 2131296931;

    public static final int layout_scale_wheel = 2131296932;

    public static final int layout_top = 2131296935;

    public static final int layout_warning_tv = 2131296937;

    public static final int left = 2131296938;

    public static final int leftToRight = 2131296939;

    public static final int left_back = 2131296940;

    /**
     * levelContainer and levelLayout are both blank and take 2131296942 and 2131296943. Any class
     * that reads either one, even only to compare it, causes this class to be initialized first,
     * which runs the whole static block once.
     */
    public static final int levelContainer;

    public static final int levelLayout;

    public static final int line1 = 2131296945;

    public static final int line3 = 2131296947;

    public static final int linear = 2131296953;

    public static final int linkButton = 2131296955;

    public static final int listMode = 2131296956;

    public static final int list_item = 2131296957;

    public static final int ll_bg = 2131296961;

    public static final int load_more_load_end_view = 2131296968;

    public static final int load_more_load_fail_view = 2131296969;

    public static final int load_more_loading_view = 2131296970;

    public static final int loading = 2131296971;

    public static final int loading_fail_layout = 2131296972;

    public static final int loading_fail_tv = 2131296973;

    public static final int loading_layout = 2131296974;

    public static final int loading_pb = 2131296975;

    public static final int loading_progress = 2131296976;

    public static final int loading_text = 2131296977;

    public static final int loading_view = 2131296978;

    public static final int loanContainer = 2131296979;

    public static final int longImg = 2131296980;

    public static final int lowerButtons = 2131296981;

    public static final int ly;

    /**
     * lyCount, lyPracticeCount and lyTodayCount receive 2131296986, 2131296989 and 2131296991 from
     * the static block, in the order they are declared. mFrv follows at 2131296992 as a constant.
     */
    public static final int lyCount;

    public static final int lyPracticeCount;

    public static final int lyTodayCount;

    public static final int mFrv = 2131296992;

    public static final int mainBar = 2131296996;

    public static final int mainContainer = 2131296997;

    public static final int mainLayout = 2131296998;

    public static final int mask = 2131297000;

    public static final int masked = 2131297001;

    public static final int material_clock_display = 2131297002;

    public static final int material_clock_face = 2131297003;

    public static final int material_clock_hand = 2131297004;

    public static final int material_clock_period_am_button = 2131297005;

    public static final int material_clock_period_pm_button = 2131297006;

    public static final int material_clock_period_toggle = 2131297007;

    public static final int material_hour_text_input = 2131297008;

    public static final int material_hour_tv = 2131297009;

    public static final int material_label = 2131297010;

    public static final int material_minute_text_input = 2131297011;

    public static final int material_minute_tv = 2131297012;

    public static final int material_textinput_timepicker = 2131297013;

    public static final int material_timepicker_cancel_button = 2131297014;

    public static final int material_timepicker_container = 2131297015;

    public static final int material_timepicker_edit_text = 2131297016;

    public static final int material_timepicker_mode_button = 2131297017;

    public static final int material_timepicker_ok_button = 2131297018;

    public static final int material_timepicker_view = 2131297019;

    public static final int material_value_index = 2131297020;

    public static final int media_actions = 2131297021;

    public static final int menu_crop = 2131297022;

    public static final int menu_loader = 2131297023;

    public static final int message = 2131297024;

    public static final int middle = 2131297025;

    public static final int mini = 2131297026;

    public static final int mixed = 2131297027;

    public static final int mode_default = 2131297028;

    public static final int mode_fixed = 2131297029;

    public static final int mode_fixed_no_title = 2131297030;

    public static final int mode_shifting = 2131297031;

    public static final int mode_shifting_no_title = 2131297032;

    public static final int month_grid = 2131297034;

    public static final int month_navigation_bar = 2131297035;

    public static final int month_navigation_fragment_toggle = 2131297036;

    public static final int month_navigation_next = 2131297037;

    public static final int month_navigation_previous = 2131297038;

    public static final int month_title = 2131297039;

    public static final int motion_base = 2131297040;

    public static final int mtrl_anchor_parent = 2131297041;

    public static final int mtrl_calendar_day_selector_frame = 2131297042;

    public static final int mtrl_calendar_days_of_week = 2131297043;

    public static final int mtrl_calendar_frame = 2131297044;

    public static final int mtrl_calendar_main_pane = 2131297045;

    public static final int mtrl_calendar_months = 2131297046;

    public static final int mtrl_calendar_selection_frame = 2131297047;

    public static final int mtrl_calendar_text_input_frame = 2131297048;

    public static final int mtrl_calendar_year_selector_frame = 2131297049;

    public static final int mtrl_card_checked_layer_id = 2131297050;

    public static final int mtrl_child_content_container = 2131297051;

    public static final int mtrl_internal_children_alpha_tag = 2131297052;

    public static final int mtrl_motion_snapshot_view = 2131297053;

    public static final int mtrl_picker_fullscreen = 2131297054;

    public static final int mtrl_picker_header = 2131297055;

    public static final int mtrl_picker_header_selection_text = 2131297056;

    public static final int mtrl_picker_header_title_and_selection = 2131297057;

    public static final int mtrl_picker_header_toggle = 2131297058;

    public static final int mtrl_picker_text_input_date = 2131297059;

    public static final int mtrl_picker_text_input_range_end = 2131297060;

    public static final int mtrl_picker_text_input_range_start = 2131297061;

    public static final int mtrl_picker_title_text = 2131297062;

    public static final int mtrl_view_tag_bottom_padding = 2131297063;

    public static final int multiply = 2131297064;

    public static final int musicSeekBar = 2131297065;

    public static final int navigation_bar_item_icon_view = 2131297067;

    public static final int navigation_bar_item_labels_group = 2131297068;

    public static final int navigation_bar_item_large_label_view = 2131297069;

    public static final int navigation_bar_item_small_label_view = 2131297070;

    public static final int navigation_header_container = 2131297071;

    public static final int never = 2131297072;

    public static final int none = 2131297074;

    public static final int normal = 2131297075;

    public static final int notification_background = 2131297076;

    public static final int notification_main_column = 2131297077;

    public static final int notification_main_column_container = 2131297078;

    public static final int nowrap = 2131297079;

    public static final int off = 2131297080;

    public static final int on = 2131297081;

    public static final int onAttachStateChangeListener = 2131297082;

    public static final int onDateChanged = 2131297083;

    public static final int outline = 2131297086;

    public static final int outlineButton = 2131297087;

    public static final int outward = 2131297088;

    public static final int packed = 2131297089;

    public static final int pageNumber = 2131297090;

    public static final int pageSlider = 2131297091;

    public static final int parallax = 2131297092;

    public static final int parent = 2131297093;

    public static final int parentPanel = 2131297095;

    public static final int parentRelative = 2131297096;

    public static final int parent_matrix = 2131297097;

    public static final int password_toggle = 2131297098;

    public static final int path = 2131297099;

    public static final int pathRelative = 2131297100;

    /**
     * pbLoading and pb_loading are distinct fields: one is blank and assigned 2131297101, the
     * other is the constant 2131297103. Using one in place of the other in calling code changes
     * the number obtained. It also changes whether that number is a compile-time constant.
     */
    public static final int pbLoading;

    public static final int pb_download = 2131297102;

    public static final int pb_loading = 2131297103;

    public static final int percent = 2131297105;

    public static final int photoView = 2131297106;

    public static final int picBrowseView = 2131297107;

    public static final int picture_id_preview = 2131297108;

    public static final int picture_left_back = 2131297109;

    public static final int picture_recycler = 2131297110;

    public static final int picture_right = 2131297111;

    public static final int picture_send = 2131297112;

    public static final int picture_title = 2131297113;

    public static final int picture_tv_cancel = 2131297114;

    public static final int picture_tv_img_num = 2131297115;

    public static final int picture_tv_ok = 2131297116;

    public static final int picture_tv_photo = 2131297117;

    public static final int picture_tv_video = 2131297118;

    public static final int pie_chart = 2131297119;

    public static final int pin = 2131297120;

    public static final int position = 2131297122;

    public static final int postLayout = 2131297123;

    public static final int poster = 2131297124;

    public static final int preview_image = 2131297125;

    public static final int preview_pager = 2131297126;

    public static final int progress = 2131297128;

    public static final int progressBar = 2131297129;

    public static final int progressBar1 = 2131297130;

    public static final int progress_circular = 2131297131;

    public static final int progress_horizontal = 2131297132;

    public static final int pushItemView;

    public static final int radio = 2131297136;

    /**
     * rb_list and rb_result take 2131297147 and 2131297150 from the static block and are followed
     * by rectangle at 2131297157. 'b' sorts below 'e', which is why both rb_ names come before the
     * re names.
     */
    public static final int rb_list;

    public static final int rb_result;

    public static final int rectangle = 2131297157;

    public static final int rectangles = 2131297158;

    public static final int recycler = 2131297160;

    /**
     * recyclerView is blank and set to 2131297161, while recycler just above is the constant
     * 2131297160. Only recycler is a constant expression, so only it may appear where Java demands
     * one, such as a case label.
     */
    public static final int recyclerView;

    public static final int replay_text = 2131297162;

    public static final int retry_btn = 2131297164;

    public static final int retry_layout = 2131297165;

    public static final int reverseSawtooth = 2131297166;

    public static final int rgEntryPrimary = 2131297168;

    public static final int rg_title;

    public static final int right = 2131297175;

    public static final int rightToLeft = 2131297176;

    public static final int right_icon = 2131297177;

    public static final int right_side = 2131297178;

    public static final int rlAlbum = 2131297180;

    public static final int rlQuestion = 2131297185;

    public static final int rlSeekBar = 2131297186;

    public static final int rlSign = 2131297187;

    public static final int rl_bottom = 2131297189;

    public static final int rootView = 2131297196;

    public static final int rootViewBg = 2131297197;

    public static final int rotate_scroll_wheel = 2131297198;

    public static final int rounded = 2131297199;

    public static final int row = 2131297200;

    public static final int row_index_key = 2131297201;

    public static final int row_reverse = 2131297202;

    /**
     * rvCoursePop (2131297207) is blank, while rvEntryChild (2131297208) right after it is a
     * constant. Moving a value into or out of the static block does not change the number itself,
     * only how readers obtain it. Readers compiled while the field was a constant keep the number
     * they copied until they are recompiled.
     */
    public static final int rvCoursePop;

    public static final int rvEntryChild = 2131297208;

    public static final int rvList;

    public static final int rvResultList = 2131297223;

    public static final int rvSign = 2131297225;

    public static final int rvSignType = 2131297226;

    /**
     * rvTestPaper and rvTestPaperRecord take 2131297228 and 2131297229. The shorter name sorts
     * first because a string that is a prefix of another comes before it. The same rule puts srl
     * before srlComment and tvTitle before tvTitleName.
     */
    public static final int rvTestPaper;

    public static final int rvTestPaperRecord;

    public static final int rv_gallery = 2131297234;

    public static final int rv_image = 2131297235;

    public static final int ry = 2131297237;

    /**
     * sCount, sProgress and sUsedTime get 2131297244, 2131297245 and 2131297246 from the static
     * block. stCount, stProgress and stUsedTime below get 2131297336, 2131297338 and 2131297339.
     * The similarly named fields carry unrelated values, so one set cannot be derived from the
     * other.
     */
    public static final int sCount;

    public static final int sProgress;

    public static final int sUsedTime;

    public static final int save_non_transition_alpha = 2131297247;

    public static final int save_overlay_view = 2131297248;

    public static final int sawtooth = 2131297249;

    public static final int scale = 2131297250;

    public static final int scale_scroll_wheel = 2131297251;

    public static final int screen = 2131297252;

    public static final int scrollIndicatorDown = 2131297254;

    public static final int scrollIndicatorUp = 2131297255;

    public static final int scrollView = 2131297256;

    public static final int scroll_view = 2131297257;

    public static final int scrollable = 2131297258;

    public static final int searchBack = 2131297259;

    public static final int searchBar = 2131297260;

    public static final int searchButton = 2131297261;

    public static final int searchClose = 2131297262;

    public static final int searchForward = 2131297263;

    public static final int searchText = 2131297264;

    public static final int search_badge = 2131297265;

    public static final int search_bar = 2131297266;

    public static final int search_button = 2131297267;

    public static final int search_close_btn = 2131297268;

    public static final int search_edit_frame = 2131297269;

    public static final int search_go_btn = 2131297270;

    public static final int search_mag_icon = 2131297271;

    public static final int search_plate = 2131297272;

    public static final int search_src_text = 2131297273;

    public static final int search_voice_btn = 2131297274;

    public static final int selectRecyclerView = 2131297276;

    public static final int select_bar_layout = 2131297277;

    public static final int select_dialog_listview = 2131297278;

    public static final int selected = 2131297279;

    public static final int selection_type = 2131297280;

    public static final int shifting_bottom_navigation_badge = 2131297282;

    public static final int shifting_bottom_navigation_container = 2131297283;

    public static final int shifting_bottom_navigation_icon = 2131297284;

    public static final int shifting_bottom_navigation_icon_container = 2131297285;

    public static final int shifting_bottom_navigation_title = 2131297286;

    public static final int shortcut = 2131297287;

    public static final int showCustom = 2131297288;

    public static final int showHome = 2131297289;

    public static final int showTitle = 2131297290;

    public static final int sin = 2131297291;

    public static final int slide = 2131297293;

    public static final int slideableLayout = 2131297294;

    public static final int sliderLayout = 2131297295;

    public static final int slidingLayout = 2131297296;

    public static final int snackbar_action = 2131297298;

    public static final int snackbar_text = 2131297299;

    public static final int space_around = 2131297305;

    public static final int space_between = 2131297306;

    public static final int space_evenly = 2131297307;

    public static final int spacer = 2131297308;

    public static final int special_effects_controller_view_tag = 2131297309;

    public static final int spline = 2131297310;

    public static final int split_action_bar = 2131297311;

    public static final int spread = 2131297312;

    public static final int spread_inside = 2131297313;

    public static final int square = 2131297314;

    public static final int src_atop = 2131297315;

    public static final int src_in = 2131297316;

    public static final int src_over = 2131297317;

    /**
     * srl, srlPapers and srlRecord are blank and assigned 2131297318, 2131297325 and 2131297328,
     * while srlComment between them is the constant 2131297319. The srl_classics_ fields come
     * after all four because '_' sorts above every capital letter.
     */
    public static final int srl;

    public static final int srlComment = 2131297319;

    public static final int srlPapers;

    public static final int srlRecord;

    public static final int srl_classics_arrow = 2131297331;

    public static final int srl_classics_center = 2131297332;

    public static final int srl_classics_progress = 2131297333;

    public static final int srl_classics_title = 2131297334;

    public static final int srl_classics_update = 2131297335;

    /**
     * stCount, stProgress and stUsedTime are blank and take 2131297336, 2131297338 and 2131297339,
     * with the constant stPrimary at 2131297337 between the first two. The static block lists them
     * in declaration order, though the language would accept any order there.
     */
    public static final int stCount;

    public static final int stPrimary = 2131297337;

    public static final int stProgress;

    public static final int stUsedTime;

    public static final int standard = 2131297340;

    public static final int start = 2131297341;

    public static final int startHorizontal = 2131297342;

    public static final int startToEnd = 2131297343;

    public static final int startVertical = 2131297344;

    public static final int start_layout = 2131297345;

    public static final int state_aspect_ratio = 2131297346;

    public static final int state_rotate = 2131297347;

    public static final int state_scale = 2131297348;

    public static final int staticLayout = 2131297349;

    public static final int staticPostLayout = 2131297350;

    public static final int status_bar_latest_event_content = 2131297351;

    public static final int stop = 2131297352;

    public static final int stretch = 2131297353;

    public static final int stvRightNum = 2131297354;

    public static final int stvScore = 2131297355;

    public static final int stvToMarked = 2131297356;

    public static final int stvTotalNum = 2131297357;

    public static final int subLayout = 2131297358;

    public static final int subjectContent = 2131297359;

    public static final int subject_parent = 2131297360;

    public static final int submenuarrow = 2131297361;

    public static final int submit_area = 2131297362;

    public static final int surfaceView = 2131297363;

    public static final int surface_container = 2131297364;

    public static final int swLog = 2131297365;

    public static final int swipe_load_more_footer = 2131297366;

    public static final int swipe_refresh_header = 2131297367;

    public static final int swipe_target = 2131297368;

    public static final int switchAnswer = 2131297369;

    public static final int switcher = 2131297371;

    public static final int tabMode = 2131297385;

    public static final int tabs = 2131297386;

    public static final int tag_accessibility_actions = 2131297387;

    public static final int tag_accessibility_clickable_spans = 2131297388;

    public static final int tag_accessibility_heading = 2131297389;

    public static final int tag_accessibility_pane_title = 2131297390;

    public static final int tag_first = 2131297391;

    public static final int tag_on_apply_window_listener = 2131297392;

    public static final int tag_on_receive_content_listener = 2131297393;

    public static final int tag_on_receive_content_mime_types = 2131297394;

    public static final int tag_screen_reader_focusable = 2131297395;

    public static final int tag_second = 2131297396;

    public static final int tag_state_description = 2131297397;

    public static final int tag_transition_group = 2131297398;

    public static final int tag_unhandled_key_event_manager = 2131297399;

    public static final int tag_unhandled_key_listeners = 2131297400;

    public static final int tag_window_insets_animation_callback = 2131297401;

    public static final int test_checkbox_android_button_tint = 2131297405;

    public static final int test_checkbox_app_button_tint = 2131297406;

    public static final int test_radiobutton_android_button_tint = 2131297407;

    public static final int test_radiobutton_app_button_tint = 2131297408;

    public static final int text = 2131297409;

    public static final int text2 = 2131297410;

    public static final int textSpacerNoButtons = 2131297412;

    public static final int textSpacerNoTitle = 2131297413;

    public static final int textView1 = 2131297417;

    public static final int textWatcher = 2131297418;

    public static final int text_input_end_icon = 2131297419;

    public static final int text_input_error_icon = 2131297420;

    public static final int text_input_start_icon = 2131297421;

    public static final int text_view_crop = 2131297422;

    public static final int text_view_rotate = 2131297423;

    public static final int text_view_scale = 2131297424;

    public static final int textinput_counter = 2131297425;

    public static final int textinput_error = 2131297426;

    public static final int textinput_helper_text = 2131297427;

    public static final int textinput_placeholder = 2131297428;

    public static final int textinput_prefix_text = 2131297429;

    public static final int textinput_suffix_text = 2131297430;

    public static final int textureView = 2131297431;

    public static final int time = 2131297432;

    public static final int title = 2131297438;

    public static final int titleBarBg = 2131297440;

    public static final int titleDividerNoCustom = 2131297441;

    public static final int titleViewBg = 2131297443;

    public static final int title_container = 2131297444;

    public static final int title_template = 2131297445;

    public static final int toolbar = 2131297447;

    public static final int toolbar_title = 2131297448;

    public static final int top = 2131297449;

    /**
     * topBg (2131297450) and topView (2131297452) are blank and bracket the constant topPanel
     * (2131297451). Three consecutive values thus alternate between fields read at run time and a
     * field fixed at compile time.
     */
    public static final int topBg;

    public static final int topPanel = 2131297451;

    public static final int topView;

    public static final int top_bar = 2131297453;

    public static final int top_line = 2131297454;

    public static final int total = 2131297455;

    public static final int touch_outside = 2131297459;

    public static final int transition_current_scene = 2131297462;

    public static final int transition_layout_save = 2131297463;

    public static final int transition_position = 2131297464;

    public static final int transition_scene_layoutid_cache = 2131297465;

    public static final int transition_transform = 2131297466;

    public static final int triangle = 2131297467;

    public static final int tvAdmin = 2131297479;

    public static final int tvAnalysis = 2131297481;

    public static final int tvAnalysisLabel = 2131297482;

    public static final int tvAnswer = 2131297483;

    public static final int tvCamera = 2131297486;

    public static final int tvChapterName;

    public static final int tvCheck = 2131297492;

    public static final int tvChildUScore = 2131297493;

    public static final int tvContent = 2131297508;

    /**
     * tvCount (2131297512), tvCourseChoose (2131297514) and tvCourseName (2131297516) are blank
     * and interleave with constants such as tvContent (2131297508). javac rejects any of these
     * three as a switch case label, while tvContent is accepted.
     */
    public static final int tvCount;

    public static final int tvCourseChoose;

    public static final int tvCourseName;

    public static final int tvIndex = 2131297541;

    public static final int tvInfo = 2131297542;

    public static final int tvItemName = 2131297544;

    public static final int tvLabel = 2131297547;

    /**
     * tvLevelInfo (2131297550) and tvLevelTest (2131297551) are assigned one after the other in
     * the static block. They sit between tvLabel (2131297547) and tvLoadingInfo (2131297554),
     * because 'e' sorts below 'o'.
     */
    public static final int tvLevelInfo;

    public static final int tvLevelTest;

    public static final int tvLoadingInfo = 2131297554;

    public static final int tvMainQuestion = 2131297557;

    public static final int tvMainTitle = 2131297558;

    public static final int tvMathViewContent = 2131297561;

    public static final int tvMathViewQuestion = 2131297562;

    public static final int tvMsg = 2131297565;

    /**
     * tvName, assigned 2131297570, and tv_name, the constant 2131297698, are separate fields whose
     * names differ only in an underscore and case. Mixing them up gives a different number with no
     * compile error, since both are int.
     */
    public static final int tvName;

    public static final int tvPapersCount;

    /**
     * tvPapersCount and tvPercent get 2131297575 and 2131297580, both below tvPractice at
     * 2131297584. 'a' and 'e' sort below 'r', so the three tvP names stay in character order and
     * their values rise with them.
     */
    public static final int tvPercent;

    public static final int tvPractice = 2131297584;

    public static final int tvQuestion = 2131297588;

    public static final int tvSubQuestion = 2131297615;

    public static final int tvSubTitle = 2131297616;

    public static final int tvSubUScore = 2131297617;

    public static final int tvSubjectType = 2131297626;

    public static final int tvTime;

    public static final int tvTimer = 2131297637;

    /**
     * tvTitle (2131297639) and tvTitleName (2131297643) are both blank, while tv_title below is
     * the constant 2131297726. The gap of four between the first two shows that even names sharing
     * a prefix do not take adjacent numbers.
     */
    public static final int tvTitle;

    public static final int tvTitleName;

    public static final int tvTodayCount;

    public static final int tvUScore = 2131297652;

    /**
     * tv_PlayPause at 2131297661 begins the tv_ names and comes after tvUScore (2131297652), since
     * '_' sorts above 'U'. Within the tv_ group, tv_PlayPause, tv_Quit and tv_Stop lead because
     * their capitals sort below the 'b' of tv_brightness.
     */
    public static final int tv_PlayPause = 2131297661;

    public static final int tv_Quit = 2131297662;

    public static final int tv_Stop = 2131297663;

    public static final int tv_brightness = 2131297664;

    public static final int tv_confirm = 2131297667;

    public static final int tv_content = 2131297668;

    public static final int tv_current = 2131297671;

    public static final int tv_des = 2131297676;

    public static final int tv_duration = 2131297677;

    public static final int tv_empty = 2131297678;

    public static final int tv_folder_name = 2131297681;

    public static final int tv_gif = 2131297682;

    public static final int tv_image_count = 2131297684;

    public static final int tv_img_num = 2131297685;

    public static final int tv_isGif = 2131297687;

    public static final int tv_keyboard_warning = 2131297691;

    public static final int tv_long_chart = 2131297692;

    public static final int tv_musicStatus = 2131297694;

    public static final int tv_musicTime = 2131297695;

    public static final int tv_musicTotal = 2131297696;

    public static final int tv_name = 2131297698;

    public static final int tv_ok = 2131297700;

    public static final int tv_progress = 2131297704;

    public static final int tv_prompt = 2131297705;

    public static final int tv_selected = 2131297714;

    public static final int tv_sign = 2131297716;

    public static final int tv_submit_marked_words = 2131297721;

    public static final int tv_tips_content = 2131297725;

    public static final int tv_title = 2131297726;

    public static final int tv_version = 2131297736;

    public static final int tv_volume = 2131297737;

    public static final int ucrop = 2131297747;

    public static final int ucrop_frame = 2131297748;

    public static final int ucrop_photobox = 2131297749;

    public static final int unchecked = 2131297750;

    public static final int uniform = 2131297751;

    public static final int unlabeled = 2131297752;

    public static final int up = 2131297753;

    public static final int useLogo = 2131297754;

    public static final int vertical = 2131297755;

    public static final int video = 2131297757;

    public static final int video_current_time = 2131297758;

    public static final int video_item = 2131297759;

    public static final int video_line = 2131297760;

    public static final int video_play_preview = 2131297761;

    public static final int video_quality_wrapper_area = 2131297762;

    public static final int video_view = 2131297763;

    public static final int view = 2131297764;

    public static final int viewBorder = 2131297770;

    /**
     * viewBottom follows viewBorder because 'r' sorts below 't' at the first character where they
     * differ. Its static-block value, 2131297771, is one more than viewBorder's 2131297770.
     */
    public static final int viewBottom;

    public static final int viewCenter = 2131297774;

    public static final int viewInfo;

    public static final int viewLine = 2131297783;

    public static final int viewPager = 2131297786;

    /**
     * viewPractice (2131297790) and viewRv (2131297792) are the last blank fields declared. The
     * assignment to viewRv is also the last line of the static block, whose lines follow the same
     * order as the declarations.
     */
    public static final int viewPractice;

    public static final int viewRv;

    public static final int view_offset_helper = 2131297800;

    public static final int view_overlay = 2131297802;

    public static final int view_pager_photo = 2131297803;

    public static final int view_tree_lifecycle_owner = 2131297807;

    public static final int view_tree_saved_state_registry_owner = 2131297808;

    public static final int view_tree_view_model_store_owner = 2131297809;

    public static final int visible = 2131297812;

    public static final int visible_removing_fragment_view_tag = 2131297813;

    public static final int volume_image_tip = 2131297814;

    public static final int volume_progressbar = 2131297815;

    public static final int vp_pics = 2131297817;

    public static final int web_view = 2131297818;

    public static final int withText = 2131297819;

    public static final int withinBounds = 2131297820;

    public static final int wrap = 2131297821;

    public static final int wrap_content = 2131297822;

    public static final int wrap_reverse = 2131297823;

    public static final int wrapper_controls = 2131297824;

    public static final int wrapper_reset_rotate = 2131297825;

    public static final int wrapper_rotate_by_angle = 2131297826;

    public static final int wrapper_states = 2131297827;

    public static final int zero_corner_chip = 2131297828;

    public static final int zxing_back_button = 2131297829;

    public static final int zxing_barcode_scanner = 2131297830;

    public static final int zxing_barcode_surface = 2131297831;

    public static final int zxing_camera_error = 2131297832;

    public static final int zxing_decode = 2131297833;

    public static final int zxing_decode_failed = 2131297834;

    public static final int zxing_decode_succeeded = 2131297835;

    public static final int zxing_possible_result_points = 2131297836;

    public static final int zxing_preview_failed = 2131297837;

    public static final int zxing_prewiew_size_ready = 2131297838;

    public static final int zxing_status_view = 2131297839;

    /**
     * zxing_viewfinder_view, at 2131297840, is the last and largest value. A constant added after
     * it must take a larger number to keep the order, and an int literal above 2147483647 would
     * not compile.
     */
    public static final int zxing_viewfinder_view = 2131297840;

    // Assigned here rather than inline, so these ids are not compile-time constants
    static {
        // The static block runs once, when the class is initialized, and assigns each blank final
        // field in turn. No assignment reads another field, so the order of these lines has no
        // effect on the values.
        btnCancel = 2131296420;
        btnExit = 2131296432;
        btnPractice = 2131296443;
        cloudView = 2131296577;
        cyCenter = 2131296603;
        etCount = 2131296657;
        // icBack gets 2131296745, one above ibtnClose (2131296744) and one below icEnd
        // (2131296746). Its number fits exactly between its neighbours in declaration order.
        icBack = 2131296745;
        imgBack = 2131296777;
        imgLine = 2131296799;
        imgLineCenter = 2131296800;
        inTitle = 2131296851;
        inToadyRecord = 2131296852;
        ivContainer = 2131296870;
        ivGo = 2131296874;
        levelContainer = 2131296942;
        levelLayout = 2131296943;
        ly = 2131296982;
        lyCount = 2131296986;
        lyPracticeCount = 2131296989;
        lyTodayCount = 2131296991;
        pbLoading = 2131297101;
        pushItemView = 2131297134;
        rb_list = 2131297147;
        rb_result = 2131297150;
        recyclerView = 2131297161;
        // rg_title gets 2131297173, below right at 2131297175. rg_title comes before right because
        // 'g' sorts before 'i'.
        rg_title = 2131297173;
        rvCoursePop = 2131297207;
        rvList = 2131297215;
        rvTestPaper = 2131297228;
        rvTestPaperRecord = 2131297229;
        sCount = 2131297244;
        sProgress = 2131297245;
        sUsedTime = 2131297246;
        srl = 2131297318;
        srlPapers = 2131297325;
        srlRecord = 2131297328;
        stCount = 2131297336;
        stProgress = 2131297338;
        stUsedTime = 2131297339;
        topBg = 2131297450;
        topView = 2131297452;
        // tvChapterName's 2131297489 falls between tvCamera (2131297486) and tvCheck (2131297492).
        // 'a' sorts below 'e' at the fourth character, which is where those two names part, so the
        // value keeps the rising order.
        tvChapterName = 2131297489;
        tvCount = 2131297512;
        tvCourseChoose = 2131297514;
        tvCourseName = 2131297516;
        tvLevelInfo = 2131297550;
        tvLevelTest = 2131297551;
        tvName = 2131297570;
        tvPapersCount = 2131297575;
        tvPercent = 2131297580;
        // tvTime gets 2131297634, three below the constant tvTimer at 2131297637. The shorter name
        // sorts first, and the two values stay distinct even though the names share a prefix.
        tvTime = 2131297634;
        tvTitle = 2131297639;
        tvTitleName = 2131297643;
        tvTodayCount = 2131297647;
        viewBottom = 2131297771;
        viewInfo = 2131297782;
        viewPractice = 2131297790;
        // viewRv gets the last assignment, 2131297792. Every blank final declared above must be
        // assigned in this block, so a new blank field needs its own line here or the class will
        // not compile.
        viewRv = 2131297792;
    }

}
