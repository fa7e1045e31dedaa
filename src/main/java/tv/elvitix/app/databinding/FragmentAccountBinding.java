/*
 * Holds typed references to the views of the fragment_account layout and one bindable UserDetail
 * variable that the layout reads from. The inflate and bind factories fill in DataBindingUtil's
 * default component and reach ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_account. The view fields are final and set once by the protected constructor,
 * while mUserDetails changes only through the abstract setUserDetails. FragmentAccountBindingImpl
 * stores that value, marks it dirty and rebinds.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.R;
import tv.bellario.network.models.userdetail.UserDetail;

/**
 * Abstract because setUserDetails has no body here; the subclass decides how a new value reaches
 * the views.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final AppCompatButton btnManageAccount;

  @NonNull
  public final AppCompatButton btnSubscribeNow;

  @NonNull
  public final AppCompatButton btnToken;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout layoutActiveSubscription;

  @NonNull
  public final LinearLayout layoutNoActiveSubscription;

  @NonNull
  public final ConstraintLayout layoutSubscriptionMain;

  @NonNull
  public final LinearLayout layoutToken;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvActiveSubscriptionDate;

  @NonNull
  public final TextView tvActiveSubscriptionDescription;

  @NonNull
  public final TextView tvActiveSubscriptionTitle;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCoinDescription;

  @NonNull
  public final TextView tvDontHaveSubscription;

  @NonNull
  public final TextView tvTokenBalanceHeader;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView tvUserProfile;

  /**
   * Protected so only setUserDetails in the subclass writes it; it stays null until a value is
   * set, and the subclass then shows a zero token balance.
   */
  @Bindable
  protected UserDetail mUserDetails;

  /**
   * Twenty views must come in exactly this order; most are TextView or AppCompatButton, so a
   * swapped pair would compile and bind text to the wrong widget.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLogout, AppCompatButton btnManageAccount, AppCompatButton btnSubscribeNow,
      AppCompatButton btnToken, ComposeView composeView, LinearLayout layoutActiveSubscription,
      LinearLayout layoutNoActiveSubscription, ConstraintLayout layoutSubscriptionMain,
      LinearLayout layoutToken, ProgressBar progressBar, TextView tvActiveSubscriptionDate,
      TextView tvActiveSubscriptionDescription, TextView tvActiveSubscriptionTitle,
      TextView tvAppVersion, TextView tvCoinDescription, TextView tvDontHaveSubscription,
      TextView tvTokenBalanceHeader, TextView tvUserEmail, TextView tvUserName,
      ImageView tvUserProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.btnManageAccount = btnManageAccount;
    this.btnSubscribeNow = btnSubscribeNow;
    this.btnToken = btnToken;
    this.composeView = composeView;
    this.layoutActiveSubscription = layoutActiveSubscription;
    this.layoutNoActiveSubscription = layoutNoActiveSubscription;
    this.layoutSubscriptionMain = layoutSubscriptionMain;
    this.layoutToken = layoutToken;
    this.progressBar = progressBar;
    this.tvActiveSubscriptionDate = tvActiveSubscriptionDate;
    this.tvActiveSubscriptionDescription = tvActiveSubscriptionDescription;
    this.tvActiveSubscriptionTitle = tvActiveSubscriptionTitle;
    this.tvAppVersion = tvAppVersion;
    this.tvCoinDescription = tvCoinDescription;
    this.tvDontHaveSubscription = tvDontHaveSubscription;
    this.tvTokenBalanceHeader = tvTokenBalanceHeader;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvUserProfile = tvUserProfile;
  }

  /**
   * The attachToRoot flag decides whether the new tree is added to root; false still lets root
   * supply layout parameters.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is a parentless tree.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_account; no new views are created.
   */
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }

  /**
   * Implementations must store the value in mUserDetails and schedule a rebind, because the getter
   * below reads the field directly.
   */
  public abstract void setUserDetails(@Nullable UserDetail userDetails);

  /**
   * Returns whatever was last set, or null before any call to setUserDetails.
   */
  @Nullable
  public UserDetail getUserDetails() {
    return mUserDetails;
  }
}
