/*
 * Creates LiveStreamDetailViewModel instances by pulling a LiveStreamDetailUseCase from a provider
 * and passing it to the constructor. create wraps a provider into a factory, while newInstance
 * builds straight from a use case the caller already holds.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.live_stream_detail.domain.usecases.LiveStreamDetailUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveStreamDetailViewModel_Factory implements Factory<LiveStreamDetailViewModel> {
  private final Provider<LiveStreamDetailUseCase> liveStreamDetailUseCaseProvider;

  public LiveStreamDetailViewModel_Factory(
      Provider<LiveStreamDetailUseCase> liveStreamDetailUseCaseProvider) {
    this.liveStreamDetailUseCaseProvider = liveStreamDetailUseCaseProvider;
  }

  @Override
  public LiveStreamDetailViewModel get() {
    // A use case is fetched and a new view model is built on every get, so callers never share an
    // instance through this factory.
    return newInstance(liveStreamDetailUseCaseProvider.get());
  }

  public static LiveStreamDetailViewModel_Factory create(
      Provider<LiveStreamDetailUseCase> liveStreamDetailUseCaseProvider) {
    return new LiveStreamDetailViewModel_Factory(liveStreamDetailUseCaseProvider);
  }

  public static LiveStreamDetailViewModel newInstance(
      LiveStreamDetailUseCase liveStreamDetailUseCase) {
    return new LiveStreamDetailViewModel(liveStreamDetailUseCase);
  }
}
