/*
 * Declares the activity_main binding, which holds the layout's views as final fields. It can
 * inflate the layout or attach to an already inflated view, both through the default binding
 * component. A concrete subclass finds the views and passes them to the protected constructor.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import tv.elvitix.app.R;

/** Binding for activity_main: the drawer root (field root) and its views by id. */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * This is a view from the layout that is named root; getRoot() instead returns the _root view
   * passed to the base constructor.
   */
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final MaterialDrawerSliderView slider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActionBar;

  @NonNull
  public final TextView tvIsLive;

  /**
   * Parameters come in field order, sorted by name, and a subclass must pass each view in the
   * matching position. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, FragmentContainerView navHostFragment, DrawerLayout root,
      ImageView searchIcon, MaterialDrawerSliderView slider, Toolbar toolbar, TextView tvActionBar,
      TextView tvIsLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.navHostFragment = navHostFragment;
    this.root = root;
    this.searchIcon = searchIcon;
    this.slider = slider;
    this.toolbar = toolbar;
    this.tvActionBar = tvActionBar;
    this.tvIsLive = tvIsLive;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_main and casts the result to this type.
    return (ActivityMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
