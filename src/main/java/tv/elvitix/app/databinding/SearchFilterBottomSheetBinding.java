/*
 * Holds typed references to the 20 views of the search_filter_bottom_sheet layout and gives static
 * ways to get an instance. The inflate overloads build a new view tree from that layout, and the
 * bind overloads attach to a view tree that already exists. Each non-deprecated overload passes
 * DataBindingUtil's default component to the matching deprecated one, which does the work.
 * Instances come from ViewDataBinding, whose mapping code picks the concrete subclass for the
 * layout id.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.paulrybitskyi.valuepicker.ValuePickerView;

import tv.elvitix.app.R;

public abstract class SearchFilterBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbEndDateDate;

  @NonNull
  public final CheckBox cbPromotion;

  @NonNull
  public final CheckBox cbStartDate;

  @NonNull
  public final LinearLayout childEndDateLayout;

  @NonNull
  public final LinearLayout childStartDateLayout;

  @NonNull
  public final LinearLayout childpromotionLayout;

  /**
   * Both DatePicker fields are plain android.widget views, so their dates are read and set
   * directly by callers.
   */
  @NonNull
  public final DatePicker datePickerEndDate;

  @NonNull
  public final DatePicker datePickerStartDate;

  @NonNull
  public final ConstraintLayout parentEndDateHeader;

  @NonNull
  public final CardView parentEndDateLayout;

  @NonNull
  public final TextView parentEndDateValue;

  @NonNull
  public final ConstraintLayout parentPromotionHeader;

  @NonNull
  public final CardView parentPromotionLayout;

  @NonNull
  public final ConstraintLayout parentStartDateHeader;

  @NonNull
  public final CardView parentStartDateLayout;

  @NonNull
  public final TextView parentStartDateValue;

  @NonNull
  public final TextView promotionHeader;

  /**
   * The picker type comes from the com.paulrybitskyi.valuepicker library, not the Android
   * framework.
   */
  @NonNull
  public final ValuePickerView promotionPicker;

  @NonNull
  public final TextView promotionValue;

  @NonNull
  public final TextView tvApply;

  /**
   * Parameters follow alphabetical field order, not layout order. A subclass must pass the views
   * in exactly this order, or views end up assigned to the wrong fields.
   */
  protected SearchFilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbEndDateDate, CheckBox cbPromotion, CheckBox cbStartDate,
      LinearLayout childEndDateLayout, LinearLayout childStartDateLayout,
      LinearLayout childpromotionLayout, DatePicker datePickerEndDate,
      DatePicker datePickerStartDate, ConstraintLayout parentEndDateHeader,
      CardView parentEndDateLayout, TextView parentEndDateValue,
      ConstraintLayout parentPromotionHeader, CardView parentPromotionLayout,
      ConstraintLayout parentStartDateHeader, CardView parentStartDateLayout,
      TextView parentStartDateValue, TextView promotionHeader, ValuePickerView promotionPicker,
      TextView promotionValue, TextView tvApply) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEndDateDate = cbEndDateDate;
    this.cbPromotion = cbPromotion;
    this.cbStartDate = cbStartDate;
    this.childEndDateLayout = childEndDateLayout;
    this.childStartDateLayout = childStartDateLayout;
    this.childpromotionLayout = childpromotionLayout;
    this.datePickerEndDate = datePickerEndDate;
    this.datePickerStartDate = datePickerStartDate;
    this.parentEndDateHeader = parentEndDateHeader;
    this.parentEndDateLayout = parentEndDateLayout;
    this.parentEndDateValue = parentEndDateValue;
    this.parentPromotionHeader = parentPromotionHeader;
    this.parentPromotionLayout = parentPromotionLayout;
    this.parentStartDateHeader = parentStartDateHeader;
    this.parentStartDateLayout = parentStartDateLayout;
    this.parentStartDateValue = parentStartDateValue;
    this.promotionHeader = promotionHeader;
    this.promotionPicker = promotionPicker;
    this.promotionValue = promotionValue;
    this.tvApply = tvApply;
  }

  @NonNull
  public static SearchFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot have the usual LayoutInflater meaning: with attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static SearchFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.search_filter_bottom_sheet and returns the binding built
    // for it.
    return ViewDataBinding.<SearchFilterBottomSheetBinding>inflateInternal(inflater, R.layout.search_filter_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view has no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static SearchFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new view tree is never attached to a parent.
    return ViewDataBinding.<SearchFilterBottomSheetBinding>inflateInternal(inflater, R.layout.search_filter_bottom_sheet, null, false, component);
  }

  public static SearchFilterBottomSheetBinding bind(@NonNull View view) {
    // Use this for a view tree that is already inflated from search_filter_bottom_sheet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static SearchFilterBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind call producing this binding type for the given layout id.
    return (SearchFilterBottomSheetBinding)bind(component, view, R.layout.search_filter_bottom_sheet);
  }
}
