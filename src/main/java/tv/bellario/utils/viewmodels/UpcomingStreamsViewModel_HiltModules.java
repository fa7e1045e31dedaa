/*
 * Registers UpcomingStreamsViewModel with Hilt's view model lookup. BindsModule places the
 * injected instance in a ViewModel map keyed by its class name, and KeyModule contributes that
 * same name to a key set.
 */
package tv.bellario.utils.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpcomingStreamsViewModel_HiltModules {
  private UpcomingStreamsViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The map key must stay identical to the string KeyModule.provide returns, so a rename has to
    // touch both places.
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.bellario.utils.viewmodels.UpcomingStreamsViewModel")
    public abstract ViewModel binds(UpcomingStreamsViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // @IntoSet and the HiltViewModelMap.KeySet qualifier together add this string as one element
    // of the key set.
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("ALL")
    public static String provide() {
      return "tv.bellario.utils.viewmodels.UpcomingStreamsViewModel";
    }
  }
}
