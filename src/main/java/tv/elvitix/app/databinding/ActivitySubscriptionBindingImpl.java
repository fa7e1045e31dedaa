/*
 * Provides the concrete subscription screen binding. A static table gives each of the 13 view ids
 * a slot, and mapBindings fills a 14-entry array with slot 0 for the root FrameLayout. The private
 * constructor passes the views to the parent in its declared order. With no variables or
 * expressions, a rebind just clears the dirty flag.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public class ActivitySubscriptionBindingImpl extends ActivitySubscriptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.mainLayout, 2);
    sViewsWithIds.put(R.id.subscriptionPlanRecyclerView, 3);
    sViewsWithIds.put(R.id.pointTitle, 4);
    sViewsWithIds.put(R.id.point1, 5);
    sViewsWithIds.put(R.id.point2, 6);
    sViewsWithIds.put(R.id.point3, 7);
    sViewsWithIds.put(R.id.point4, 8);
    sViewsWithIds.put(R.id.point5, 9);
    sViewsWithIds.put(R.id.btnSubscribe, 10);
    sViewsWithIds.put(R.id.descriptionTextView, 11);
    sViewsWithIds.put(R.id.tvError, 12);
    sViewsWithIds.put(R.id.progressBar, 13);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivitySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivitySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the layout order, but the parameters are ordered by name. pointTitle is slot 4
    // yet follows point5 from slot 9, and btnSubscribe in slot 10 comes second. Changing one order
    // without the other passes a view to the wrong field or fails the cast.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ProgressBar) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[12]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; setting it keeps hasPendingBindings true until the next
        // executeBindings clears it.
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
    // This layout has no variables, so the passed value is not kept and every id returns true.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, since the constructor passes 0 as the local field count.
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
