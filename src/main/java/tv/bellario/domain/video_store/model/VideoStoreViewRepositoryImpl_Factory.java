/*
 * Supplies VideoStoreViewRepositoryImpl objects through Dagger's Factory interface. Each get()
 * call asks the held provider for an API and passes it to the static newInstance, so this class
 * caches nothing and returns a new repository every time.
 */
package tv.bellario.domain.video_store.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.network.api.API;

public final class VideoStoreViewRepositoryImpl_Factory implements Factory<VideoStoreViewRepositoryImpl> {
  private final Provider<API> apiProvider;

  public VideoStoreViewRepositoryImpl_Factory(Provider<API> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoStoreViewRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static VideoStoreViewRepositoryImpl_Factory create(Provider<API> apiProvider) {
    return new VideoStoreViewRepositoryImpl_Factory(apiProvider);
  }

  /**
   * Callers that already hold an API can use this directly and skip the provider.
   */
  public static VideoStoreViewRepositoryImpl newInstance(API api) {
    return new VideoStoreViewRepositoryImpl(api);
  }
}
