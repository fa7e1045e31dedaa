/*
 * Lets Dagger obtain LoginUseCase objects. The factory holds providers for the repository and the
 * token manager; get reads one value from each and forwards them to newInstance, the single place
 * that calls the LoginUseCase constructor.
 */
package tv.bellario.domain.auth.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.auth.model.AuthRepository;
import tv.bellario.network.session.TokenManager;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public LoginUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public LoginUseCase get() {
    // Nothing is cached here, so two get calls yield two separate use cases unless something wraps
    // this factory.
    return newInstance(authRepositoryProvider.get(), tokenManagerProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new LoginUseCase_Factory(authRepositoryProvider, tokenManagerProvider);
  }

  public static LoginUseCase newInstance(AuthRepository authRepository, TokenManager tokenManager) {
    return new LoginUseCase(authRepository, tokenManager);
  }
}
