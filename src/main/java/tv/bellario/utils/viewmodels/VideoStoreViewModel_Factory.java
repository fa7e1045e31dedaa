/*
 * Creates VideoStoreViewModel instances for Dagger from a single VideoStoreViewUseCase provider.
 * get() fetches the use case and builds a new view model on every call. create() wraps a provider
 * in a factory, and newInstance() builds directly from a use case already in hand.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.video_store.domain.usecases.VideoStoreViewUseCase;

public final class VideoStoreViewModel_Factory implements Factory<VideoStoreViewModel> {
  private final Provider<VideoStoreViewUseCase> videoStoreViewUseCaseProvider;

  public VideoStoreViewModel_Factory(
      Provider<VideoStoreViewUseCase> videoStoreViewUseCaseProvider) {
    this.videoStoreViewUseCaseProvider = videoStoreViewUseCaseProvider;
  }

  @Override
  public VideoStoreViewModel get() {
    // A fresh view model is returned each time, while the use case instance may be reused if its
    // provider is scoped.
    return newInstance(videoStoreViewUseCaseProvider.get());
  }

  public static VideoStoreViewModel_Factory create(
      Provider<VideoStoreViewUseCase> videoStoreViewUseCaseProvider) {
    return new VideoStoreViewModel_Factory(videoStoreViewUseCaseProvider);
  }

  public static VideoStoreViewModel newInstance(VideoStoreViewUseCase videoStoreViewUseCase) {
    return new VideoStoreViewModel(videoStoreViewUseCase);
  }
}
