/*
 * Holds the five views of one subscription plan row, found by id when the row is inflated or
 * bound. A caller gets an instance from either inflate or from bind on an existing view. It then
 * sets text and visibility on the public fields directly, since the layout has no variables to
 * bind.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

/** Binding for subscription_plan_item: views by id, no variables. */
public abstract class SubscriptionPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView itemFreeTrial;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View selectedItemBorder;

  /**
   * Only the concrete binding calls this, passing each view it found in the layout; the fields are
   * final, so they stay fixed for the binding's life.
   */
  protected SubscriptionPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, TextView itemFreeTrial, TextView itemPrice, TextView itemTitle,
      View selectedItemBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.itemFreeTrial = itemFreeTrial;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.selectedItemBorder = selectedItemBorder;
  }

  @NonNull
  public static SubscriptionPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout params and the row is
    // not added to it, as RecyclerView rows need.
    return ViewDataBinding.<SubscriptionPlanItemBinding>inflateInternal(inflater, R.layout.subscription_plan_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SubscriptionPlanItemBinding>inflateInternal(inflater, R.layout.subscription_plan_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionPlanItemBinding bind(@NonNull View view) {
    return (SubscriptionPlanItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.subscription_plan_item);
  }
}
