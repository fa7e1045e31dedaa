/*
 * Declares the search screen binding, which exposes every view with an id as a final, non-null
 * field. Callers can inflate activity_search or bind an existing view of that layout with the
 * default component. A concrete subclass locates the views and supplies them through the protected
 * constructor.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.elvitix.app.R;

/** Binding for activity_search: views by id, no variables. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * The only field that starts with a capital letter; it is spelled like R.id.NoDataLayout.
   */
  @NonNull
  public final LinearLayout NoDataLayout;

  @NonNull
  public final ImageView btnSearchFilter;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView lANoData;

  @NonNull
  public final ImageView lAStartSearch;

  @NonNull
  public final ImageView lottieAnimation;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final LinearLayout searchingLayout;

  @NonNull
  public final LinearLayout startSearchLayout;

  @NonNull
  public final TextInputEditText tieSearch;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView tvCloseFilter;

  @NonNull
  public final TextView tvIsLive;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStartSearch;

  /**
   * Parameters follow the field order, sorted by name with capitals first, so NoDataLayout comes
   * before btnSearchFilter. A subclass passes views by position, so adding or renaming a view
   * changes this order for every caller.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout NoDataLayout, ImageView btnSearchFilter, ImageView icBack, ImageView lANoData,
      ImageView lAStartSearch, ImageView lottieAnimation, RecyclerView searchRecyclerView,
      LinearLayout searchingLayout, LinearLayout startSearchLayout, TextInputEditText tieSearch,
      TextInputLayout tilSearch, TextView tvCloseFilter, TextView tvIsLive, TextView tvNoData,
      TextView tvResult, TextView tvStartSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NoDataLayout = NoDataLayout;
    this.btnSearchFilter = btnSearchFilter;
    this.icBack = icBack;
    this.lANoData = lANoData;
    this.lAStartSearch = lAStartSearch;
    this.lottieAnimation = lottieAnimation;
    this.searchRecyclerView = searchRecyclerView;
    this.searchingLayout = searchingLayout;
    this.startSearchLayout = startSearchLayout;
    this.tieSearch = tieSearch;
    this.tilSearch = tilSearch;
    this.tvCloseFilter = tvCloseFilter;
    this.tvIsLive = tvIsLive;
    this.tvNoData = tvNoData;
    this.tvResult = tvResult;
    this.tvStartSearch = tvStartSearch;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // Casts the binding found for a view inflated from activity_search.
    return (ActivitySearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search);
  }
}
