/*
 * Registers LoginViewModel with Hilt's ViewModel lookup in two modules. BindsModule adds the
 * injected LoginViewModel to the ViewModel map under its fully qualified class name. KeyModule
 * adds that same name to the key set.
 */
package tv.elvitix.app.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("tv.elvitix.app.ui.auth.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Uses the same string as the StringKey on binds in BindsModule.
      return "tv.elvitix.app.ui.auth.LoginViewModel";
    }
  }
}
