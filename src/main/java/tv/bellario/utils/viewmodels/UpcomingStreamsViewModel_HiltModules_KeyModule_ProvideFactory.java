/*
 * Hands Dagger the UpcomingStreamsViewModel key string through a Factory. create gives out a
 * single lazily built instance, and every get reads the string from KeyModule via provide.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpcomingStreamsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpcomingStreamsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // provide never returns null.
    return Preconditions.checkNotNullFromProvides(UpcomingStreamsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UpcomingStreamsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpcomingStreamsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
