/*
 * Gives Dagger LiveStreamDetailUseCase objects that wrap a LiveStreamDetailRepository. The factory
 * stores only the repository provider; get resolves it and passes it to newInstance, the single
 * construction point, while create is the static way to build the factory.
 */
package tv.bellario.domain.live_stream_detail.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.live_stream_detail.model.LiveStreamDetailRepository;

public final class LiveStreamDetailUseCase_Factory implements Factory<LiveStreamDetailUseCase> {
  private final Provider<LiveStreamDetailRepository> liveStreamDetailRepositoryProvider;

  public LiveStreamDetailUseCase_Factory(
      Provider<LiveStreamDetailRepository> liveStreamDetailRepositoryProvider) {
    this.liveStreamDetailRepositoryProvider = liveStreamDetailRepositoryProvider;
  }

  @Override
  public LiveStreamDetailUseCase get() {
    // No caching happens here, so each call returns a separate use case instance.
    return newInstance(liveStreamDetailRepositoryProvider.get());
  }

  public static LiveStreamDetailUseCase_Factory create(
      Provider<LiveStreamDetailRepository> liveStreamDetailRepositoryProvider) {
    return new LiveStreamDetailUseCase_Factory(liveStreamDetailRepositoryProvider);
  }

  public static LiveStreamDetailUseCase newInstance(
      LiveStreamDetailRepository liveStreamDetailRepository) {
    return new LiveStreamDetailUseCase(liveStreamDetailRepository);
  }
}
