/*
 * Builds AuthInterceptor objects in two steps. First it constructs the interceptor with a Context.
 * Then it passes the new instance to AuthInterceptor_MembersInjector, which injects a
 * TokenManager. Both providers are stored up front and queried only inside get().
 */
package tv.bellario.network.interceptors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.network.session.TokenManager;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public AuthInterceptor_Factory(Provider<Context> contextProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.contextProvider = contextProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The Context goes in through the constructor, but the TokenManager is supplied only on the
    // next line. Code inside the AuthInterceptor constructor therefore runs before the
    // TokenManager is injected.
    AuthInterceptor instance = newInstance(contextProvider.get());
    AuthInterceptor_MembersInjector.injectTokenManager(instance, tokenManagerProvider.get());
    return instance;
  }

  public static AuthInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new AuthInterceptor_Factory(contextProvider, tokenManagerProvider);
  }

  /**
   * This builds an interceptor from the Context alone. The TokenManager is injected only in get(),
   * so a caller using this method directly must inject it before the interceptor is used.
   */
  public static AuthInterceptor newInstance(Context context) {
    return new AuthInterceptor(context);
  }
}
