/*
 * Declares the upcoming event details binding. Each view with an id in activity_upcoming_details
 * is a final, non-null field, and static methods inflate the layout or bind an existing view with
 * the default component. A concrete subclass looks up the views and passes them to the protected
 * constructor.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.bellario.utils.flipcountdowntimer.CountDownClock;
import tv.elvitix.app.R;

/** Binding for activity_upcoming_details: views by id, no variables. */
public abstract class ActivityUpcomingDetailsBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so only TextView methods are reachable through this field, despite the btn
   * prefix.
   */
  @NonNull
  public final TextView btnAddToCalendar;

  @NonNull
  public final AppCompatButton btnPlay;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final AppCompatButton btnSubscribe;

  @NonNull
  public final LinearLayout exploreMoreEvent;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayout mainViewLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Its declared type is CountDownClock, so callers can use that view's own methods without a
   * cast.
   */
  @NonNull
  public final CountDownClock timerProgramCountdown;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvEventHeader;

  @NonNull
  public final TextView tvIsLive;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field order, sorted by name, so btnAddToCalendar comes first and tvTitle
   * last among the 17 views. A subclass must pass them in exactly this order, and a layout change
   * that adds or renames a view shifts that order.
   */
  protected ActivityUpcomingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAddToCalendar, AppCompatButton btnPlay,
      AppCompatButton btnPurchase, AppCompatButton btnSubscribe, LinearLayout exploreMoreEvent,
      ImageView icBack, ImageView imgHeader, LinearLayout mainViewLayout, ProgressBar progressBar,
      CountDownClock timerProgramCountdown, TextView tvDate, TextView tvDescription,
      TextView tvError, TextView tvEventHeader, TextView tvIsLive, TextView tvPromotionTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnPlay = btnPlay;
    this.btnPurchase = btnPurchase;
    this.btnSubscribe = btnSubscribe;
    this.exploreMoreEvent = exploreMoreEvent;
    this.icBack = icBack;
    this.imgHeader = imgHeader;
    this.mainViewLayout = mainViewLayout;
    this.progressBar = progressBar;
    this.timerProgramCountdown = timerProgramCountdown;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvError = tvError;
    this.tvEventHeader = tvEventHeader;
    this.tvIsLive = tvIsLive;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityUpcomingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root right away; false uses root only for the
    // layout params.
    return ViewDataBinding.<ActivityUpcomingDetailsBinding>inflateInternal(inflater, R.layout.activity_upcoming_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpcomingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root gets no layout params from a container and stays
    // detached.
    return ViewDataBinding.<ActivityUpcomingDetailsBinding>inflateInternal(inflater, R.layout.activity_upcoming_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUpcomingDetailsBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from activity_upcoming_details, cast to this type.
    return (ActivityUpcomingDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_upcoming_details);
  }
}
