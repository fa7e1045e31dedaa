/*
 * Builds the Retrofit instance for Dagger from an OkHttpClient. get() fetches a client from the
 * stored provider and passes it to provideRetrofit. That method delegates to the NetworkModule
 * singleton and guards against a null return. This Retrofit is then the input that
 * NetworkModule_ProvideApiFactory consumes.
 */
package tv.bellario.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(httpClientProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient httpClient) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(httpClient));
  }
}
