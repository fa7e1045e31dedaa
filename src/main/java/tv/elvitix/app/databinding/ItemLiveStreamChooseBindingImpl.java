/*
 * Fills a live-stream choice card from a LivestreamWithListData item. The poster goes to the
 * image, and the title, promotion and scheduled start go to three texts; btnWatchStream is found
 * by id and left untouched. setItem and invalidateAll each set a bit in mDirtyFlags under the
 * object's lock and schedule a pass. executeBindings takes and clears the bits, reads the item's
 * four fields once, and pushes them to the views. Flag 0 means the item changed and flag 1 means a
 * full refresh; either one causes every view to be rewritten.
 */
package tv.elvitix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.bellario.network.models.livestream.livestreamwithlist.LivestreamWithListData;
import tv.elvitix.app.BR;
import tv.elvitix.app.R;

public class ItemLiveStreamChooseBindingImpl extends ItemLiveStreamChooseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnWatchStream, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Receives the item's poster.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;
  /**
   * mboundView2, 3 and 4 receive title, promotion and scheduled start, in that order.
   */
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public ItemLiveStreamChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover root 0, the bound views 1 to 4, and the button at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemLiveStreamChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which with no item set writes nulls to all four views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses flag 1 (0x2) because flag 0 is reserved for item changes.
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
    // Matches only BR.item; a value of another type makes the cast throw ClassCastException.
    if (BR.item == variableId) {
      setItem((LivestreamWithListData) variable);
    }
    else {
      // Returning false tells the caller that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable LivestreamWithListData Item) {
    this.mItem = Item;
    synchronized(this) {
      // ORs in flag 0 so that a pending full refresh is kept, not overwritten.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that item changed, before the refresh is scheduled.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemPoster = null;
    java.lang.String itemPromotion = null;
    // These stay null when item is null, so each view is given null.
    java.lang.String itemScheduledStart = null;
    java.lang.String itemTitle = null;
    LivestreamWithListData item = mItem;

    // The mask 0x3 covers both flags. For example, after setItem only 0x1 is set, and 0x1 & 0x3 =
    // 1, so the fields are read; after invalidateAll, 0x2 & 0x3 = 2 also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        // read item.poster
        itemPoster = item.getPoster();
        // read item.promotion
        itemPromotion = item.getPromotion();
        // read item.scheduled_start
        itemScheduledStart = item.getScheduled_start();
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    // Uses the same mask as above, so the views are written exactly when fresh values were read;
    // imageUrl is the project's own adapter for the poster string.
    if ((dirtyFlags & 0x3L) != 0) {
      tv.elvitix.app.utils.BindingAdapters.imageUrl(this.mboundView1, itemPoster);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPromotion);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemScheduledStart);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
