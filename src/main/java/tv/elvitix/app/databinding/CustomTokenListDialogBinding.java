/*
 * Holds typed references to the close button, two text views, the empty-state text and the list of
 * the custom_token_list_dialog layout. Its inflate and bind factories fill in DataBindingUtil's
 * default component and reach ViewDataBinding's inflateInternal or bind with that layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import tv.elvitix.app.R;

public abstract class CustomTokenListDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView noTokensAvailable;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * A subclass must pass the five views in this exact order; subTitle and title are both TextView,
   * so swapping them would compile but misplace them.
   */
  protected CustomTokenListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView noTokensAvailable, RecyclerView planRecyclerView,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.noTokensAvailable = noTokensAvailable;
    this.planRecyclerView = planRecyclerView;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * With attachToRoot false the returned views keep root's layout parameters but are not added to
   * it, which suits building dialog content.
   */
  @NonNull
  public static CustomTokenListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTokenListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomTokenListDialogBinding>inflateInternal(inflater, R.layout.custom_token_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CustomTokenListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTokenListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the views get no parent layout parameters and are not attached anywhere.
    return ViewDataBinding.<CustomTokenListDialogBinding>inflateInternal(inflater, R.layout.custom_token_list_dialog, null, false, component);
  }

  /**
   * Wraps an existing view inflated from custom_token_list_dialog; the cast in the overload below
   * assumes that layout.
   */
  public static CustomTokenListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTokenListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomTokenListDialogBinding)bind(component, view, R.layout.custom_token_list_dialog);
  }
}
