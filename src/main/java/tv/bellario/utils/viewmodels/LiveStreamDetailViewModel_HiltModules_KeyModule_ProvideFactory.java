/*
 * Exposes the LiveStreamDetailViewModel key string as a Dagger Factory. A single holder-created
 * instance is handed out by create, and get and provide both go through KeyModule.provide.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveStreamDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveStreamDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide causes checkNotNullFromProvides to throw a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(LiveStreamDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LiveStreamDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
