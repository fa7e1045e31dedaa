/*
 * Registers PromotionDetailsViewModel for Hilt's view model lookup. BindsModule enters the
 * injected instance into a ViewModel map keyed by its class name, and KeyModule adds the identical
 * name to a key set.
 */
package tv.bellario.utils.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PromotionDetailsViewModel_HiltModules {
  private PromotionDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The @StringKey text must stay equal to the string KeyModule.provide returns. Otherwise the
    // map entry and the key set name different keys.
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.bellario.utils.viewmodels.PromotionDetailsViewModel")
    public abstract ViewModel binds(PromotionDetailsViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // Static @Provides with @IntoSet contributes one element, this class-name string, to the set
    // qualified by HiltViewModelMap.KeySet.
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("ALL")
    public static String provide() {
      return "tv.bellario.utils.viewmodels.PromotionDetailsViewModel";
    }
  }
}
