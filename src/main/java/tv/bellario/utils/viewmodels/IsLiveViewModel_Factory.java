/*
 * Builds IsLiveViewModel objects by taking a LiveStreamUseCases from a provider and handing it to
 * the constructor. create wraps a provider into this factory, and newInstance builds from a use
 * case already in hand.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.livestream.domain.usecases.LiveStreamUseCases;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsLiveViewModel_Factory implements Factory<IsLiveViewModel> {
  private final Provider<LiveStreamUseCases> isLiveUseCaseProvider;

  public IsLiveViewModel_Factory(Provider<LiveStreamUseCases> isLiveUseCaseProvider) {
    this.isLiveUseCaseProvider = isLiveUseCaseProvider;
  }

  @Override
  public IsLiveViewModel get() {
    // The provider is asked again on each call, so every get returns a new view model rather than
    // a cached one.
    return newInstance(isLiveUseCaseProvider.get());
  }

  public static IsLiveViewModel_Factory create(Provider<LiveStreamUseCases> isLiveUseCaseProvider) {
    return new IsLiveViewModel_Factory(isLiveUseCaseProvider);
  }

  public static IsLiveViewModel newInstance(LiveStreamUseCases isLiveUseCase) {
    return new IsLiveViewModel(isLiveUseCase);
  }
}
