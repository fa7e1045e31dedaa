package tv.bellario.utils;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int alignment = 2130968628;

    public static final int almostFinishedCallbackTimeInSeconds = 2130968633;

    public static final int animationDuration = 2130968642;

    public static final int countdownTickInterval = 2130968989;

    public static final int digitBottomDrawable = 2130969036;

    public static final int digitDividerColor = 2130969037;

    public static final int digitPadding = 2130969038;

    public static final int digitSplitterColor = 2130969039;

    public static final int digitTextColor = 2130969040;

    public static final int digitTextSize = 2130969041;

    public static final int digitTopDrawable = 2130969042;

    public static final int digitWidth = 2130969043;

    public static final int halfDigitHeight = 2130969211;

    public static final int resetSymbol = 2130969712;

    public static final int splitterPadding = 2130969808;

    private attr() {
    }
  }

  public static final class color {
    public static final int baseColor = 2131099683;

    public static final int baseColorLight = 2131099685;

    public static final int black = 2131099686;

    public static final int textinputbackground = 2131100494;

    public static final int transparent = 2131100502;

    public static final int white = 2131100506;

    public static final int whitetransparent = 2131100507;

    private color() {
    }
  }

  public static final class dimen {
    public static final int grid_spacing = 2131166169;

    public static final int team_picker_item_height = 2131166887;

    public static final int team_picker_item_width = 2131166888;

    public static final int team_picker_text_size = 2131166889;

    public static final int text_10 = 2131166890;

    public static final int text_12 = 2131166891;

    public static final int text_14 = 2131166892;

    public static final int text_16 = 2131166893;

    public static final int text_18 = 2131166894;

    public static final int text_20 = 2131166895;

    public static final int text_22 = 2131166896;

    public static final int text_24 = 2131166897;

    public static final int text_48 = 2131166898;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int add_to_calendar_bg = 2131230840;

    public static final int add_to_calendar_transparent = 2131230841;

    public static final int background_bottom = 2131230846;

    public static final int background_top = 2131230847;

    public static final int ic_add = 2131231045;

    public static final int ic_alarm = 2131231046;

    public static final int ic_down = 2131231067;

    public static final int ic_event = 2131231068;

    public static final int ic_home = 2131231102;

    public static final int ic_indienews = 2131231103;

    public static final int ic_indienews_focused = 2131231104;

    public static final int ic_info = 2131231105;

    public static final int ic_legal = 2131231109;

    public static final int ic_live = 2131231110;

    public static final int ic_next_arrow = 2131231253;

    public static final int ic_person = 2131231256;

    public static final int ic_premeire = 2131231259;

    public static final int ic_promotion = 2131231260;

    public static final int ic_remove_filter = 2131231263;

    public static final int ic_remove_filter_white = 2131231264;

    public static final int ic_replay = 2131231265;

    public static final int ic_satellite_dish_icon = 2131231267;

    public static final int ic_search = 2131231268;

    public static final int ic_see_all = 2131231270;

    public static final int ic_series = 2131231271;

    public static final int ic_shop = 2131231272;

    public static final int ic_sort = 2131231273;

    public static final int ic_sort_az_down = 2131231274;

    public static final int ic_sort_az_up = 2131231275;

    public static final int ic_sort_default = 2131231276;

    public static final int ic_support = 2131231278;

    public static final int ic_tick = 2131231279;

    public static final int ic_vod = 2131231282;

    public static final int ic_vod_focused = 2131231283;

    public static final int ic_watchlist = 2131231292;

    public static final int icon = 2131231293;

    public static final int logo = 2131231296;

    public static final int logo_off_air = 2131231297;

    public static final int logo_on_air = 2131231298;

    public static final int placeholder = 2131231411;

    public static final int splash = 2131231460;

    public static final int user_icon = 2131231467;

    private drawable() {
    }
  }

  public static final class font {
    public static final int amaticsc_regular = 2131296256;

    public static final int gotham = 2131296257;

    public static final int montserrat_bold = 2131296258;

    public static final int montserrat_regular = 2131296259;

    public static final int montserrat_semi_bold = 2131296260;

    public static final int roboto_bold = 2131296261;

    private font() {
    }
  }

  public static final class id {
    public static final int backLower = 2131361898;

    public static final int backLowerText = 2131361899;

    public static final int backUpper = 2131361900;

    public static final int backUpperText = 2131361901;

    public static final int ddd = 2131362030;

    public static final int digitDivider = 2131362045;

    public static final int ds = 2131362064;

    public static final int firstDigitDays = 2131362148;

    public static final int firstDigitHours = 2131362149;

    public static final int firstDigitMinute = 2131362150;

    public static final int firstDigitSecond = 2131362151;

    public static final int frontLower = 2131362168;

    public static final int frontLowerText = 2131362169;

    public static final int frontUpper = 2131362170;

    public static final int frontUpperText = 2131362171;

    public static final int secondDigitDays = 2131362588;

    public static final int secondDigitHours = 2131362589;

    public static final int secondDigitMinute = 2131362590;

    public static final int secondDigitSecond = 2131362591;

    public static final int sssk = 2131362635;

    private id() {
    }
  }

  public static final class layout {
    public static final int view_countdown_clock_digit = 2131558629;

    public static final int view_simple_clock = 2131558630;

    private layout() {
    }
  }

  public static final class string {
    public static final int Days = 2132017152;

    public static final int Hours = 2132017153;

    public static final int Mins = 2132017154;

    public static final int Secs = 2132017155;

    public static final int buy_iwtv_tokens = 2132017197;

    public static final int info_description = 2132017369;

    public static final int licenseKey = 2132017395;

    public static final int login = 2132017404;

    public static final int no_event_scheduled_for_selected_filter = 2132017601;

    public static final int no_promotion_events_are_available = 2132017602;

    public static final int no_result_found_try_another_search_keyword = 2132017603;

    public static final int no_watch_list_item = 2132017605;

    public static final int password = 2132017614;

    public static final int signup = 2132017642;

    public static final int svod_description = 2132017651;

    public static final int svod_tvod_description = 2132017652;

    public static final int thank_you_you_have_successfully_purchased_access_to_this_event = 2132017656;

    public static final int tokens_info = 2132017657;

    public static final int tvod_description = 2132017658;

    public static final int username_and_email = 2132017660;

    public static final int you_have_not_sufficient_balance_please_get_tokens = 2132017667;

    private string() {
    }
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a AlignedTextView.
     *         @see #AlignedTextView_alignment
     */
    public static final int[] AlignedTextView = {
      2130968628
    };

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#alignment}
     *   attribute's value can be found in the {@link #AlignedTextView} array.
     *
     * @attr name tv.iwtv.utils:alignment
     */
    public static final int AlignedTextView_alignment = 0;

    /**
     * Attributes that can be used with a CountDownClock.
     *         @see #CountDownClock_almostFinishedCallbackTimeInSeconds
     *         @see #CountDownClock_animationDuration
     *         @see #CountDownClock_countdownTickInterval
     *         @see #CountDownClock_digitBottomDrawable
     *         @see #CountDownClock_digitDividerColor
     *         @see #CountDownClock_digitPadding
     *         @see #CountDownClock_digitSplitterColor
     *         @see #CountDownClock_digitTextColor
     *         @see #CountDownClock_digitTextSize
     *         @see #CountDownClock_digitTopDrawable
     *         @see #CountDownClock_digitWidth
     *         @see #CountDownClock_halfDigitHeight
     *         @see #CountDownClock_resetSymbol
     *         @see #CountDownClock_splitterPadding
     */
    public static final int[] CountDownClock = {
      2130968633, 2130968642, 2130968989, 2130969036,
      2130969037, 2130969038, 2130969039, 2130969040,
      2130969041, 2130969042, 2130969043, 2130969211,
      2130969712, 2130969808
    };

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#almostFinishedCallbackTimeInSeconds}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:almostFinishedCallbackTimeInSeconds
     */
    public static final int CountDownClock_almostFinishedCallbackTimeInSeconds = 0;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#animationDuration}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:animationDuration
     */
    public static final int CountDownClock_animationDuration = 1;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#countdownTickInterval}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:countdownTickInterval
     */
    public static final int CountDownClock_countdownTickInterval = 2;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#digitBottomDrawable}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:digitBottomDrawable
     */
    public static final int CountDownClock_digitBottomDrawable = 3;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#digitDividerColor}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:digitDividerColor
     */
    public static final int CountDownClock_digitDividerColor = 4;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#digitPadding}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:digitPadding
     */
    public static final int CountDownClock_digitPadding = 5;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#digitSplitterColor}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:digitSplitterColor
     */
    public static final int CountDownClock_digitSplitterColor = 6;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#digitTextColor}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:digitTextColor
     */
    public static final int CountDownClock_digitTextColor = 7;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#digitTextSize}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:digitTextSize
     */
    public static final int CountDownClock_digitTextSize = 8;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#digitTopDrawable}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:digitTopDrawable
     */
    public static final int CountDownClock_digitTopDrawable = 9;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#digitWidth}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:digitWidth
     */
    public static final int CountDownClock_digitWidth = 10;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#halfDigitHeight}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:halfDigitHeight
     */
    public static final int CountDownClock_halfDigitHeight = 11;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#resetSymbol}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:resetSymbol
     */
    public static final int CountDownClock_resetSymbol = 12;

    /**
     * <p>This symbol is the offset where the {@link tv.bellario.utils.R.attr#splitterPadding}
     *   attribute's value can be found in the {@link #CountDownClock} array.
     *
     * @attr name tv.iwtv.utils:splitterPadding
     */
    public static final int CountDownClock_splitterPadding = 13;

    private styleable() {
    }
  }
}
