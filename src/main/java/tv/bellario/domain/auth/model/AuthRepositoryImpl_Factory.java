/*
 * Builds AuthRepositoryImpl objects for Dagger from three providers: the network API, the
 * TokenManager and a coroutine dispatcher. get resolves all three when called and passes them to
 * newInstance in that fixed order, which matches the constructor's parameter order. create builds
 * the factory from providers, while newInstance serves callers that already hold the three values.
 */
package tv.bellario.domain.auth.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import tv.bellario.network.api.API;
import tv.bellario.network.session.TokenManager;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<API> apiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AuthRepositoryImpl_Factory(Provider<API> apiProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Each call yields a distinct repository object; nothing is memoized in this factory.
    return newInstance(apiProvider.get(), tokenManagerProvider.get(), dispatcherProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<API> apiProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuthRepositoryImpl_Factory(apiProvider, tokenManagerProvider, dispatcherProvider);
  }

  public static AuthRepositoryImpl newInstance(API api, TokenManager tokenManager,
      CoroutineDispatcher dispatcher) {
    return new AuthRepositoryImpl(api, tokenManager, dispatcher);
  }
}
