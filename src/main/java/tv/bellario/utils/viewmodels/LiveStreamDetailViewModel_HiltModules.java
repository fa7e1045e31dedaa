/*
 * Makes LiveStreamDetailViewModel reachable through Hilt's view model map using two Dagger
 * modules. One binds the injected instance into a ViewModel map under its class-name key, and the
 * other adds that same key to a key set.
 */
package tv.bellario.utils.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveStreamDetailViewModel_HiltModules {
  private LiveStreamDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // @Binds only aliases the concrete view model as ViewModel, which is why the method stays
    // abstract and has no body.
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.bellario.utils.viewmodels.LiveStreamDetailViewModel")
    public abstract ViewModel binds(LiveStreamDetailViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // Both @IntoSet and the KeySet qualifier are needed for this string to reach the key set. It
    // must match the @StringKey in BindsModule exactly.
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("ALL")
    public static String provide() {
      return "tv.bellario.utils.viewmodels.LiveStreamDetailViewModel";
    }
  }
}
