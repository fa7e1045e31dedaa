/*
 * Builds the promotion child list binding by locating every view once, casting each to its
 * declared type and storing it in the matching field. mapBindings fills a slot array from the view
 * tree. The private constructor hands the slots to the parent in parameter order and keeps the
 * root ConstraintLayout privately. The layout binds no data, so the dirty flag is the only state
 * and a rebind just clears it.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public class ActivityPromotionChildListBindingImpl extends ActivityPromotionChildListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Fourteen ids take slots 1 to 14. Slot 0 is the root ConstraintLayout, which has no entry here,
   * so mapBindings is asked for 15 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.actionHeaderLayout, 1);
    sViewsWithIds.put(R.id.icBack, 2);
    sViewsWithIds.put(R.id.headerText, 3);
    sViewsWithIds.put(R.id.tvIsLive, 4);
    sViewsWithIds.put(R.id.imageAndVideoLayout, 5);
    sViewsWithIds.put(R.id.imageCardview, 6);
    sViewsWithIds.put(R.id.imgHeader, 7);
    sViewsWithIds.put(R.id.headerLayout, 8);
    sViewsWithIds.put(R.id.promotionTitle, 9);
    sViewsWithIds.put(R.id.eventCount, 10);
    sViewsWithIds.put(R.id.promotionChildRecyclerView, 11);
    sViewsWithIds.put(R.id.compose_view, 12);
    sViewsWithIds.put(R.id.noItemTextView, 13);
    sViewsWithIds.put(R.id.progressBar, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityPromotionChildListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityPromotionChildListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers follow the ids above, not the parameter order. For example, the first
    // parameter, actionHeaderLayout, is bindings[1], while the second, composeView, is
    // bindings[12].
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.compose.ui.platform.ComposeView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ProgressBar) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        );
    // The root is kept in its own field because it is not one of the parent's public views. Its
    // tag is cleared once mapping no longer needs it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag attaches this binding to the root view after the tag is cleared, so a later bind
    // on the same root finds this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single full-rebind flag. It makes hasPendingBindings true until the scheduled
        // executeBindings runs.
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
    // Nothing in the layout is data-bound, so the rebind only zeroes the flags while holding the
    // lock.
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
