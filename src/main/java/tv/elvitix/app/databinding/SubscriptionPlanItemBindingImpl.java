/*
 * Maps each id in the plan row's layout to a slot and finds the views once, at construction. It
 * hands them to the base class in the order the base constructor expects. Because the layout
 * declares no variables, a rebind only clears the dirty flag and touches no view.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public class SubscriptionPlanItemBindingImpl extends SubscriptionPlanItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The numbers are slots in the array that mapBindings fills; slot 0 is the root, so slots 1 to
    // 5 plus the root give the size of 6 passed in the constructor.
    sViewsWithIds.put(R.id.selectedItemBorder, 1);
    sViewsWithIds.put(R.id.itemTitle, 2);
    sViewsWithIds.put(R.id.itemPrice, 3);
    sViewsWithIds.put(R.id.itemFreeTrial, 4);
    sViewsWithIds.put(R.id.checked, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public SubscriptionPlanItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SubscriptionPlanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means there are no observables to watch. The slots go in reversed, e.g.
    // checked comes first from slot 5.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the tag drops the marker used to find the root while mapping; setRootTag then
    // stores this binding on the root so a later lookup finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
