/*
 * Concrete binding for activity_vod_details that finds each view once by id and hands it to the
 * base class constructor. The layout has no variables or expressions, so its dirty flag only ever
 * marks a pending pass that applies nothing. The construction order is mapBindings, then the base
 * fields, then root tagging, then invalidateAll.
 */
package tv.elvitix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public class ActivityVodDetailsBindingImpl extends ActivityVodDetailsBinding  {

  /**
   * Null because the layout pulls in no other binding layouts through include tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the bindings array; index 0 is the root container, which has
   * no entry here, so ids use 1 to 21.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.actionHeaderLayout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.imageAndVideoLayout, 4);
    sViewsWithIds.put(R.id.playerView, 5);
    sViewsWithIds.put(R.id.imageCardview, 6);
    sViewsWithIds.put(R.id.imgHeader, 7);
    sViewsWithIds.put(R.id.buttonsLayout, 8);
    sViewsWithIds.put(R.id.watchnowLayout, 9);
    sViewsWithIds.put(R.id.btnSubscribe, 10);
    sViewsWithIds.put(R.id.btnPurchase, 11);
    sViewsWithIds.put(R.id.btnPlay, 12);
    sViewsWithIds.put(R.id.btnWatchlist, 13);
    sViewsWithIds.put(R.id.tvSubscription, 14);
    sViewsWithIds.put(R.id.tvTitle, 15);
    sViewsWithIds.put(R.id.tvDate, 16);
    sViewsWithIds.put(R.id.tvDescription, 17);
    sViewsWithIds.put(R.id.exploreMoreEvent, 18);
    sViewsWithIds.put(R.id.tvMoreEvents, 19);
    sViewsWithIds.put(R.id.tvPromotionTitle, 20);
    sViewsWithIds.put(R.id.progressBar, 21);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The 22 passed to mapBindings is the array size: index 0 for the root plus the 21 indexes named
   * in sViewsWithIds.
   */
  public ActivityVodDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityVodDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are watched, and the casts read
    // indexes in the base constructor's parameter order, not in index order; for example btnPlay
    // comes from index 12.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (androidx.appcompat.widget.AppCompatButton) bindings[12]
      , (androidx.appcompat.widget.AppCompatButton) bindings[11]
      , (androidx.appcompat.widget.AppCompatButton) bindings[10]
      , (android.widget.ImageButton) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.cardview.widget.CardView) bindings[6]
      , (android.widget.ImageView) bindings[7]
      , (androidx.media3.ui.PlayerView) bindings[5]
      , (android.widget.ProgressBar) bindings[21]
      , (androidx.core.widget.NestedScrollView) bindings[3]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[15]
      , (android.widget.LinearLayout) bindings[9]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the layout set on the root container; setRootTag then stores this binding on
    // root so a later bind on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for no variable; setting it just makes
        // hasPendingBindings true until the next executeBindings.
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
        // Copies and clears the flags under the lock so a change made while the pass runs sets
        // fresh bits for the next pass instead of being lost.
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
