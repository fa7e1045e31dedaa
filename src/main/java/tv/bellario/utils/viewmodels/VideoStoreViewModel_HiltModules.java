/*
 * Registers VideoStoreViewModel with Hilt's view model lookup in two parts. BindsModule puts the
 * instance into a ViewModel map under its class name. KeyModule adds that same name to a key set.
 * Both strings must be identical, or the key set and the map no longer agree.
 */
package tv.bellario.utils.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoStoreViewModel_HiltModules {
  /**
   * The outer class only groups the two modules, and the private constructor prevents it from
   * being instantiated.
   */
  private VideoStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.bellario.utils.viewmodels.VideoStoreViewModel")
    public abstract ViewModel binds(VideoStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // This needs to correspond with the @StringKey above so they both map to ViewModel.
      return "tv.bellario.utils.viewmodels.VideoStoreViewModel";
    }
  }
}
