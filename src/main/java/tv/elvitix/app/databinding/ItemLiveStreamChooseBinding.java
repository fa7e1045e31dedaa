/*
 * Declares the binding for a live-stream choice card: one button found by id and a bindable item
 * whose data the subclass writes into the card's other views. setItem is left to the subclass,
 * which stores the item in mItem and refreshes; getItem returns whatever was last stored. inflate
 * and bind create the binding from a new or existing view tree for item_live_stream_choose.
 */
package tv.elvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.bellario.network.models.livestream.livestreamwithlist.LivestreamWithListData;
import tv.elvitix.app.R;

/** Binding for item_live_stream_choose: variable item fills the card, btnWatchStream by id. */
public abstract class ItemLiveStreamChooseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnWatchStream;

  /**
   * Written by the subclass's setItem and read during its binding pass; it stays null until an
   * item is set.
   */
  @Bindable
  protected LivestreamWithListData mItem;

  protected ItemLiveStreamChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnWatchStream) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatchStream = btnWatchStream;
  }

  /**
   * Subclasses must store the item and trigger a refresh; null is allowed.
   */
  public abstract void setItem(@Nullable LivestreamWithListData Item);

  @Nullable
  public LivestreamWithListData getItem() {
    // Returns the last item set, or null before any call.
    return mItem;
  }

  @NonNull
  public static ItemLiveStreamChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the row is added to root or only takes layout parameters from
    // it.
    return ViewDataBinding.<ItemLiveStreamChooseBinding>inflateInternal(inflater, R.layout.item_live_stream_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveStreamChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply.
    return ViewDataBinding.<ItemLiveStreamChooseBinding>inflateInternal(inflater, R.layout.item_live_stream_choose, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveStreamChooseBinding bind(@NonNull View view) {
    // view must be the root of item_live_stream_choose, since that layout id selects the binding
    // class.
    return (ItemLiveStreamChooseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_live_stream_choose);
  }
}
