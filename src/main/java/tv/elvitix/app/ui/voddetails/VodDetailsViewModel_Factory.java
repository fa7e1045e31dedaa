/*
 * Supplies VodDetailsViewModel instances to Dagger from three providers, one each for the detail,
 * video ticket and watchlist use cases. Each get call draws one value from every provider and
 * passes them to newInstance, which calls the view model constructor directly. The static create
 * method wraps the three providers in a new factory.
 */
package tv.elvitix.app.ui.voddetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.ticket.domain.usecase.VideoTicketUseCase;
import tv.bellario.domain.vod_detail.domain.usecases.VodDetailUseCase;
import tv.bellario.domain.watchlist.domain.usecases.WatchlistUseCase;

public final class VodDetailsViewModel_Factory implements Factory<VodDetailsViewModel> {
  private final Provider<VodDetailUseCase> vodDetailUseCaseProvider;

  private final Provider<VideoTicketUseCase> videoTicketUseCaseProvider;

  private final Provider<WatchlistUseCase> getWatchlistUseCaseProvider;

  public VodDetailsViewModel_Factory(Provider<VodDetailUseCase> vodDetailUseCaseProvider,
      Provider<VideoTicketUseCase> videoTicketUseCaseProvider,
      Provider<WatchlistUseCase> getWatchlistUseCaseProvider) {
    this.vodDetailUseCaseProvider = vodDetailUseCaseProvider;
    this.videoTicketUseCaseProvider = videoTicketUseCaseProvider;
    this.getWatchlistUseCaseProvider = getWatchlistUseCaseProvider;
  }

  @Override
  public VodDetailsViewModel get() {
    // All three providers are queried on every call, so whether use cases are shared across view
    // models depends on each provider's scoping.
    return newInstance(vodDetailUseCaseProvider.get(), videoTicketUseCaseProvider.get(), getWatchlistUseCaseProvider.get());
  }

  public static VodDetailsViewModel_Factory create(
      Provider<VodDetailUseCase> vodDetailUseCaseProvider,
      Provider<VideoTicketUseCase> videoTicketUseCaseProvider,
      Provider<WatchlistUseCase> getWatchlistUseCaseProvider) {
    return new VodDetailsViewModel_Factory(vodDetailUseCaseProvider, videoTicketUseCaseProvider, getWatchlistUseCaseProvider);
  }

  /**
   * Being static, this lets callers that already hold the use cases build the view model without a
   * factory instance. Its argument order mirrors the VodDetailsViewModel constructor.
   */
  public static VodDetailsViewModel newInstance(VodDetailUseCase vodDetailUseCase,
      VideoTicketUseCase videoTicketUseCase, WatchlistUseCase getWatchlistUseCase) {
    return new VodDetailsViewModel(vodDetailUseCase, videoTicketUseCase, getWatchlistUseCase);
  }
}
