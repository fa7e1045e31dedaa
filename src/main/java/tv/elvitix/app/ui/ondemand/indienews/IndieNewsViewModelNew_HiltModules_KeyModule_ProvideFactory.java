/*
 * Exposes the key-set string from IndieNewsViewModelNew_HiltModules.KeyModule as a Dagger Factory.
 * create always returns one shared instance, and get delegates to the static provide.
 */
package tv.elvitix.app.ui.ondemand.indienews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndieNewsViewModelNew_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IndieNewsViewModelNew_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IndieNewsViewModelNew_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class puts off building the shared instance until create first reads it.
     */
    private static final IndieNewsViewModelNew_HiltModules_KeyModule_ProvideFactory INSTANCE = new IndieNewsViewModelNew_HiltModules_KeyModule_ProvideFactory();
  }
}
