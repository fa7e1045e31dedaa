/*
 * Binds one purchase item to the purchase screen. setItem stores the item, marks it dirty and
 * schedules a rebind. executeBindings then puts the item's title into a text view and hands its
 * poster to an image binding adapter. Flag 0x1 tracks the item, and 0x2, set by invalidateAll,
 * forces a full pass.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.bellario.utils.purchaseItems.PurchaseItems;
import tv.elvitix.app.BR;
import tv.elvitix.app.R;

public class ActivityPurchaseNewBindingImpl extends ActivityPurchaseNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids start at slot 3 because slot 0 is the root and slots 1 and 2 hold the title and poster
   * views, which are not in this table. mapBindings therefore gets 15 slots, 0 through 14.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.backButton, 3);
    sViewsWithIds.put(R.id.linearLayout, 4);
    sViewsWithIds.put(R.id.tvDate, 5);
    sViewsWithIds.put(R.id.tokens, 6);
    sViewsWithIds.put(R.id.tokenProgress, 7);
    sViewsWithIds.put(R.id.layoutEnoughTokens, 8);
    sViewsWithIds.put(R.id.enoughTokenTextDescription, 9);
    sViewsWithIds.put(R.id.btnPurchase, 10);
    sViewsWithIds.put(R.id.purchaseProgressbar, 11);
    sViewsWithIds.put(R.id.layoutNoTokens, 12);
    sViewsWithIds.put(R.id.noTokenTextDescription, 13);
    sViewsWithIds.put(R.id.getTokenButton, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Kept because executeBindings writes the title into it.
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.ImageView mboundView2;

  public ActivityPurchaseNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityPurchaseNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatButton) bindings[14]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ProgressBar) bindings[11]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Sets only 0x2, which the 0x3 mask in executeBindings still catches, so a pass runs even
        // if setItem was never called.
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
    // Only BR.item is accepted, and its value must be a PurchaseItems or the cast throws; every
    // other id returns false.
    if (BR.item == variableId) {
      setItem((PurchaseItems) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PurchaseItems Item) {
    // The item is stored before the flag is raised, so the scheduled pass reads the new value.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
    synchronized(this) {
      // Reading and clearing the flags together under the lock means a setItem that arrives during
      // this pass sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemPoster = null;
    java.lang.String itemTitle = null;
    PurchaseItems item = mItem;

    // For example, after setItem alone the flags are 0x1, and 0x1 & 0x3 = 1, so the item is read.
    // Right after construction they are 0x2, giving 2, so the views are bound while mItem is still
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item leaves title and poster null, and those nulls are what the views receive.
      if (item != null) {
        // read item.poster
        itemPoster = item.getPoster();
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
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
