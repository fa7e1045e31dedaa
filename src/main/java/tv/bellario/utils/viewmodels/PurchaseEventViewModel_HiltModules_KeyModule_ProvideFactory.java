/*
 * Provides the PurchaseEventViewModel key string to Dagger as a Factory. The single shared
 * instance comes from create, and get delegates to provide, which reads KeyModule.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchaseEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PurchaseEventViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PurchaseEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
