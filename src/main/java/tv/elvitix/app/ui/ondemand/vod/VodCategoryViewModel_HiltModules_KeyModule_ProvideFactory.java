/*
 * Exposes the key-set string from VodCategoryViewModel_HiltModules.KeyModule as a Dagger Factory.
 * create always returns one shared instance, and get delegates to the static provide.
 */
package tv.elvitix.app.ui.ondemand.vod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VodCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VodCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VodCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class puts off building the shared instance until create first reads it.
     */
    private static final VodCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VodCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
