/*
 * Supplies WatchlistRepositoryImpl objects through Dagger's Factory interface. Each get() asks the
 * stored provider for an API and hands it to newInstance, so a new repository is created on every
 * call.
 */
package tv.bellario.domain.watchlist.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.network.api.API;

public final class WatchlistRepositoryImpl_Factory implements Factory<WatchlistRepositoryImpl> {
  private final Provider<API> apiProvider;

  public WatchlistRepositoryImpl_Factory(Provider<API> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WatchlistRepositoryImpl get() {
    // The API is requested anew on every call; nothing is kept between calls.
    return newInstance(apiProvider.get());
  }

  public static WatchlistRepositoryImpl_Factory create(Provider<API> apiProvider) {
    return new WatchlistRepositoryImpl_Factory(apiProvider);
  }

  public static WatchlistRepositoryImpl newInstance(API api) {
    return new WatchlistRepositoryImpl(api);
  }
}
