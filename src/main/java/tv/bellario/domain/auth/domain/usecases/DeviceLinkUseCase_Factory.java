/*
 * Supplies DeviceLinkUseCase objects to Dagger. Each get call asks the two stored providers for an
 * AuthRepository and a TokenManager, in that order, and passes them to newInstance, which runs the
 * constructor. The static create wraps providers into a factory, and newInstance builds a use case
 * straight from ready values.
 */
package tv.bellario.domain.auth.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.auth.model.AuthRepository;
import tv.bellario.network.session.TokenManager;

public final class DeviceLinkUseCase_Factory implements Factory<DeviceLinkUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public DeviceLinkUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public DeviceLinkUseCase get() {
    // The providers are queried on every call rather than once in the constructor.
    return newInstance(authRepositoryProvider.get(), tokenManagerProvider.get());
  }

  public static DeviceLinkUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new DeviceLinkUseCase_Factory(authRepositoryProvider, tokenManagerProvider);
  }

  public static DeviceLinkUseCase newInstance(AuthRepository authRepository,
      TokenManager tokenManager) {
    return new DeviceLinkUseCase(authRepository, tokenManager);
  }
}
