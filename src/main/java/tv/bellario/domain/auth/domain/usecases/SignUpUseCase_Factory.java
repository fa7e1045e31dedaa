/*
 * Produces SignUpUseCase objects for Dagger from an AuthRepository provider and a TokenManager
 * provider. get resolves both dependencies at call time and hands construction to newInstance;
 * create is the static entry for building the factory itself.
 */
package tv.bellario.domain.auth.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.auth.model.AuthRepository;
import tv.bellario.network.session.TokenManager;

public final class SignUpUseCase_Factory implements Factory<SignUpUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public SignUpUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public SignUpUseCase get() {
    // A new SignUpUseCase is built on each call because newInstance always invokes the
    // constructor, so any sharing has to come from outside this factory.
    return newInstance(authRepositoryProvider.get(), tokenManagerProvider.get());
  }

  public static SignUpUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new SignUpUseCase_Factory(authRepositoryProvider, tokenManagerProvider);
  }

  public static SignUpUseCase newInstance(AuthRepository authRepository,
      TokenManager tokenManager) {
    return new SignUpUseCase(authRepository, tokenManager);
  }
}
