/*
 * Concrete binding for fragment_account that shows the user's name, email and token balance from
 * the UserDetail variable. It keeps two dirty bits, one for the variable and one for a full
 * refresh. setUserDetails or invalidateAll sets a bit and requests a rebind. executeBindings then
 * reads the bits, clears them, walks the UserDetail to its data, and writes three text views.
 * Views with expressions are found through their tags at indexes 1 to 3, and the rest by id.
 */
package tv.elvitix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.elvitix.app.BR;
import tv.elvitix.app.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Indexes start at 4 because 1 to 3 belong to views found by tag: tvUserName, tvUserEmail and
    // the token balance text.
    sViewsWithIds.put(R.id.tvUserProfile, 4);
    sViewsWithIds.put(R.id.layoutSubscriptionMain, 5);
    sViewsWithIds.put(R.id.layoutNoActiveSubscription, 6);
    sViewsWithIds.put(R.id.tvDontHaveSubscription, 7);
    sViewsWithIds.put(R.id.btnSubscribeNow, 8);
    sViewsWithIds.put(R.id.layoutActiveSubscription, 9);
    sViewsWithIds.put(R.id.tvActiveSubscriptionTitle, 10);
    sViewsWithIds.put(R.id.tvActiveSubscriptionDescription, 11);
    sViewsWithIds.put(R.id.tvActiveSubscriptionDate, 12);
    sViewsWithIds.put(R.id.btnManageAccount, 13);
    sViewsWithIds.put(R.id.btnLogout, 14);
    sViewsWithIds.put(R.id.layoutToken, 15);
    sViewsWithIds.put(R.id.tvTokenBalanceHeader, 16);
    sViewsWithIds.put(R.id.tvCoinDescription, 17);
    sViewsWithIds.put(R.id.btnToken, 18);
    sViewsWithIds.put(R.id.tvAppVersion, 19);
    sViewsWithIds.put(R.id.compose_view, 20);
    sViewsWithIds.put(R.id.progressBar, 21);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView3;

  public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 22 entries: the root at 0, three tagged views at 1 to 3, and 18 id-mapped
    // views at 4 to 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order; for example btnLogout is index 14
    // and tvUserName is index 1.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatButton) bindings[14]
      , (androidx.appcompat.widget.AppCompatButton) bindings[13]
      , (androidx.appcompat.widget.AppCompatButton) bindings[8]
      , (androidx.appcompat.widget.AppCompatButton) bindings[18]
      , (androidx.compose.ui.platform.ComposeView) bindings[20]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.LinearLayout) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.ProgressBar) bindings[21]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // This token balance text has no id, so it is kept as a private field rather than exposed
    // through the base class.
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Clears the tags used to locate these views, leaving their tag slots free.
    this.tvUserEmail.setTag(null);
    this.tvUserName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the refresh bit 0x2; because executeBindings tests the mask 0x3, that alone
        // refreshes all three texts.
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
    // Returns true only when variableId is BR.userDetails; the value is then cast, so a
    // non-UserDetail object fails with a ClassCastException.
    boolean variableSet = true;
    // Any other id than userDetails returns false.
    if (BR.userDetails == variableId) {
      setUserDetails((tv.bellario.network.models.userdetail.UserDetail) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setUserDetails(@Nullable tv.bellario.network.models.userdetail.UserDetail UserDetails) {
    // The field is written before the bit is set so the pass triggered by requestRebind reads the
    // new value; notifyPropertyChanged also tells listeners watching userDetails.
    this.mUserDetails = UserDetails;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.userDetails);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no observable fields are watched; the local field count passed up is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags under the lock so a setUserDetails made during this pass
        // sets a new bit for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        tv.bellario.network.models.userdetail.UserDetail userDetails = mUserDetails;
        java.lang.String data4 = null;
        java.lang.String userDetailsDataEmail = null;
        java.lang.String userDetailsDataName = null;
        tv.bellario.network.models.userdetail.Data userDetailsData = null;

        // Either bit, 0x1 for a new variable or 0x2 for a full refresh, recomputes all three
        // values, since they all come from the same object.
        if ((dirtyFlags & 0x3L) != 0) {
                // Defaults to 0 so a missing user or missing data still yields text instead of
                // failing.
                int userDetailsDataTokenBalance = 0;

                if (userDetails != null) {
                    // read userDetails.data
                    userDetailsData = userDetails.getData();
                }


                // A null userDetails or a null data leaves name and email null and the balance 0,
                // so the balance view then shows "0".
                if (userDetailsData != null) {
                    // read userDetails.data.tokenBalance
                    userDetailsDataTokenBalance = userDetailsData.getTokenBalance();
                    // read userDetails.data.name
                    userDetailsDataName = userDetailsData.getName();
                    // read userDetails.data.email
                    userDetailsDataEmail = userDetailsData.getEmail();
                }
                // Turns the int into text; a balance of 25 becomes "25".
                data4 = java.lang.Integer.toString(userDetailsDataTokenBalance);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the reads, so it writes only after those values were
            // computed; a new UserDetail and a full refresh both reach this.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, data4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserEmail, userDetailsDataEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userDetailsDataName);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userDetails
      flag 1 (0x2L): null
    flag mapping end*/
}
