/*
 * Connects an inflated view tree to the fields of ActivityUpcomingDetailsBinding by looking up
 * seventeen views by id, and otherwise only keeps track of whether a refresh is pending, because
 * it binds no variables. The public constructor has mapBindings fill an 18-slot array from the id
 * table. The private constructor then casts each slot and passes it to the parent, and finishes
 * with invalidateAll. invalidateAll, executeBindings and hasPendingBindings all share mDirtyFlags
 * under the object's lock: the first sets a bit and schedules a pass, the second clears it, and
 * the third reports whether any bit is still set.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public class ActivityUpcomingDetailsBindingImpl extends ActivityUpcomingDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mainViewLayout, 1);
    sViewsWithIds.put(R.id.icBack, 2);
    sViewsWithIds.put(R.id.tvEventHeader, 3);
    sViewsWithIds.put(R.id.tvIsLive, 4);
    sViewsWithIds.put(R.id.imgHeader, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.tvDate, 7);
    sViewsWithIds.put(R.id.timerProgramCountdown, 8);
    sViewsWithIds.put(R.id.btnPlay, 9);
    sViewsWithIds.put(R.id.btnSubscribe, 10);
    sViewsWithIds.put(R.id.btnPurchase, 11);
    sViewsWithIds.put(R.id.btnAddToCalendar, 12);
    sViewsWithIds.put(R.id.tvDescription, 13);
    sViewsWithIds.put(R.id.exploreMoreEvent, 14);
    sViewsWithIds.put(R.id.tvPromotionTitle, 15);
    sViewsWithIds.put(R.id.tvError, 16);
    sViewsWithIds.put(R.id.progressBar, 17);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityUpcomingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 18 is root slot 0 plus the highest index used in the table, 17; a smaller size
    // would leave no room for the higher-numbered views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityUpcomingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: the first is slot
    // 12 (btnAddToCalendar as a TextView), the second is slot 9. If an id in the layout maps to a
    // view of another type, the cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[17]
        , (tv.bellario.utils.flipcountdowntimer.CountDownClock) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag once mapBindings has used it to find the views.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that every field is assigned before the first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0 is the only flag and stands for a full refresh.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later rather than at once.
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
      // Reading and clearing happen in one locked step, so a flag set by another thread just after
      // this point triggers a new pass instead of being lost.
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
