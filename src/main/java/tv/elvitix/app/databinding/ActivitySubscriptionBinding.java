/*
 * Declares the subscription screen binding. Each view with an id in activity_subscription becomes
 * a final, non-null field, and static methods inflate the layout or bind an existing view through
 * the default component. A concrete subclass finds the views and passes them to the protected
 * constructor.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.elvitix.app.R;

/** Binding for activity_subscription: views by id, no variables. */
public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton btnSubscribe;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView point3;

  @NonNull
  public final TextView point4;

  @NonNull
  public final TextView point5;

  @NonNull
  public final TextView pointTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView subscriptionPlanRecyclerView;

  /**
   * An ordinary TextView; this class sets no text or visibility on any view.
   */
  @NonNull
  public final TextView tvError;

  /**
   * Parameters follow the field order, sorted by name. Digits sort before capital letters, so
   * point1 to point5 come before pointTitle, and a subclass must pass the views in exactly this
   * sequence.
   */
  protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, AppCompatButton btnSubscribe, TextView descriptionTextView,
      LinearLayout mainLayout, TextView point1, TextView point2, TextView point3, TextView point4,
      TextView point5, TextView pointTitle, ProgressBar progressBar,
      RecyclerView subscriptionPlanRecyclerView, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.btnSubscribe = btnSubscribe;
    this.descriptionTextView = descriptionTextView;
    this.mainLayout = mainLayout;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.pointTitle = pointTitle;
    this.progressBar = progressBar;
    this.subscriptionPlanRecyclerView = subscriptionPlanRecyclerView;
    this.tvError = tvError;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root straight away; false uses root only for
    // layout params.
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the layout's root without layout params from a container.
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySubscriptionBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from activity_subscription, cast to this type.
    return (ActivitySubscriptionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_subscription);
  }
}
