/*
 * Holds typed references to the views of the activity_purchase layout, plus one bindable variable
 * of type PurchaseItems. Callers pass an item to setItem, a subclass stores it in mItem and
 * schedules a rebind, and getItem reads the same field back. The static inflate and bind methods
 * create the binding for the activity_purchase layout id. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;
import tv.bellario.utils.purchaseItems.PurchaseItems;

public abstract class ActivityPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView eventToken;

  @NonNull
  public final AppCompatButton getTokenButton;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final ProgressBar purchaseProgressbar;

  @NonNull
  public final ProgressBar tokenProgress;

  @NonNull
  public final TextView tokens;

  @NonNull
  public final TextView tvDate;

  @Bindable
  protected PurchaseItems mItem;

  /**
   * The eleven view arguments follow the alphabetical order of the field names. The subclass must
   * pass its mapped views in that order. For example, balance comes before btnPurchase even though
   * their slots are 8 and 6.
   */
  protected ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView balance, AppCompatButton btnPurchase, TextView errorMessage,
      TextView eventToken, AppCompatButton getTokenButton, LinearLayout purchaseLayout,
      ProgressBar purchaseProgressbar, ProgressBar tokenProgress, TextView tokens, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.balance = balance;
    this.btnPurchase = btnPurchase;
    this.errorMessage = errorMessage;
    this.eventToken = eventToken;
    this.getTokenButton = getTokenButton;
    this.purchaseLayout = purchaseLayout;
    this.purchaseProgressbar = purchaseProgressbar;
    this.tokenProgress = tokenProgress;
    this.tokens = tokens;
    this.tvDate = tvDate;
  }

  /**
   * Implementations store the value in mItem, mark it dirty and ask for a rebind, so the views
   * change on the next binding pass rather than at once. Null is accepted.
   */
  public abstract void setItem(@Nullable PurchaseItems Item);

  @Nullable
  public PurchaseItems getItem() {
    // Returns the last value given to setItem, or null if setItem has not been called, since the
    // field starts null.
    return mItem;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places binding.getRoot() itself, for example with
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere. The view is expected to be the root of activity_purchase,
   * because the lookup in the next overload uses that layout id.
   */
  public static ActivityPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPurchaseBinding)bind(component, view, R.layout.activity_purchase);
  }
}
