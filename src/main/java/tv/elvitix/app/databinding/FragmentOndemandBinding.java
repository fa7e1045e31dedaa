/*
 * Binding for the fragment_ondemand layout that exposes no view fields and no variables, so it
 * only supplies inflate and bind factories. These fill in DataBindingUtil's default component and
 * reach ViewDataBinding's inflateInternal or bind with R.layout.fragment_ondemand.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public abstract class FragmentOndemandBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments, so callers reach views through getRoot rather than typed
   * fields.
   */
  protected FragmentOndemandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOndemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the tree to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOndemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOndemandBinding>inflateInternal(inflater, R.layout.fragment_ondemand, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOndemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOndemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a tree with no parent, to be attached by the caller.
    return ViewDataBinding.<FragmentOndemandBinding>inflateInternal(inflater, R.layout.fragment_ondemand, null, false, component);
  }

  public static FragmentOndemandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOndemandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_ondemand, the layout id passed to
    // ViewDataBinding.bind.
    return (FragmentOndemandBinding)bind(component, view, R.layout.fragment_ondemand);
  }
}
