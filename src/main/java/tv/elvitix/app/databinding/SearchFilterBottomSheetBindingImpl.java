/*
 * Concrete binding for the search filter bottom sheet. The layout has no binding variables or
 * expressions, so this class only resolves the view references and tracks whether a binding pass
 * is pending. Its constructor fills a 21-slot array and passes slots 1 to 20 to the parent in the
 * parent's parameter order. invalidateAll sets a single dirty bit, and executeBindings does
 * nothing except clear it.
 */
package tv.elvitix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;

public class SearchFilterBottomSheetBindingImpl extends SearchFilterBottomSheetBinding  {

    /**
     * The layout includes no sub-layouts that need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each of the 20 id-bearing views a slot from 1 to 20. Slot 0 is the root view,
        // which is why mapBindings is asked for 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parentStartDateLayout, 1);
        sViewsWithIds.put(R.id.parentStartDateHeader, 2);
        sViewsWithIds.put(R.id.parentStartDateValue, 3);
        sViewsWithIds.put(R.id.childStartDateLayout, 4);
        sViewsWithIds.put(R.id.cbStartDate, 5);
        sViewsWithIds.put(R.id.datePickerStartDate, 6);
        sViewsWithIds.put(R.id.parentEndDateLayout, 7);
        sViewsWithIds.put(R.id.parentEndDateHeader, 8);
        sViewsWithIds.put(R.id.parentEndDateValue, 9);
        sViewsWithIds.put(R.id.childEndDateLayout, 10);
        sViewsWithIds.put(R.id.cbEndDateDate, 11);
        sViewsWithIds.put(R.id.datePickerEndDate, 12);
        sViewsWithIds.put(R.id.parentPromotionLayout, 13);
        sViewsWithIds.put(R.id.parentPromotionHeader, 14);
        sViewsWithIds.put(R.id.promotionHeader, 15);
        sViewsWithIds.put(R.id.promotionValue, 16);
        sViewsWithIds.put(R.id.childpromotionLayout, 17);
        sViewsWithIds.put(R.id.cbPromotion, 18);
        sViewsWithIds.put(R.id.promotionPicker, 19);
        sViewsWithIds.put(R.id.tvApply, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchFilterBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SearchFilterBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parent's parameter order. For example, the first
        // argument, cbEndDateDate, is slot 11, and cbStartDate is slot 5, matching the id table
        // above.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.DatePicker) bindings[12]
            , (android.widget.DatePicker) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (com.paulrybitskyi.valuepicker.ValuePickerView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            );
        // The root ConstraintLayout is kept privately and has its tag reset to null after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only bit used. It means a full refresh was requested; there is
                // no per-variable bit because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever the flag field is nonzero, for example right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass: there are no expressions to evaluate or views to
        // update.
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
