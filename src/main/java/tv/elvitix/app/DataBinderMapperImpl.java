/*
 * Turns an Android layout resource id plus its inflated root view into the matching data-binding
 * object for 21 layouts, and turns tag strings back into layout ids. getDataBinder first converts
 * the resource id to a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root
 * view's tag against the single accepted "layout/<name>_0" string before constructing the binding.
 * getLayoutId runs the reverse path through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup, whose ids match BR. The two layout tables and the tag literals in the switch must
 * list the same layouts. A layout present in one but not the others yields null, 0 or an exception
 * depending on which lookup misses.
 */
package tv.elvitix.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.elvitix.app.databinding.ActivityLiveStreamChooseBindingImpl;
import tv.elvitix.app.databinding.ActivityMainBindingImpl;
import tv.elvitix.app.databinding.ActivityPromotionChildListBindingImpl;
import tv.elvitix.app.databinding.ActivityPurchaseBindingImpl;
import tv.elvitix.app.databinding.ActivityPurchaseNewBindingImpl;
import tv.elvitix.app.databinding.ActivitySearchBindingImpl;
import tv.elvitix.app.databinding.ActivitySubscriptionBindingImpl;
import tv.elvitix.app.databinding.ActivityUpcomingDetailsBindingImpl;
import tv.elvitix.app.databinding.ActivityVideoPlayerBindingImpl;
import tv.elvitix.app.databinding.ActivityVodDetailsBindingImpl;
import tv.elvitix.app.databinding.CustomTokenListDialogBindingImpl;
import tv.elvitix.app.databinding.FragmentAccountBindingImpl;
import tv.elvitix.app.databinding.FragmentOndemandBindingImpl;
import tv.elvitix.app.databinding.FragmentUpcomingStreamsBindingImpl;
import tv.elvitix.app.databinding.FragmentWatchlistBindingImpl;
import tv.elvitix.app.databinding.FragmentWatchliveBindingImpl;
import tv.elvitix.app.databinding.ItemLiveStreamChooseBindingImpl;
import tv.elvitix.app.databinding.PromotionDetailsItemBindingImpl;
import tv.elvitix.app.databinding.SearchFilterBottomSheetBindingImpl;
import tv.elvitix.app.databinding.SubscriptionPlanItemBindingImpl;
import tv.elvitix.app.databinding.TokenItemBindingImpl;

/**
 * All state is static, filled once in static initializers and only read by the methods below, so
 * instances carry no fields of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 21 in the same order as the switch cases. Zero is left unused
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one
   * of these layouts".
   */
  private static final int LAYOUT_ACTIVITYLIVESTREAMCHOOSE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPROMOTIONCHILDLIST = 3;

  private static final int LAYOUT_ACTIVITYPURCHASE = 4;

  private static final int LAYOUT_ACTIVITYPURCHASENEW = 5;

  private static final int LAYOUT_ACTIVITYSEARCH = 6;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 7;

  private static final int LAYOUT_ACTIVITYUPCOMINGDETAILS = 8;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 9;

  private static final int LAYOUT_ACTIVITYVODDETAILS = 10;

  private static final int LAYOUT_CUSTOMTOKENLISTDIALOG = 11;

  private static final int LAYOUT_FRAGMENTACCOUNT = 12;

  private static final int LAYOUT_FRAGMENTONDEMAND = 13;

  private static final int LAYOUT_FRAGMENTUPCOMINGSTREAMS = 14;

  private static final int LAYOUT_FRAGMENTWATCHLIST = 15;

  private static final int LAYOUT_FRAGMENTWATCHLIVE = 16;

  private static final int LAYOUT_ITEMLIVESTREAMCHOOSE = 17;

  private static final int LAYOUT_PROMOTIONDETAILSITEM = 18;

  private static final int LAYOUT_SEARCHFILTERBOTTOMSHEET = 19;

  private static final int LAYOUT_SUBSCRIPTIONPLANITEM = 20;

  private static final int LAYOUT_TOKENITEM = 21;

  /**
   * Initial capacity 21 equals the number of layouts put below. Adding more entries still works
   * because SparseIntArray grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put maps an R.layout resource id to its local code. For example, R.layout.activity_main
    // maps to 2, which selects the LAYOUT_ACTIVITYMAIN case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_live_stream_choose, LAYOUT_ACTIVITYLIVESTREAMCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_promotion_child_list, LAYOUT_ACTIVITYPROMOTIONCHILDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_purchase_new, LAYOUT_ACTIVITYPURCHASENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_upcoming_details, LAYOUT_ACTIVITYUPCOMINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.activity_vod_details, LAYOUT_ACTIVITYVODDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.custom_token_list_dialog, LAYOUT_CUSTOMTOKENLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.fragment_ondemand, LAYOUT_FRAGMENTONDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.fragment_upcoming_streams, LAYOUT_FRAGMENTUPCOMINGSTREAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.fragment_watchlist, LAYOUT_FRAGMENTWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.fragment_watchlive, LAYOUT_FRAGMENTWATCHLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.item_live_stream_choose, LAYOUT_ITEMLIVESTREAMCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.promotion_details_item, LAYOUT_PROMOTIONDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.search_filter_bottom_sheet, LAYOUT_SEARCHFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.subscription_plan_item, LAYOUT_SUBSCRIPTIONPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.elvitix.app.R.layout.token_item, LAYOUT_TOKENITEM);
  }

  /**
   * Single-root path, with three outcomes: a new binding when both the layout and the tag match,
   * null when the layout is unknown, and an exception when the layout is known but the tag is
   * missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the 21. Views from other
      // layouts are therefore never required to carry a tag.
      final Object tag = view.getTag();
      // A null tag on a known layout throws a RuntimeException instead of returning null, so the
      // caller cannot receive a half-bound view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Codes 1 to 21 each have a case, so a code added to the table
      // without a case falls through to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVESTREAMCHOOSE: {
          // Calling equals on the literal copes with any tag Object. A non-String tag, or a
          // different suffix such as "layout/activity_main_1" for activity_main, fails the match
          // and throws below.
          if ("layout/activity_live_stream_choose_0".equals(tag)) {
            return new ActivityLiveStreamChooseBindingImpl(component, view);
          }
          // The message includes the received tag so a wrong or stale tag can be identified from
          // the exception alone.
          throw new IllegalArgumentException("The tag for activity_live_stream_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOTIONCHILDLIST: {
          if ("layout/activity_promotion_child_list_0".equals(tag)) {
            return new ActivityPromotionChildListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotion_child_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASE: {
          if ("layout/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASENEW: {
          if ("layout/activity_purchase_new_0".equals(tag)) {
            return new ActivityPurchaseNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPCOMINGDETAILS: {
          if ("layout/activity_upcoming_details_0".equals(tag)) {
            return new ActivityUpcomingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upcoming_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVODDETAILS: {
          if ("layout/activity_vod_details_0".equals(tag)) {
            return new ActivityVodDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vod_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTOKENLISTDIALOG: {
          if ("layout/custom_token_list_dialog_0".equals(tag)) {
            return new CustomTokenListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_token_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONDEMAND: {
          if ("layout/fragment_ondemand_0".equals(tag)) {
            return new FragmentOndemandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ondemand is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPCOMINGSTREAMS: {
          if ("layout/fragment_upcoming_streams_0".equals(tag)) {
            return new FragmentUpcomingStreamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upcoming_streams is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATCHLIST: {
          if ("layout/fragment_watchlist_0".equals(tag)) {
            return new FragmentWatchlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watchlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATCHLIVE: {
          if ("layout/fragment_watchlive_0".equals(tag)) {
            return new FragmentWatchliveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watchlive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVESTREAMCHOOSE: {
          if ("layout/item_live_stream_choose_0".equals(tag)) {
            return new ItemLiveStreamChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_stream_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOTIONDETAILSITEM: {
          if ("layout/promotion_details_item_0".equals(tag)) {
            return new PromotionDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promotion_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFILTERBOTTOMSHEET: {
          if ("layout/search_filter_bottom_sheet_0".equals(tag)) {
            return new SearchFilterBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONPLANITEM: {
          if ("layout/subscription_plan_item_0".equals(tag)) {
            return new SubscriptionPlanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_plan_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOKENITEM: {
          if ("layout/token_item_0".equals(tag)) {
            // The last case follows the same pattern: only the exact "layout/token_item_0" tag
            // builds a TokenItemBindingImpl.
            return new TokenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for token_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, or for a code with no case.
    return null;
  }

  /**
   * Multi-root path. For every input it returns null, except that a known layout whose first view
   * has no tag throws. None of the 21 layouts gets a binding from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read. A null array would otherwise cause a
    // NullPointerException, and an empty one an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of any remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. For example, "layout/token_item_0" gives
   * R.layout.token_item, while null, "layout/token_item" or any unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a missing key comes back as null rather than 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because returning tmpVal directly when it is null
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its name through InnerBrLookup. For example, 2 gives "userDetails", while any
   * id outside 0 to 2 gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns one dependency: the mapper of the androidx.databinding base adapters library. A new
   * list and a new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is a nested holder class. By Java's class-initialization rules, its table is built on the
   * first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The keys must equal the BR constants: _all is 0, item is 1 and userDetails is 2. A
      // mismatch would make convertBrIdToString return the wrong name or null.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "userDetails");
    }
  }

  /**
   * This holder is built lazily, like InnerBrLookup, on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a requested capacity of 21 up to 32 buckets. At the default load factor of
     * 0.75 that allows 24 entries, so the 21 puts below cause no resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys are exactly the tag literals accepted by getDataBinder, and values are keys of
      // INTERNAL_LAYOUT_ID_LOOKUP. A tag that resolves here therefore also produces a binding
      // there.
      sKeys.put("layout/activity_live_stream_choose_0", tv.elvitix.app.R.layout.activity_live_stream_choose);
      sKeys.put("layout/activity_main_0", tv.elvitix.app.R.layout.activity_main);
      sKeys.put("layout/activity_promotion_child_list_0", tv.elvitix.app.R.layout.activity_promotion_child_list);
      sKeys.put("layout/activity_purchase_0", tv.elvitix.app.R.layout.activity_purchase);
      sKeys.put("layout/activity_purchase_new_0", tv.elvitix.app.R.layout.activity_purchase_new);
      sKeys.put("layout/activity_search_0", tv.elvitix.app.R.layout.activity_search);
      sKeys.put("layout/activity_subscription_0", tv.elvitix.app.R.layout.activity_subscription);
      sKeys.put("layout/activity_upcoming_details_0", tv.elvitix.app.R.layout.activity_upcoming_details);
      sKeys.put("layout/activity_video_player_0", tv.elvitix.app.R.layout.activity_video_player);
      sKeys.put("layout/activity_vod_details_0", tv.elvitix.app.R.layout.activity_vod_details);
      sKeys.put("layout/custom_token_list_dialog_0", tv.elvitix.app.R.layout.custom_token_list_dialog);
      sKeys.put("layout/fragment_account_0", tv.elvitix.app.R.layout.fragment_account);
      sKeys.put("layout/fragment_ondemand_0", tv.elvitix.app.R.layout.fragment_ondemand);
      sKeys.put("layout/fragment_upcoming_streams_0", tv.elvitix.app.R.layout.fragment_upcoming_streams);
      sKeys.put("layout/fragment_watchlist_0", tv.elvitix.app.R.layout.fragment_watchlist);
      sKeys.put("layout/fragment_watchlive_0", tv.elvitix.app.R.layout.fragment_watchlive);
      sKeys.put("layout/item_live_stream_choose_0", tv.elvitix.app.R.layout.item_live_stream_choose);
      sKeys.put("layout/promotion_details_item_0", tv.elvitix.app.R.layout.promotion_details_item);
      sKeys.put("layout/search_filter_bottom_sheet_0", tv.elvitix.app.R.layout.search_filter_bottom_sheet);
      sKeys.put("layout/subscription_plan_item_0", tv.elvitix.app.R.layout.subscription_plan_item);
      sKeys.put("layout/token_item_0", tv.elvitix.app.R.layout.token_item);
    }
  }
}
