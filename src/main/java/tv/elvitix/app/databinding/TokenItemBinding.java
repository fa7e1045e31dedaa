/*
 * Holds typed references to the three views of the token_item layout: a buy button and two text
 * views for the price and title. The static inflate overloads create a new view tree from
 * R.layout.token_item, and the bind overloads wrap a tree that is already inflated. The
 * non-deprecated overloads pass DataBindingUtil's default component to the deprecated ones, which
 * call ViewDataBinding to create the concrete subclass.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public abstract class TokenItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buyButton;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  /**
   * Views are passed in alphabetical field order, so a subclass must supply buyButton, itemPrice
   * and itemTitle in that order.
   */
  protected TokenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buyButton, TextView itemPrice, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static TokenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static TokenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters for the new row.
    return ViewDataBinding.<TokenItemBinding>inflateInternal(inflater, R.layout.token_item, root, attachToRoot, component);
  }

  @NonNull
  public static TokenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static TokenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so callers must attach the root view themselves.
    return ViewDataBinding.<TokenItemBinding>inflateInternal(inflater, R.layout.token_item, null, false, component);
  }

  public static TokenItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static TokenItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind call producing this binding type for R.layout.token_item.
    return (TokenItemBinding)bind(component, view, R.layout.token_item);
  }
}
