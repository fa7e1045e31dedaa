/*
 * Connects PurchaseEventViewModel to Hilt's view model lookup with two Dagger modules. The binding
 * module enters the instance into a ViewModel map under its class-name key, and the key module
 * places the same name in a key set.
 */
package tv.bellario.utils.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseEventViewModel_HiltModules {
  private PurchaseEventViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This key must exactly equal the string returned by KeyModule.provide, so renaming one
    // requires renaming the other.
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.bellario.utils.viewmodels.PurchaseEventViewModel")
    public abstract ViewModel binds(PurchaseEventViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // The HiltViewModelMap.KeySet qualifier together with @IntoSet places this string in the set
    // of known view model keys.
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("ALL")
    public static String provide() {
      return "tv.bellario.utils.viewmodels.PurchaseEventViewModel";
    }
  }
}
