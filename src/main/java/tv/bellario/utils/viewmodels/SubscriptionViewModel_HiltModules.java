/*
 * Exposes SubscriptionViewModel to Hilt's view model lookup with two Dagger modules. The binding
 * module maps the injected instance to ViewModel under its class-name key, and the key module adds
 * that name to a key set.
 */
package tv.bellario.utils.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This @StringKey value must equal the string KeyModule.provide returns, or the map entry and
    // the key set element would name different keys.
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.bellario.utils.viewmodels.SubscriptionViewModel")
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // @IntoSet with the KeySet qualifier contributes exactly this one string to the collected key
    // set.
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("ALL")
    public static String provide() {
      return "tv.bellario.utils.viewmodels.SubscriptionViewModel";
    }
  }
}
