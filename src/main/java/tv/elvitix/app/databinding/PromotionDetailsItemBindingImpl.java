/*
 * Binds one MainEvents item to a list row. setItem stores the item, sets bit 0x1 in mDirtyFlags
 * under the instance lock and asks for a rebind. executeBindings then takes and clears the flags
 * and, if the item bit (0x1) or the full-refresh bit (0x2) is set, reads the title, poster
 * thumbnail and promotion name and pushes them into the row's views. mDirtyFlags is the only state
 * shared between the setter, invalidateAll, hasPendingBindings and executeBindings, so each of
 * them reads or writes it inside synchronized(this).
 */
package tv.elvitix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.BR;
import tv.elvitix.app.R;

public class PromotionDetailsItemBindingImpl extends PromotionDetailsItemBinding {

    /**
     * No included sub-layouts are mapped for this row, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Only cardLayout (slot 6) and imageLayout
        // (slot 7) are found by id; slots 0 to 5 are filled by mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardLayout, 6);
        sViewsWithIds.put(R.id.imageLayout, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PromotionDetailsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 8 covers indices 0 through 7; the private constructor below casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PromotionDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        // After mapping, the tags on the bound views (slots 0 to 5) are reset to null.
        this.dateText.setTag(null);
        this.imgHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promotionText.setTag(null);
        this.titleText.setTag(null);
        this.videoProgressbar.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to fill every view, even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the bit, which drops a pending 0x1. executeBindings
                // tests the mask 0x3, so 0x2 alone still refreshes every view.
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
        // Only BR.item is accepted. Any other id returns false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((tv.bellario.network.models.promotions_details.MainEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tv.bellario.network.models.promotions_details.MainEvents Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so an item set during a binding pass stays marked for the next pass.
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
        // Takes and clears the flags in one locked step. Example: after setItem the snapshot is
        // 0x1, and 0x1 & 0x3 is nonzero, so the views are updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemPromotionName = null;
        java.lang.String itemPosterThumbnail = null;
        tv.bellario.network.models.promotions_details.MainEvents item = mItem;
        tv.bellario.network.models.promotions_details.PromotionsDetails itemPromotion = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three strings and itemPromotion stay null, and the views
                // below receive null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.posterThumbnail
                    itemPosterThumbnail = item.getPosterThumbnail();
                    // read item.promotion
                    itemPromotion = item.getPromotion();
                }
                // The promotion name is read only when the item has a promotion; otherwise
                // promotionText is set to null.
                if (itemPromotion != null) {
                    // read item.promotion.name
                    itemPromotionName = itemPromotion.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The date and progress adapters receive the whole item, which may be null, rather
            // than single fields.
            tv.elvitix.app.utils.BindingAdapters.dateAndDurationText(this.dateText, item);
            tv.elvitix.app.utils.BindingAdapters.imageUrl(this.imgHeader, itemPosterThumbnail);
            this.promotionText.setText(itemPromotionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            tv.elvitix.app.utils.BindingAdapters.setVodProgress(this.videoProgressbar, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
