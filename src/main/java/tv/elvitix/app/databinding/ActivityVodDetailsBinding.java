/*
 * Holds typed references to the views of the activity_vod_details layout and gives static
 * factories that either inflate that layout or wrap a view that is already inflated. The plain
 * inflate and bind overloads fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.activity_vod_details to ViewDataBinding's
 * inflateInternal or bind. Every view field is final and is set once in the protected constructor,
 * so a subclass such as ActivityVodDetailsBindingImpl must supply all of them when it is built.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.google.android.material.appbar.AppBarLayout;

import tv.elvitix.app.R;

/**
 * Abstract because it declares no binding logic; the concrete subclass supplies dirty-flag
 * handling and executeBindings.
 */
public abstract class ActivityVodDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout actionHeaderLayout;

  @NonNull
  public final AppCompatButton btnPlay;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final AppCompatButton btnSubscribe;

  @NonNull
  public final ImageButton btnWatchlist;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout exploreMoreEvent;

  @NonNull
  public final ConstraintLayout imageAndVideoLayout;

  @NonNull
  public final CardView imageCardview;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMoreEvents;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout watchnowLayout;

  /**
   * The parameter order is fixed and differs from the layout's view order, so a subclass must pass
   * each view in exactly this position; two same-typed views swapped here would compile but point
   * the fields at the wrong widgets.
   */
  protected ActivityVodDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout actionHeaderLayout, AppCompatButton btnPlay, AppCompatButton btnPurchase,
      AppCompatButton btnSubscribe, ImageButton btnWatchlist, ConstraintLayout buttonsLayout,
      ConstraintLayout exploreMoreEvent, ConstraintLayout imageAndVideoLayout,
      CardView imageCardview, ImageView imgHeader, PlayerView playerView, ProgressBar progressBar,
      NestedScrollView scrollView, Toolbar toolbar, TextView tvDate, TextView tvDescription,
      TextView tvMoreEvents, TextView tvPromotionTitle, TextView tvSubscription, TextView tvTitle,
      LinearLayout watchnowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionHeaderLayout = actionHeaderLayout;
    this.btnPlay = btnPlay;
    this.btnPurchase = btnPurchase;
    this.btnSubscribe = btnSubscribe;
    this.btnWatchlist = btnWatchlist;
    this.buttonsLayout = buttonsLayout;
    this.exploreMoreEvent = exploreMoreEvent;
    this.imageAndVideoLayout = imageAndVideoLayout;
    this.imageCardview = imageCardview;
    this.imgHeader = imgHeader;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvMoreEvents = tvMoreEvents;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvSubscription = tvSubscription;
    this.tvTitle = tvTitle;
    this.watchnowLayout = watchnowLayout;
  }

  /**
   * Passing attachToRoot true adds the inflated tree to root, while false only uses root, which
   * may be null, for the new views' layout parameters.
   */
  @NonNull
  public static ActivityVodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or at the two-argument deprecated overload below, so the
   * layout resource is named in just those two places.
   */
  @Deprecated
  @NonNull
  public static ActivityVodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVodDetailsBinding>inflateInternal(inflater, R.layout.activity_vod_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which suits setContentView, where the activity's window supplies the
   * parent later.
   */
  @NonNull
  public static ActivityVodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned binding's root has no parent yet.
    return ViewDataBinding.<ActivityVodDetailsBinding>inflateInternal(inflater, R.layout.activity_vod_details, null, false, component);
  }

  /**
   * Wraps a view that was inflated elsewhere from activity_vod_details instead of inflating a new
   * one.
   */
  public static ActivityVodDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVodDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_vod_details; ViewDataBinding.bind is given that
    // layout id to choose the binding class.
    return (ActivityVodDetailsBinding)bind(component, view, R.layout.activity_vod_details);
  }
}
