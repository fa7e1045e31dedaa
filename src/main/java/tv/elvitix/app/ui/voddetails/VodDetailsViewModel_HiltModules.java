/*
 * Registers VodDetailsViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule places the view model in a map keyed by its class name, and KeyModule adds that same
 * name to a key set. The literals must stay identical so the key in the set matches the map entry.
 */
package tv.elvitix.app.ui.voddetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VodDetailsViewModel_HiltModules {
  private VodDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.elvitix.app.ui.voddetails.VodDetailsViewModel")
    public abstract ViewModel binds(VodDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "tv.elvitix.app.ui.voddetails.VodDetailsViewModel";
    }
  }
}
