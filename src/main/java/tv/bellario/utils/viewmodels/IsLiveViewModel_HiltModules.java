/*
 * Registers IsLiveViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the injected instance into a ViewModel map, and KeyModule adds the same key string to a key
 * set.
 */
package tv.bellario.utils.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IsLiveViewModel_HiltModules {
  private IsLiveViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The map key here and the string KeyModule.provide returns are identical text, so a rename
    // must change both to keep the map entry and the key set aligned.
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.bellario.utils.viewmodels.IsLiveViewModel")
    public abstract ViewModel binds(IsLiveViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("ALL")
    public static String provide() {
      return "tv.bellario.utils.viewmodels.IsLiveViewModel";
    }
  }
}
