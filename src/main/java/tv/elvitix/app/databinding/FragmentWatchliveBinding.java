/*
 * Gives typed access to the fragment_watchlive layout when it exposes only the root and no
 * variables. Both inflate overloads hand the layout id and the default component to
 * inflateInternal, which creates the subclass. bind wraps an existing root.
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

/** Binding for fragment_watchlive: only the root view, no variables. */
public abstract class FragmentWatchliveBinding extends ViewDataBinding {
  /**
   * Keeps no fields beyond the root handled by ViewDataBinding.
   */
  protected FragmentWatchliveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWatchliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the view to root and only borrowing its layout
    // parameters.
    return ViewDataBinding.<FragmentWatchliveBinding>inflateInternal(inflater, R.layout.fragment_watchlive, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWatchliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentWatchliveBinding>inflateInternal(inflater, R.layout.fragment_watchlive, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWatchliveBinding bind(@NonNull View view) {
    // view must be the root of fragment_watchlive, because that layout id selects the binding
    // class.
    return (FragmentWatchliveBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_watchlive);
  }
}
