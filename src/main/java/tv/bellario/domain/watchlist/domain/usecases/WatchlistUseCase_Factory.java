/*
 * Supplies WatchlistUseCase objects through Dagger's Factory interface. The constructor or
 * create() stores a WatchlistRepository provider. Each get() requests a repository from it and
 * passes the result to newInstance, so every call yields a separate use case.
 */
package tv.bellario.domain.watchlist.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.watchlist.model.WatchlistRepository;

public final class WatchlistUseCase_Factory implements Factory<WatchlistUseCase> {
  private final Provider<WatchlistRepository> watchlistRepositoryProvider;

  public WatchlistUseCase_Factory(Provider<WatchlistRepository> watchlistRepositoryProvider) {
    this.watchlistRepositoryProvider = watchlistRepositoryProvider;
  }

  @Override
  public WatchlistUseCase get() {
    // Because the provider is queried here, whether calls share one repository depends on how that
    // provider is bound, not on this class.
    return newInstance(watchlistRepositoryProvider.get());
  }

  public static WatchlistUseCase_Factory create(
      Provider<WatchlistRepository> watchlistRepositoryProvider) {
    return new WatchlistUseCase_Factory(watchlistRepositoryProvider);
  }

  public static WatchlistUseCase newInstance(WatchlistRepository watchlistRepository) {
    return new WatchlistUseCase(watchlistRepository);
  }
}
