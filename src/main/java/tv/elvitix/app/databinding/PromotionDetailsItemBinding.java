/*
 * Declares the binding for a promotion details card. It holds seven views found by id (card and
 * image layouts, header image, three texts, a progress bar) and a bindable MainEvents item.
 * setItem is left to a concrete subclass, which stores the item in mItem and refreshes; getItem
 * returns the last stored value. inflate builds the binding from a newly inflated
 * promotion_details_item, and bind builds it from an existing one.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.bellario.network.models.promotions_details.MainEvents;
import tv.elvitix.app.R;

/** Binding for promotion_details_item: variable item fills the card views. */
public abstract class PromotionDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView promotionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar videoProgressbar;

  /**
   * Set only through the subclass's setItem; it is null until then.
   */
  @Bindable
  protected MainEvents mItem;

  /**
   * Views arrive in alphabetical field order, and a subclass must pass them in that order.
   */
  protected PromotionDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, TextView dateText, ConstraintLayout imageLayout,
      ImageView imgHeader, TextView promotionText, TextView titleText,
      ProgressBar videoProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.dateText = dateText;
    this.imageLayout = imageLayout;
    this.imgHeader = imgHeader;
    this.promotionText = promotionText;
    this.titleText = titleText;
    this.videoProgressbar = videoProgressbar;
  }

  /**
   * A concrete subclass must store the item and schedule a refresh; null is allowed.
   */
  public abstract void setItem(@Nullable MainEvents Item);

  @Nullable
  public MainEvents getItem() {
    // Returns the last item set, or null if none has been set.
    return mItem;
  }

  @NonNull
  public static PromotionDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the card is not added to
    // it.
    return ViewDataBinding.<PromotionDetailsItemBinding>inflateInternal(inflater, R.layout.promotion_details_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromotionDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for callers that attach the card themselves.
    return ViewDataBinding.<PromotionDetailsItemBinding>inflateInternal(inflater, R.layout.promotion_details_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PromotionDetailsItemBinding bind(@NonNull View view) {
    // view must be the root of promotion_details_item, since that layout id picks the binding
    // class; the result is cast to this type.
    return (PromotionDetailsItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.promotion_details_item);
  }
}
