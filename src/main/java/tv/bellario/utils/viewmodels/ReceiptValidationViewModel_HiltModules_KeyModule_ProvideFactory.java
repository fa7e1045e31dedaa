/*
 * Gives Dagger the ReceiptValidationViewModel key string as a Factory. create returns one shared
 * instance built on first use, and both get and provide read the string from KeyModule.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceiptValidationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReceiptValidationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide yields null.
    return Preconditions.checkNotNullFromProvides(ReceiptValidationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReceiptValidationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceiptValidationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
