/*
 * Wraps KeyModule.provide as a Dagger Factory of String. Both get and the static provide return
 * the view-model key after a non-null check, and create returns one shared instance from
 * InstanceHolder.
 */
package tv.elvitix.app.ui.voddetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VodDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VodDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VodDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class is initialized only when create first reads it, which gives lazy,
   * thread-safe creation of the single instance.
   */
  private static final class InstanceHolder {
    private static final VodDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VodDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
