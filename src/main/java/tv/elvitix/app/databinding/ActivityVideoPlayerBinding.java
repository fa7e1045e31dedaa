/*
 * Exposes the video player screen's close button, header, player view and title as typed fields,
 * and creates the binding either by inflating the layout or by attaching to a view that is already
 * inflated. Both inflate overloads pass the same layout id and the default binding component to
 * inflateInternal, which picks the concrete subclass for the layout. bind takes the existing root
 * of that layout instead.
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
import androidx.media3.ui.PlayerView;

import tv.elvitix.app.R;

/** Binding for activity_video_player: views by id, no variables. */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView videoTitle;

  /**
   * Keeps the views that the subclass found by id; no variables are declared, so the fields are
   * the only state.
   */
  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, LinearLayout headerLayout, PlayerView playerView,
      TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.playerView = playerView;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoPlayerBinding bind(@NonNull View view) {
    // view must be the root of activity_video_player, since the layout id is what selects the
    // binding class; the result is cast to this type.
    return (ActivityVideoPlayerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_video_player);
  }
}
