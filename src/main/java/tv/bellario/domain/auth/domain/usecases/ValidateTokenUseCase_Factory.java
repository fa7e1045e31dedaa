/*
 * Supplies ValidateTokenUseCase objects to Dagger using only an AuthRepository, unlike the other
 * auth use cases here that also take a TokenManager.
 */
package tv.bellario.domain.auth.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.auth.model.AuthRepository;

public final class ValidateTokenUseCase_Factory implements Factory<ValidateTokenUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ValidateTokenUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ValidateTokenUseCase get() {
    // The repository is read from its provider on each call and passed straight to the constructor
    // through newInstance.
    return newInstance(authRepositoryProvider.get());
  }

  public static ValidateTokenUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ValidateTokenUseCase_Factory(authRepositoryProvider);
  }

  public static ValidateTokenUseCase newInstance(AuthRepository authRepository) {
    return new ValidateTokenUseCase(authRepository);
  }
}
