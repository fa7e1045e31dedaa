/*
 * Creates WatchlistViewModel instances for Dagger from one WatchlistUseCase provider. get() pulls
 * the use case and constructs a new view model on every call. newInstance() skips the provider
 * when the caller already has the use case.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.watchlist.domain.usecases.WatchlistUseCase;

public final class WatchlistViewModel_Factory implements Factory<WatchlistViewModel> {
  private final Provider<WatchlistUseCase> watchlistUseCasesProvider;

  public WatchlistViewModel_Factory(Provider<WatchlistUseCase> watchlistUseCasesProvider) {
    this.watchlistUseCasesProvider = watchlistUseCasesProvider;
  }

  @Override
  public WatchlistViewModel get() {
    // Returns a separate view model per call; sharing of the use case depends only on the
    // provider's scope.
    return newInstance(watchlistUseCasesProvider.get());
  }

  public static WatchlistViewModel_Factory create(
      Provider<WatchlistUseCase> watchlistUseCasesProvider) {
    return new WatchlistViewModel_Factory(watchlistUseCasesProvider);
  }

  public static WatchlistViewModel newInstance(WatchlistUseCase watchlistUseCase) {
    return new WatchlistViewModel(watchlistUseCase);
  }
}
