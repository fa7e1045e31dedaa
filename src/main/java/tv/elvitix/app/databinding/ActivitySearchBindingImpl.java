/*
 * Supplies the concrete search screen binding. A static table assigns each view id a slot, and the
 * public constructor has mapBindings fill a 17-entry array. The private constructor hands those
 * views to the parent in its parameter order. The layout has no variables or expressions, so a
 * rebind only resets the dirty flag.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root LinearLayout, which is not in this table; the 16 ids use slots 1 to 16.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icBack, 1);
    sViewsWithIds.put(R.id.tilSearch, 2);
    sViewsWithIds.put(R.id.tieSearch, 3);
    sViewsWithIds.put(R.id.btnSearchFilter, 4);
    sViewsWithIds.put(R.id.tvIsLive, 5);
    sViewsWithIds.put(R.id.tvResult, 6);
    sViewsWithIds.put(R.id.tvCloseFilter, 7);
    sViewsWithIds.put(R.id.searchRecyclerView, 8);
    sViewsWithIds.put(R.id.searchingLayout, 9);
    sViewsWithIds.put(R.id.lottieAnimation, 10);
    sViewsWithIds.put(R.id.NoDataLayout, 11);
    sViewsWithIds.put(R.id.lANoData, 12);
    sViewsWithIds.put(R.id.tvNoData, 13);
    sViewsWithIds.put(R.id.startSearchLayout, 14);
    sViewsWithIds.put(R.id.lAStartSearch, 15);
    sViewsWithIds.put(R.id.tvStartSearch, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent's parameters, not the slots: NoDataLayout is slot 11 yet comes
    // first, and the back icon in slot 1 comes third. A wrong slot here passes the wrong view or
    // fails the cast.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag. setRootTag then stores this binding on the root view so it can be
    // looked up from that view later.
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
    // There are no variables here, so the value is not kept and the result is true for any id.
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
