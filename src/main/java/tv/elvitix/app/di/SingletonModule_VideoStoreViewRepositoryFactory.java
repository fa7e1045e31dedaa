/*
 * Supplies the VideoStoreViewRepository binding to Dagger: get asks the held provider for an API
 * and passes it to the static videoStoreViewRepository, which asks SingletonModule.INSTANCE to
 * build the repository.
 */
package tv.elvitix.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.bellario.domain.video_store.model.VideoStoreViewRepository;
import tv.bellario.network.api.API;

public final class SingletonModule_VideoStoreViewRepositoryFactory implements Factory<VideoStoreViewRepository> {
  private final Provider<API> apiProvider;

  public SingletonModule_VideoStoreViewRepositoryFactory(Provider<API> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoStoreViewRepository get() {
    return videoStoreViewRepository(apiProvider.get());
  }

  public static SingletonModule_VideoStoreViewRepositoryFactory create(Provider<API> apiProvider) {
    return new SingletonModule_VideoStoreViewRepositoryFactory(apiProvider);
  }

  public static VideoStoreViewRepository videoStoreViewRepository(API api) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // fails here and never reaches the classes that receive it.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.videoStoreViewRepository(api));
  }
}
