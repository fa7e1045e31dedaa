/*
 * Supplies the IsLiveViewModel key string to Dagger as a Factory. One shared instance serves all
 * callers, and each lookup goes through KeyModule.provide.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsLiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IsLiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(IsLiveViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final IsLiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IsLiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
