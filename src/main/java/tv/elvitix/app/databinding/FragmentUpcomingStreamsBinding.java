/*
 * Gives typed access to the fragment_upcoming_streams layout when it exposes only its root and
 * declares no variables. The inflate overloads let inflateInternal create the concrete subclass
 * for the layout id. bind wraps a view that is already inflated instead.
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

/** Binding for fragment_upcoming_streams: only the root view, no variables. */
public abstract class FragmentUpcomingStreamsBinding extends ViewDataBinding {
  /**
   * Holds nothing beyond what ViewDataBinding keeps for the root.
   */
  protected FragmentUpcomingStreamsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentUpcomingStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<FragmentUpcomingStreamsBinding>inflateInternal(inflater, R.layout.fragment_upcoming_streams, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpcomingStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the root itself.
    return ViewDataBinding.<FragmentUpcomingStreamsBinding>inflateInternal(inflater, R.layout.fragment_upcoming_streams, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUpcomingStreamsBinding bind(@NonNull View view) {
    // view must be the root of fragment_upcoming_streams, because that layout id selects the
    // binding class.
    return (FragmentUpcomingStreamsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_upcoming_streams);
  }
}
