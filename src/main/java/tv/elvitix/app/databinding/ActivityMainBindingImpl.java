/*
 * Binds the main activity layout, whose root is a DrawerLayout, to the view fields of
 * ActivityMainBinding; the layout has no data expressions. The public constructor walks the view
 * tree once through mapBindings. The private constructor then casts each array slot to its view
 * type and registers this binding on the root. The only state is the dirty flag, and because
 * nothing is bound, a rebind just clears it.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the
   * array needs 8 slots for these 7 ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.searchIcon, 2);
    sViewsWithIds.put(R.id.tvActionBar, 3);
    sViewsWithIds.put(R.id.tvIsLive, 4);
    sViewsWithIds.put(R.id.nav_host_fragment, 5);
    sViewsWithIds.put(R.id.compose_view, 6);
    sViewsWithIds.put(R.id.slider, 7);
  }

  public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 here must match the highest slot used in sViewsWithIds plus one. A smaller count would
    // leave bindings[7], the slider, outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.compose.ui.platform.ComposeView) bindings[6]
        , (androidx.fragment.app.FragmentContainerView) bindings[5]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the root's plain tag after mapping, then setRootTag attaches this binding to the root
    // view so that later lookups on that view find it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, meaning "rebind everything". hasPendingBindings reports true until
        // executeBindings resets it to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view takes a bound value, so a rebind only resets the flags, under the same lock used by
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
