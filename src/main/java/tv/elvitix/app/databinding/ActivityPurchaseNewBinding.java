/*
 * Holds typed references to the twelve views of the activity_purchase_new layout, plus one
 * bindable variable of type PurchaseItems. The layout has two LinearLayouts named for having or
 * not having enough tokens, a description TextView for each, purchase and get-token buttons, and
 * two ProgressBars. setItem is abstract, so a subclass decides how the item reaches the views,
 * while getItem reads the stored field. The static factories inflate or bind the
 * activity_purchase_new layout, with default-component overloads forwarding to the deprecated
 * component-taking ones.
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

public abstract class ActivityPurchaseNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final TextView enoughTokenTextDescription;

  @NonNull
  public final AppCompatButton getTokenButton;

  @NonNull
  public final LinearLayout layoutEnoughTokens;

  @NonNull
  public final LinearLayout layoutNoTokens;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView noTokenTextDescription;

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
   * The twelve view arguments follow the alphabetical order of the field names, and a subclass
   * must cast its views in that order. Four TextViews and three LinearLayouts share types, so a
   * swap among them would still compile.
   */
  protected ActivityPurchaseNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, AppCompatButton btnPurchase, TextView enoughTokenTextDescription,
      AppCompatButton getTokenButton, LinearLayout layoutEnoughTokens, LinearLayout layoutNoTokens,
      LinearLayout linearLayout, TextView noTokenTextDescription, ProgressBar purchaseProgressbar,
      ProgressBar tokenProgress, TextView tokens, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.btnPurchase = btnPurchase;
    this.enoughTokenTextDescription = enoughTokenTextDescription;
    this.getTokenButton = getTokenButton;
    this.layoutEnoughTokens = layoutEnoughTokens;
    this.layoutNoTokens = layoutNoTokens;
    this.linearLayout = linearLayout;
    this.noTokenTextDescription = noTokenTextDescription;
    this.purchaseProgressbar = purchaseProgressbar;
    this.tokenProgress = tokenProgress;
    this.tokens = tokens;
    this.tvDate = tvDate;
  }

  /**
   * Implementations store the value in mItem and arrange for the views to be updated on a later
   * binding pass. Null is accepted.
   */
  public abstract void setItem(@Nullable PurchaseItems Item);

  @Nullable
  public PurchaseItems getItem() {
    // Returns the last value stored by setItem, or null before the first call.
    return mItem;
  }

  @NonNull
  public static ActivityPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated view is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseNewBinding>inflateInternal(inflater, R.layout.activity_purchase_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of binding.getRoot() to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseNewBinding>inflateInternal(inflater, R.layout.activity_purchase_new, null, false, component);
  }

  /**
   * Wraps an already inflated view. The view is expected to be the root of activity_purchase_new,
   * because the next overload looks up the binder by that layout id.
   */
  public static ActivityPurchaseNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPurchaseNewBinding)bind(component, view, R.layout.activity_purchase_new);
  }
}
