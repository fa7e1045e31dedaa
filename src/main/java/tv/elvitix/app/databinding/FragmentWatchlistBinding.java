/*
 * Exposes the watchlist screen's list, empty-state layout and text, and progress bar as typed
 * fields, with no variables declared. inflate passes the layout id and the default component to
 * inflateInternal, which builds the concrete subclass. bind attaches to a root that has already
 * been inflated.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.elvitix.app.R;

/** Binding for fragment_watchlist: views by id, no variables. */
public abstract class FragmentWatchlistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout NoDataLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvWatchList;

  @NonNull
  public final TextView tvNoData;

  /**
   * Parameters arrive in alphabetical field order, which the subclass must follow when it passes
   * the views it found by id.
   */
  protected FragmentWatchlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout NoDataLayout, ProgressBar progressBar, RecyclerView rvWatchList,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NoDataLayout = NoDataLayout;
    this.progressBar = progressBar;
    this.rvWatchList = rvWatchList;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the new view to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentWatchlistBinding>inflateInternal(inflater, R.layout.fragment_watchlist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply.
    return ViewDataBinding.<FragmentWatchlistBinding>inflateInternal(inflater, R.layout.fragment_watchlist, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWatchlistBinding bind(@NonNull View view) {
    // view must be the root of fragment_watchlist, since that layout id picks the binding class.
    return (FragmentWatchlistBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_watchlist);
  }
}
