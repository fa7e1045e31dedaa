/*
 * Builds UserDetailViewModel instances for Dagger by taking one value from each of three providers
 * and passing them to the view model's constructor. get() asks the providers on every call.
 * create() wraps a set of providers in a new factory. newInstance() builds a view model directly
 * from dependencies the caller already holds.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.auth.domain.usecases.ValidateTokenUseCase;
import tv.bellario.domain.userdetail.domain.usecases.UserDetailUseCases;
import tv.bellario.domain.video_session.domain.usecases.VideoSessionUseCases;

public final class UserDetailViewModel_Factory implements Factory<UserDetailViewModel> {
  private final Provider<UserDetailUseCases> userDetailUseCasesProvider;

  private final Provider<ValidateTokenUseCase> validateTokenUseCaseProvider;

  /**
   * Supplies the VideoSessionUseCases value, which is passed as the third constructor argument.
   */
  private final Provider<VideoSessionUseCases> viewSessionUseCasesProvider;

  public UserDetailViewModel_Factory(Provider<UserDetailUseCases> userDetailUseCasesProvider,
      Provider<ValidateTokenUseCase> validateTokenUseCaseProvider,
      Provider<VideoSessionUseCases> viewSessionUseCasesProvider) {
    this.userDetailUseCasesProvider = userDetailUseCasesProvider;
    this.validateTokenUseCaseProvider = validateTokenUseCaseProvider;
    this.viewSessionUseCasesProvider = viewSessionUseCasesProvider;
  }

  @Override
  public UserDetailViewModel get() {
    // Each call queries all three providers again and returns a new view model; whether the use
    // cases themselves are shared depends on how those providers are scoped.
    return newInstance(userDetailUseCasesProvider.get(), validateTokenUseCaseProvider.get(), viewSessionUseCasesProvider.get());
  }

  public static UserDetailViewModel_Factory create(
      Provider<UserDetailUseCases> userDetailUseCasesProvider,
      Provider<ValidateTokenUseCase> validateTokenUseCaseProvider,
      Provider<VideoSessionUseCases> viewSessionUseCasesProvider) {
    // Keeps no cache, so each call to create() produces a separate factory around the given
    // providers.
    return new UserDetailViewModel_Factory(userDetailUseCasesProvider, validateTokenUseCaseProvider, viewSessionUseCasesProvider);
  }

  /**
   * The arguments are passed in constructor order: user detail use cases, token validation, then
   * video session use cases.
   */
  public static UserDetailViewModel newInstance(UserDetailUseCases userDetailUseCases,
      ValidateTokenUseCase validateTokenUseCase, VideoSessionUseCases videoSessionUseCases) {
    return new UserDetailViewModel(userDetailUseCases, validateTokenUseCase, videoSessionUseCases);
  }
}
