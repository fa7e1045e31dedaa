/*
 * Holds typed references to the five views of the activity_live_stream_choose layout and builds
 * that binding in one of two ways: by inflating the layout or by attaching to a view that is
 * already inflated. Each inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the constructor,
 * and each field is set once there.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.elvitix.app.R;

public abstract class ActivityLiveStreamChooseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView liveStreamsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments come in the alphabetical order of the field names, and a subclass must pass
   * them in that order. Swapping the ImageView and TextView would fail to compile, but two views
   * of the same type could be swapped without any error.
   */
  protected ActivityLiveStreamChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ImageView icBack, RecyclerView liveStreamsRecyclerView,
      ProgressBar progressBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.icBack = icBack;
    this.liveStreamsRecyclerView = liveStreamsRecyclerView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityLiveStreamChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it. With true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveStreamChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveStreamChooseBinding>inflateInternal(inflater, R.layout.activity_live_stream_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveStreamChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the inflated root has no parent layout
    // parameters until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveStreamChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveStreamChooseBinding>inflateInternal(inflater, R.layout.activity_live_stream_choose, null, false, component);
  }

  /**
   * Use this when the layout was inflated by other code. The view is expected to be the root
   * inflated from activity_live_stream_choose, because the lookup in the two-argument overload is
   * keyed by that layout id.
   */
  public static ActivityLiveStreamChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveStreamChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveStreamChooseBinding)bind(component, view, R.layout.activity_live_stream_choose);
  }
}
