/*
 * Adds ReceiptValidationViewModel to Hilt's view model lookup through two Dagger modules.
 * BindsModule enters the instance into a ViewModel map keyed by its class name, and KeyModule
 * contributes that same name to a key set.
 */
package tv.bellario.utils.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceiptValidationViewModel_HiltModules {
  private ReceiptValidationViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The @StringKey text and KeyModule's returned string are the same value. They must be changed
    // together for the map entry and the set element to keep matching.
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.bellario.utils.viewmodels.ReceiptValidationViewModel")
    public abstract ViewModel binds(ReceiptValidationViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // @IntoSet with the KeySet qualifier makes this single string one element of the key set that
    // HiltViewModelMap.KeySet collects.
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("ALL")
    public static String provide() {
      return "tv.bellario.utils.viewmodels.ReceiptValidationViewModel";
    }
  }
}
