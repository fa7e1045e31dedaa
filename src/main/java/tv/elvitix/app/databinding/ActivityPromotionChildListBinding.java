/*
 * Holds typed references to the fourteen views of the activity_promotion_child_list layout: header
 * containers, a back icon, a header image inside a CardView, several TextViews, a RecyclerView, a
 * ComposeView and a ProgressBar. Static factories either inflate the layout or attach to an
 * existing root. All of them route to ViewDataBinding with the layout id
 * activity_promotion_child_list. The layout declares no variables, so this class carries only view
 * fields. A subclass fills these fields once through the protected constructor.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.elvitix.app.R;

public abstract class ActivityPromotionChildListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionHeaderLayout;

  /**
   * A ComposeView, so Compose content can be placed in this slot of an otherwise view-based
   * layout.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView eventCount;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ConstraintLayout imageAndVideoLayout;

  @NonNull
  public final CardView imageCardview;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView noItemTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView promotionChildRecyclerView;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final TextView tvIsLive;

  /**
   * The fourteen view arguments follow the alphabetical order of the field names, and a subclass
   * must cast its mapped views in exactly that order. Several arguments share a type, such as four
   * TextViews and three ConstraintLayouts. Two of those swapped would still compile but would
   * leave a field pointing at the wrong view.
   */
  protected ActivityPromotionChildListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout actionHeaderLayout, ComposeView composeView,
      TextView eventCount, ConstraintLayout headerLayout, TextView headerText, ImageView icBack,
      ConstraintLayout imageAndVideoLayout, CardView imageCardview, ImageView imgHeader,
      TextView noItemTextView, ProgressBar progressBar, RecyclerView promotionChildRecyclerView,
      TextView promotionTitle, TextView tvIsLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionHeaderLayout = actionHeaderLayout;
    this.composeView = composeView;
    this.eventCount = eventCount;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.icBack = icBack;
    this.imageAndVideoLayout = imageAndVideoLayout;
    this.imageCardview = imageCardview;
    this.imgHeader = imgHeader;
    this.noItemTextView = noItemTextView;
    this.progressBar = progressBar;
    this.promotionChildRecyclerView = promotionChildRecyclerView;
    this.promotionTitle = promotionTitle;
    this.tvIsLive = tvIsLive;
  }

  @NonNull
  public static ActivityPromotionChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout parameters and
    // the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated because of the explicit component argument; the no-component overloads
    // reach the same call.
    return ViewDataBinding.<ActivityPromotionChildListBinding>inflateInternal(inflater, R.layout.activity_promotion_child_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromotionChildListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes,
    // for example via setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPromotionChildListBinding>inflateInternal(inflater, R.layout.activity_promotion_child_list, null, false, component);
  }

  /**
   * Attaches to a layout inflated elsewhere. The view is expected to be the root of
   * activity_promotion_child_list, because the lookup in the next overload is keyed by that layout
   * id.
   */
  public static ActivityPromotionChildListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromotionChildListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binder for this layout id returning an
    // ActivityPromotionChildListBinding subtype.
    return (ActivityPromotionChildListBinding)bind(component, view, R.layout.activity_promotion_child_list);
  }
}
