package tv.elvitix.app;

/**
 * Class containing the resource IDs used to reference the app's resources from code.
 */
public final class R {

  private R() {}

  /**
   * Animation resources.
   */
  public static final class anim {

    public static final int slideinleft = 0x7f010030;

    public static final int slideinright = 0x7f010031;

    public static final int slideoutleft = 0x7f010032;

    public static final int slideoutright = 0x7f010033;

    private anim() {}
  }

  /**
   * Attribute resources, used by the custom views.
   */
  public static final class attr {

    public static final int alignment = 0x7f040034;

    public static final int almostFinishedCallbackTimeInSeconds = 0x7f040039;

    public static final int animationDuration = 0x7f040042;

    public static final int countdownTickInterval = 0x7f04019d;

    public static final int digitBottomDrawable = 0x7f0401cc;

    public static final int digitDividerColor = 0x7f0401cd;

    public static final int digitPadding = 0x7f0401ce;

    public static final int digitSplitterColor = 0x7f0401cf;

    public static final int digitTextColor = 0x7f0401d0;

    public static final int digitTextSize = 0x7f0401d1;

    public static final int digitTopDrawable = 0x7f0401d2;

    public static final int digitWidth = 0x7f0401d3;

    public static final int halfDigitHeight = 0x7f04027b;

    public static final int resetSymbol = 0x7f040470;

    public static final int splitterPadding = 0x7f0404d0;

    private attr() {}
  }

  /**
   * Color resources.
   */
  public static final class color {

    public static final int accountBackground = 0x7f06001b;

    public static final int app_background = 0x7f06001e;

    public static final int baseColor = 0x7f060023;

    public static final int baseColorDarkGrayTransparent = 0x7f060024;

    public static final int black = 0x7f060026;

    public static final int card_background_color = 0x7f060035;

    public static final int card_subtitle_color = 0x7f060036;

    public static final int color_drawer_item_text = 0x7f060050;

    public static final int dark_grey_with_transparent = 0x7f06005c;

    public static final int date_picker_divider = 0x7f06005d;

    public static final int filter_promotion_state_color = 0x7f060094;

    public static final int green = 0x7f060097;

    public static final int grey = 0x7f060098;

    public static final int ic_launcher_background = 0x7f06009b;

    public static final int light_green = 0x7f06009c;

    public static final int light_grey = 0x7f06009d;

    public static final int materialDrawerDividerColor = 0x7f06023a;

    public static final int materialDrawerPrimaryIcon = 0x7f06023b;

    public static final int materialDrawerSecondaryIcon = 0x7f06023c;

    public static final int menu_item_icon_color = 0x7f0602db;

    public static final int menu_item_selected_bg = 0x7f0602dc;

    public static final int menu_item_selected_text = 0x7f0602dd;

    public static final int menu_item_unselected_text = 0x7f0602de;

    public static final int orange = 0x7f06032a;

    public static final int pink = 0x7f06032b;

    public static final int plan_card_background_color = 0x7f06032c;

    public static final int progressbarColor = 0x7f060336;

    public static final int promotionPickerTextColor = 0x7f060337;

    public static final int purple_200 = 0x7f060338;

    public static final int purple_500 = 0x7f060339;

    public static final int purple_700 = 0x7f06033a;

    public static final int red = 0x7f06033b;

    public static final int statusbarcolor = 0x7f060342;

    public static final int teal_200 = 0x7f060349;

    public static final int teal_700 = 0x7f06034a;

    public static final int test = 0x7f06034b;

    public static final int text_color = 0x7f06034c;

    public static final int text_color_light = 0x7f06034d;

    public static final int themeButtonColor = 0x7f06034f;

    public static final int themeButtonIconColor = 0x7f060350;

    public static final int token_background_color = 0x7f060351;

    public static final int token_text_color = 0x7f060352;

    public static final int toolbarcolor = 0x7f060353;

    public static final int transparent = 0x7f060356;

    public static final int vod_details_icon_state_color = 0x7f060359;

    public static final int white = 0x7f06035a;

    public static final int yellow = 0x7f06035c;

    private color() {}
  }

  /**
   * Dimension resources.
   */
  public static final class dimen {

    public static final int grid_spacing = 0x7f0703d9;

    public static final int team_picker_item_height = 0x7f0706a7;

    public static final int team_picker_item_width = 0x7f0706a8;

    public static final int team_picker_text_size = 0x7f0706a9;

    public static final int text_10 = 0x7f0706aa;

    public static final int text_12 = 0x7f0706ab;

    public static final int text_14 = 0x7f0706ac;

    public static final int text_16 = 0x7f0706ad;

    public static final int text_18 = 0x7f0706ae;

    public static final int text_20 = 0x7f0706af;

    public static final int text_22 = 0x7f0706b0;

    public static final int text_24 = 0x7f0706b1;

    public static final int text_48 = 0x7f0706b2;

    private dimen() {}
  }

  /**
   * Drawable resources.
   */
  public static final class drawable {

    public static final int background_basic_number_picker = 0x7f08007c;

    public static final int background_basic_number_picker_decoration = 0x7f08007d;

    public static final int background_bottom = 0x7f08007e;

    public static final int background_top = 0x7f08007f;

    public static final int background_view_holder_sample_list_item = 0x7f080080;

    public static final int baseline_done_24 = 0x7f080081;

    public static final int baseline_keyboard_arrow_right_24 = 0x7f080082;

    public static final int button_background = 0x7f08008b;

    public static final int button_background_theme = 0x7f08008c;

    public static final int button_background_theme_v2 = 0x7f08008d;

    public static final int button_background_white = 0x7f08008e;

    public static final int card_background = 0x7f08008f;

    public static final int card_background_border_only = 0x7f080090;

    public static final int delete_icon = 0x7f0800dc;

    public static final int dialog_background = 0x7f0800e2;

    public static final int fab_add_new = 0x7f080140;

    public static final int fab_plus = 0x7f080141;

    public static final int filter_promotion_background_theme = 0x7f080142;

    public static final int ic_add = 0x7f080145;

    public static final int ic_back = 0x7f08014b;

    public static final int ic_check_box = 0x7f080152;

    public static final int ic_close = 0x7f080156;

    public static final int ic_coin = 0x7f080157;

    public static final int ic_dollar = 0x7f08015a;

    public static final int ic_facebook = 0x7f08015d;

    public static final int ic_launcher_background = 0x7f080183;

    public static final int ic_launcher_foreground = 0x7f080184;

    public static final int ic_pause = 0x7f080217;

    public static final int ic_picture_in_picture = 0x7f080219;

    public static final int ic_play = 0x7f08021a;

    public static final int ic_reddit = 0x7f08021d;

    public static final int ic_remove = 0x7f08021e;

    public static final int ic_right = 0x7f080222;

    public static final int ic_subscription = 0x7f08022d;

    public static final int ic_twitter = 0x7f080230;

    public static final int iv_close_circle = 0x7f08023e;

    public static final int iwtv_grid_background_mobile = 0x7f08023f;

    public static final int no_intrenet = 0x7f0802a5;

    public static final int play_button_background = 0x7f0802b4;

    public static final int rounded_button = 0x7f0802df;

    public static final int rounded_dialog = 0x7f0802e0;

    public static final int seekbar_progress_background = 0x7f0802e1;

    public static final int selected_plan_border = 0x7f0802e2;

    public static final int spiral = 0x7f0802e3;

    public static final int subscription_card_state = 0x7f0802e5;

    public static final int token_button_background = 0x7f0802e7;

    public static final int transparent = 0x7f0802ea;

    public static final int wheel = 0x7f0802ed;

    private drawable() {}
  }

  /**
   * ID resources.
   */
  public static final class id {

    public static final int NoDataLayout = 0x7f0a0007;

    public static final int accountFragment = 0x7f0a0032;

    public static final int actionHeaderLayout = 0x7f0a0036;

    public static final int backButton = 0x7f0a0069;

    public static final int backLower = 0x7f0a006a;

    public static final int backLowerText = 0x7f0a006b;

    public static final int backUpper = 0x7f0a006c;

    public static final int backUpperText = 0x7f0a006d;

    public static final int balance = 0x7f0a0071;

    public static final int btnAddToCalendar = 0x7f0a0083;

    public static final int btnLogout = 0x7f0a0084;

    public static final int btnManageAccount = 0x7f0a0085;

    public static final int btnPlay = 0x7f0a0086;

    public static final int btnPurchase = 0x7f0a0087;

    public static final int btnSearchFilter = 0x7f0a0088;

    public static final int btnSubscribe = 0x7f0a0089;

    public static final int btnSubscribeNow = 0x7f0a008a;

    public static final int btnToken = 0x7f0a008b;

    public static final int btnWatchStream = 0x7f0a008c;

    public static final int btnWatchlist = 0x7f0a008d;

    public static final int buttonsLayout = 0x7f0a0095;

    public static final int buyButton = 0x7f0a0096;

    public static final int cardLayout = 0x7f0a009b;

    public static final int castMiniController = 0x7f0a009d;

    public static final int cbEndDateDate = 0x7f0a00b6;

    public static final int cbPromotion = 0x7f0a00b7;

    public static final int cbStartDate = 0x7f0a00b8;

    public static final int checked = 0x7f0a00c2;

    public static final int childEndDateLayout = 0x7f0a00c3;

    public static final int childStartDateLayout = 0x7f0a00c4;

    public static final int childpromotionLayout = 0x7f0a00c5;

    public static final int closeButton = 0x7f0a00cc;

    public static final int compose_view = 0x7f0a00d2;

    public static final int datePickerEndDate = 0x7f0a00ea;

    public static final int datePickerStartDate = 0x7f0a00eb;

    public static final int dateText = 0x7f0a00ec;

    public static final int ddd = 0x7f0a00ee;

    public static final int description = 0x7f0a00f5;

    public static final int descriptionTextView = 0x7f0a00f6;

    public static final int digitDivider = 0x7f0a00fd;

    public static final int ds = 0x7f0a0110;

    public static final int enoughTokenTextDescription = 0x7f0a0120;

    public static final int errorMessage = 0x7f0a0123;

    public static final int eventCount = 0x7f0a0124;

    public static final int eventToken = 0x7f0a0125;

    public static final int exo_pip = 0x7f0a0143;

    public static final int exploreMoreEvent = 0x7f0a015c;

    public static final int firstDigitDays = 0x7f0a0164;

    public static final int firstDigitHours = 0x7f0a0165;

    public static final int firstDigitMinute = 0x7f0a0166;

    public static final int firstDigitSecond = 0x7f0a0167;

    public static final int frontLower = 0x7f0a0178;

    public static final int frontLowerText = 0x7f0a0179;

    public static final int frontUpper = 0x7f0a017a;

    public static final int frontUpperText = 0x7f0a017b;

    public static final int getTokenButton = 0x7f0a017e;

    public static final int headerLayout = 0x7f0a018d;

    public static final int headerText = 0x7f0a018e;

    public static final int icBack = 0x7f0a0198;

    public static final int imageAndVideoLayout = 0x7f0a01a2;

    public static final int imageCardview = 0x7f0a01a3;

    public static final int imageLayout = 0x7f0a01a4;

    public static final int imgHeader = 0x7f0a01a5;

    public static final int info = 0x7f0a01a9;

    public static final int itemFreeTrial = 0x7f0a01af;

    public static final int itemPrice = 0x7f0a01b0;

    public static final int itemTitle = 0x7f0a01b1;

    public static final int lANoData = 0x7f0a01b5;

    public static final int lAStartSearch = 0x7f0a01b6;

    public static final int layoutActiveSubscription = 0x7f0a01b9;

    public static final int layoutEnoughTokens = 0x7f0a01ba;

    public static final int layoutNoActiveSubscription = 0x7f0a01bb;

    public static final int layoutNoTokens = 0x7f0a01bc;

    public static final int layoutSubscriptionMain = 0x7f0a01bd;

    public static final int layoutToken = 0x7f0a01be;

    public static final int legalFragment = 0x7f0a01c2;

    public static final int linearLayout = 0x7f0a01c7;

    public static final int liveStreamsRecyclerView = 0x7f0a01ca;

    public static final int lottieAnimation = 0x7f0a01d0;

    public static final int mainLayout = 0x7f0a01d4;

    public static final int mainViewLayout = 0x7f0a01d5;

    public static final int md_menu_second_group = 0x7f0a0225;

    public static final int media_route_menu_item = 0x7f0a0228;

    public static final int menuHeaderLogo = 0x7f0a0229;

    public static final int menu_1 = 0x7f0a022a;

    public static final int menu_10 = 0x7f0a022b;

    public static final int menu_2 = 0x7f0a022c;

    public static final int menu_3 = 0x7f0a022d;

    public static final int menu_4 = 0x7f0a022e;

    public static final int menu_5 = 0x7f0a022f;

    public static final int menu_6 = 0x7f0a0230;

    public static final int menu_7 = 0x7f0a0231;

    public static final int menu_8 = 0x7f0a0232;

    public static final int menu_9 = 0x7f0a0233;

    public static final int nav_host_fragment = 0x7f0a028c;

    public static final int nav_main_graph = 0x7f0a028e;

    public static final int noItemTextView = 0x7f0a0299;

    public static final int noTokenTextDescription = 0x7f0a029c;

    public static final int noTokensAvailable = 0x7f0a029d;

    public static final int onDemandFragment = 0x7f0a02a9;

    public static final int parentEndDateHeader = 0x7f0a02b7;

    public static final int parentEndDateLayout = 0x7f0a02b8;

    public static final int parentEndDateValue = 0x7f0a02b9;

    public static final int parentPromotionHeader = 0x7f0a02bb;

    public static final int parentPromotionLayout = 0x7f0a02bc;

    public static final int parentStartDateHeader = 0x7f0a02be;

    public static final int parentStartDateLayout = 0x7f0a02bf;

    public static final int parentStartDateValue = 0x7f0a02c0;

    public static final int planRecyclerView = 0x7f0a02c8;

    public static final int playerView = 0x7f0a02c9;

    public static final int point1 = 0x7f0a02ca;

    public static final int point2 = 0x7f0a02cb;

    public static final int point3 = 0x7f0a02cc;

    public static final int point4 = 0x7f0a02cd;

    public static final int point5 = 0x7f0a02ce;

    public static final int pointTitle = 0x7f0a02cf;

    public static final int progressBar = 0x7f0a02d7;

    public static final int promotionChildRecyclerView = 0x7f0a02da;

    public static final int promotionHeader = 0x7f0a02db;

    public static final int promotionPicker = 0x7f0a02dc;

    public static final int promotionText = 0x7f0a02dd;

    public static final int promotionTitle = 0x7f0a02de;

    public static final int promotionValue = 0x7f0a02df;

    public static final int promotionsFragment = 0x7f0a02e0;

    public static final int purchaseLayout = 0x7f0a02e1;

    public static final int purchaseProgressbar = 0x7f0a02e2;

    public static final int restorePurchaseTextView = 0x7f0a02e9;

    public static final int root = 0x7f0a02f0;

    public static final int rvWatchList = 0x7f0a02f6;

    public static final int scrollView = 0x7f0a02ff;

    public static final int searchIcon = 0x7f0a0301;

    public static final int searchRecyclerView = 0x7f0a0302;

    public static final int searchingLayout = 0x7f0a031b;

    public static final int secondDigitDays = 0x7f0a031c;

    public static final int secondDigitHours = 0x7f0a031d;

    public static final int secondDigitMinute = 0x7f0a031e;

    public static final int secondDigitSecond = 0x7f0a031f;

    public static final int selectedItemBorder = 0x7f0a0326;

    public static final int slider = 0x7f0a0332;

    public static final int sssk = 0x7f0a034b;

    public static final int startSearchLayout = 0x7f0a034f;

    public static final int subTitle = 0x7f0a035a;

    public static final int subscriptionPlanRecyclerView = 0x7f0a035d;

    public static final int tieSearch = 0x7f0a0385;

    public static final int tilSearch = 0x7f0a0386;

    public static final int timerProgramCountdown = 0x7f0a0388;

    public static final int title = 0x7f0a0389;

    public static final int titleText = 0x7f0a038b;

    public static final int tokenProgress = 0x7f0a038f;

    public static final int tokens = 0x7f0a0390;

    public static final int toolbar = 0x7f0a0391;

    public static final int tvAF = 0x7f0a039f;

    public static final int tvActionBar = 0x7f0a03a0;

    public static final int tvActiveSubscriptionDate = 0x7f0a03a1;

    public static final int tvActiveSubscriptionDescription = 0x7f0a03a2;

    public static final int tvActiveSubscriptionTitle = 0x7f0a03a3;

    public static final int tvAppVersion = 0x7f0a03a4;

    public static final int tvApply = 0x7f0a03a5;

    public static final int tvCloseFilter = 0x7f0a03a6;

    public static final int tvCoinDescription = 0x7f0a03a7;

    public static final int tvDate = 0x7f0a03a8;

    public static final int tvDescription = 0x7f0a03a9;

    public static final int tvDontHaveSubscription = 0x7f0a03aa;

    public static final int tvError = 0x7f0a03ab;

    public static final int tvEventHeader = 0x7f0a03ac;

    public static final int tvGK = 0x7f0a03ad;

    public static final int tvHash = 0x7f0a03ae;

    public static final int tvIsLive = 0x7f0a03af;

    public static final int tvLP = 0x7f0a03b0;

    public static final int tvMoreEvents = 0x7f0a03b1;

    public static final int tvNoData = 0x7f0a03b2;

    public static final int tvPromotionTitle = 0x7f0a03b3;

    public static final int tvQU = 0x7f0a03b4;

    public static final int tvResult = 0x7f0a03b5;

    public static final int tvStartSearch = 0x7f0a03b6;

    public static final int tvSubscription = 0x7f0a03b7;

    public static final int tvTitle = 0x7f0a03b8;

    public static final int tvTokenBalanceHeader = 0x7f0a03b9;

    public static final int tvUserEmail = 0x7f0a03ba;

    public static final int tvUserName = 0x7f0a03bb;

    public static final int tvUserProfile = 0x7f0a03bc;

    public static final int tvVZ = 0x7f0a03bd;

    public static final int upcomingStreamsFragment = 0x7f0a03c2;

    public static final int valueText = 0x7f0a03c4;

    public static final int videoProgressbar = 0x7f0a03c7;

    public static final int videoTitle = 0x7f0a03c8;

    public static final int watchLiveFragment = 0x7f0a03d3;

    public static final int watchNowLayout = 0x7f0a03d4;

    public static final int watchlistFragment = 0x7f0a03d5;

    public static final int watchnowLayout = 0x7f0a03d6;

    private id() {}
  }

  /**
   * Layout resources.
   */
  public static final class layout {

    public static final int activity_forgot_password = 0x7f0d001c;

    public static final int activity_indie_news_details = 0x7f0d001d;

    public static final int activity_live_stream_choose = 0x7f0d001e;

    public static final int activity_login = 0x7f0d001f;

    public static final int activity_main = 0x7f0d0020;

    public static final int activity_promotion_child_list = 0x7f0d0021;

    public static final int activity_purchase = 0x7f0d0022;

    public static final int activity_purchase_new = 0x7f0d0023;

    public static final int activity_registration = 0x7f0d0024;

    public static final int activity_search = 0x7f0d0025;

    public static final int activity_splash = 0x7f0d0026;

    public static final int activity_subscription = 0x7f0d0027;

    public static final int activity_upcoming_details = 0x7f0d0028;

    public static final int activity_video_player = 0x7f0d0029;

    public static final int activity_vod_details = 0x7f0d002a;

    public static final int custom_token_list_dialog = 0x7f0d0035;

    public static final int fragment_account = 0x7f0d0055;

    public static final int fragment_ondemand = 0x7f0d0056;

    public static final int fragment_upcoming_streams = 0x7f0d0057;

    public static final int fragment_watchlist = 0x7f0d0058;

    public static final int fragment_watchlive = 0x7f0d0059;

    public static final int item_live_stream_choose = 0x7f0d005d;

    public static final int layout_promotion_filter = 0x7f0d005e;

    public static final int menu_footer = 0x7f0d0087;

    public static final int menu_header = 0x7f0d0088;

    public static final int player_control_view = 0x7f0d00c8;

    public static final int promotion_details_item = 0x7f0d00d9;

    public static final int search_filter_bottom_sheet = 0x7f0d00db;

    public static final int subscription_plan_item = 0x7f0d00e1;

    public static final int token_item = 0x7f0d00e3;

    public static final int view_basic_number_picker_item = 0x7f0d00e4;

    public static final int view_countdown_clock_digit = 0x7f0d00e5;

    public static final int view_simple_clock = 0x7f0d00e6;

    private layout() {}
  }

  /**
   * Menu resources.
   */
  public static final class menu {

    public static final int cast = 0x7f0f0000;

    public static final int expanded_controller = 0x7f0f0001;

    public static final int menu_item = 0x7f0f0002;

    private menu() {}
  }

  /**
   * Mipmap resources for the launcher icons.
   */
  public static final class mipmap {

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round = 0x7f100002;

    private mipmap() {}
  }

  /**
   * Navigation resources.
   */
  public static final class navigation {

    public static final int nav_main_graph = 0x7f110000;

    private navigation() {}
  }

  /**
   * Raw resources.
   */
  public static final class raw {

    public static final int exit = 0x7f130003;

    public static final int loading_animation = 0x7f130005;

    public static final int no_data = 0x7f130006;

    public static final int no_data_animation = 0x7f130007;

    public static final int no_item_search_animation = 0x7f130008;

    public static final int searching_animation = 0x7f130009;

    public static final int start_search = 0x7f13000a;

    private raw() {}
  }

  /**
   * String resources.
   */
  public static final class string {

    public static final int Days = 0x7f140000;

    public static final int Hours = 0x7f140001;

    public static final int Mins = 0x7f140002;

    public static final int Secs = 0x7f140003;

    public static final int _8 = 0x7f140004;

    public static final int active_subscription = 0x7f140020;

    public static final int active_subscription_header = 0x7f140021;

    public static final int add_to_watchlist = 0x7f140022;

    public static final int add_tokens = 0x7f140023;

    public static final int app_name = 0x7f140025;

    public static final int cancel = 0x7f140035;

    public static final int cast = 0x7f140036;

    public static final int coin_icon = 0x7f140071;

    public static final int confirm_exit = 0x7f140084;

    public static final int confirm_logout = 0x7f140085;

    public static final int description = 0x7f14008c;

    public static final int dont_have_subscription = 0x7f14008e;

    public static final int exit = 0x7f140092;

    public static final int exit_message = 0x7f140093;

    public static final int filter_list = 0x7f1400d2;

    public static final int get_tokens = 0x7f1400d3;

    public static final int indee_news = 0x7f1400d7;

    public static final int iwtv_ppvs_are_purchased_using_tokens = 0x7f1400db;

    public static final int legal = 0x7f1400dc;

    public static final int live_stream_click_here = 0x7f1400f4;

    public static final int live_stream_not_subscribe = 0x7f1400f5;

    public static final int live_stream_started = 0x7f1400f6;

    public static final int live_stream_subscribe_now = 0x7f1400f7;

    public static final int logo = 0x7f1400fd;

    public static final int logout = 0x7f1400fe;

    public static final int logout_message = 0x7f1400ff;

    public static final int manage_account = 0x7f140147;

    public static final int media_route_menu_title = 0x7f140163;

    public static final int more_events_by = 0x7f140164;

    public static final int my_account = 0x7f1401bc;

    public static final int no = 0x7f1401c0;

    public static final int no_search_results_found = 0x7f1401c4;

    public static final int ok = 0x7f1401cb;

    public static final int on_demand = 0x7f1401cd;

    public static final int pause = 0x7f1401d4;

    public static final int play = 0x7f1401d8;

    public static final int privacy_policy = 0x7f140207;

    public static final int promotions = 0x7f1401da;

    public static final int purchase = 0x7f1401db;

    public static final int remove_from_watchlist = 0x7f1401de;

    public static final int request_account_deletion = 0x7f140208;

    public static final int result_for_events = 0x7f1401df;

    public static final int search = 0x7f1401e0;

    public static final int search_events = 0x7f1401e1;

    public static final int shop = 0x7f1401e7;

    public static final int something_went_wrong_please_try_again_later = 0x7f1401eb;

    public static final int start_your_search = 0x7f1401ec;

    public static final int subscribe = 0x7f1401ee;

    public static final int subscribe_now = 0x7f1401ef;

    public static final int subscribe_to_watch_this_live = 0x7f1401f0;

    public static final int support = 0x7f1401f2;

    public static final int svod_description = 0x7f1401f3;

    public static final int svod_tvod_description = 0x7f1401f4;

    public static final int terms_of_service = 0x7f140209;

    public static final int tvod_description = 0x7f1401fa;

    public static final int upcoming_streams = 0x7f1401fb;

    public static final int watch_live = 0x7f1401ff;

    public static final int watch_stream = 0x7f140200;

    public static final int watchlist = 0x7f140201;

    public static final int yes = 0x7f140202;

    public static final int you_have_not_sufficient_balance_please_get_tokens = 0x7f140203;

    public static final int your_current_token_balance_is = 0x7f140204;

    public static final int your_token_balance = 0x7f140205;

    public static final int your_token_balance_is_insufficient = 0x7f140206;

    private string() {}
  }

  /**
   * Style and theme resources.
   */
  public static final class style {

    public static final int AlertDialogCustom = 0x7f150002;

    public static final int AppBottomSheetDialogTheme = 0x7f15000a;

    public static final int AppModalStyle = 0x7f15000b;

    public static final int CustomAlertDialog = 0x7f150125;

    public static final int MyTextInputEditText = 0x7f15015e;

    public static final int MyTextInputLayout = 0x7f15015f;

    public static final int NumberPickerStyle = 0x7f150160;

    public static final int SampleApp_DayNight = 0x7f15019f;

    public static final int ShapeAppearan = 0x7f1501a0;

    public static final int TeamPicker = 0x7f1501dc;

    public static final int Theme_IWTV = 0x7f150287;

    public static final int Widget_MaterialDrawerHeaderStyle = 0x7f1504bc;

    public static final int Widget_MaterialDrawerStyle = 0x7f1504bd;

    private style() {}
  }

  /**
   * Styleable attribute arrays and the indices of their attributes.
   */
  public static final class styleable {

    public static final int[] AlignedTextView = {
        0x7f040034
    };

    public static final int AlignedTextView_alignment = 0;

    public static final int[] CountDownClock = {
        0x7f040039, 0x7f040042, 0x7f04019d, 0x7f0401cc, 0x7f0401cd, 0x7f0401ce,
        0x7f0401cf, 0x7f0401d0, 0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f04027b,
        0x7f040470, 0x7f0404d0
    };

    public static final int CountDownClock_almostFinishedCallbackTimeInSeconds = 0;

    public static final int CountDownClock_animationDuration = 1;

    public static final int CountDownClock_countdownTickInterval = 2;

    public static final int CountDownClock_digitBottomDrawable = 3;

    public static final int CountDownClock_digitDividerColor = 4;

    public static final int CountDownClock_digitPadding = 5;

    public static final int CountDownClock_digitSplitterColor = 6;

    public static final int CountDownClock_digitTextColor = 7;

    public static final int CountDownClock_digitTextSize = 8;

    public static final int CountDownClock_digitTopDrawable = 9;

    public static final int CountDownClock_digitWidth = 10;

    public static final int CountDownClock_halfDigitHeight = 11;

    public static final int CountDownClock_resetSymbol = 12;

    public static final int CountDownClock_splitterPadding = 13;

    private styleable() {}
  }

  /**
   * XML resources.
   */
  public static final class xml {

    public static final int backup_rules = 0x7f170000;

    public static final int data_extraction_rules = 0x7f170002;

    private xml() {}
  }
}
