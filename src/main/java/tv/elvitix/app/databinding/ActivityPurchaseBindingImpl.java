/*
 * Connects a PurchaseItems value to the purchase screen: its title goes into a TextView and its
 * poster into an ImageView. The constructor maps the views once, keeps the three views that have
 * no ids in private fields, and marks everything dirty. setItem or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. Later, executeBindings reads and clears those bits under a
 * lock and pushes the item's values into the two views.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.BR;
import tv.elvitix.app.R;
import tv.bellario.utils.purchaseItems.PurchaseItems;

public class ActivityPurchaseBindingImpl extends ActivityPurchaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 0, 1 and 2 have no entry here. They are the root and the two views bound to item, and
    // mapBindings finds them by their binding tags instead of by id, which is why 14 slots are
    // requested.
    sViewsWithIds.put(R.id.tvDate, 3);
    sViewsWithIds.put(R.id.eventToken, 4);
    sViewsWithIds.put(R.id.purchaseLayout, 5);
    sViewsWithIds.put(R.id.btnPurchase, 6);
    sViewsWithIds.put(R.id.purchaseProgressbar, 7);
    sViewsWithIds.put(R.id.balance, 8);
    sViewsWithIds.put(R.id.tokens, 9);
    sViewsWithIds.put(R.id.tokenProgress, 10);
    sViewsWithIds.put(R.id.getTokenButton, 11);
    sViewsWithIds.put(R.id.errorMessage, 12);
    sViewsWithIds.put(R.id.backButton, 13);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Receives item.getTitle() on every rebind whose flags intersect 0x3.
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Receives item.getPoster() through the app's BindingAdapters.imageUrl.
   */
  @NonNull
  private final android.widget.ImageView mboundView2;

  public ActivityPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags that let mapBindings find these unnamed views are cleared once they are stored.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit, separate from 0x1, which marks item. Either bit causes
        // executeBindings to push title and poster.
        mDirtyFlags = 0x2L;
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
      // Any id other than BR.item returns false, which tells the caller this layout has no such
      // variable. A value that is not a PurchaseItems throws ClassCastException at the cast.
      if (BR.item == variableId) {
        setItem((PurchaseItems) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable PurchaseItems Item) {
    // Stores the value, then ORs in bit 0x1 under the lock so it cannot be lost to a concurrent
    // executeBindings. For example, flags 0x0 become 0x1, and 0x1 & 0x3 is nonzero, so the next
    // pass rebinds both views.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that item changed, then schedules the pass that applies
    // it to the views.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. A setItem that arrives during the pass sets
    // its bit again and triggers another pass instead of being cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemTitle = null;
    // Reads mItem once into a local, so the title and poster in one pass come from the same
    // object.
    tv.bellario.utils.purchaseItems.PurchaseItems item = mItem;
    java.lang.String itemPoster = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With a null item, both strings stay null and are still passed to the views below.
      if (item != null) {
        // read item.title
        androidxDatabindingViewDataBindingSafeUnboxItemTitle = item.getTitle();
        // read item.poster
        itemPoster = item.getPoster();
      }
    }
    // Uses the same mask as above: either the item bit or the full-rebind bit is enough to update
    // both views together.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxItemTitle);
      tv.elvitix.app.utils.BindingAdapters.imageUrl(this.mboundView2, itemPoster);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
