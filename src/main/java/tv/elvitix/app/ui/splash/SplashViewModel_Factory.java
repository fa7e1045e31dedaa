/*
 * Builds SplashViewModel instances for Dagger from a provider of ValidateTokenUseCase. Each get
 * call takes one use case from that provider and hands it to newInstance, which calls the view
 * model constructor, so every call yields a new view model.
 */
package tv.elvitix.app.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.auth.domain.usecases.ValidateTokenUseCase;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<ValidateTokenUseCase> validateTokenUseCaseProvider;

  public SplashViewModel_Factory(Provider<ValidateTokenUseCase> validateTokenUseCaseProvider) {
    this.validateTokenUseCaseProvider = validateTokenUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // The provider is queried on every call, so sharing of the use case follows the provider's own
    // scoping.
    return newInstance(validateTokenUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<ValidateTokenUseCase> validateTokenUseCaseProvider) {
    return new SplashViewModel_Factory(validateTokenUseCaseProvider);
  }

  public static SplashViewModel newInstance(ValidateTokenUseCase validateTokenUseCase) {
    return new SplashViewModel(validateTokenUseCase);
  }
}
