/*
 * Dagger module assembling the main network stack in a chain: a logging interceptor and
 * AuthInterceptor go into one OkHttpClient, which backs a Gson Retrofit on FINAL_BASE_URL, from
 * which the API proxy is created. The client and Retrofit are singletons, while the interceptor
 * and API providers are unscoped.
 */
package tv.bellario.network.di

import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.bellario.network.Constants
import tv.bellario.network.api.API
import tv.bellario.network.interceptors.AuthInterceptor

@Module
object NetworkModule {

    @Provides
    fun provideLoggingInterceptor() : HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Request line and status only, so tokens and credentials stay out of the log
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        return loggingInterceptor
    }


    @Provides
    @Singleton
    @NetworkHttpClient
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        // Interceptors run in the order added, so logging sees requests after AuthInterceptor
        // changes them; each timeout bounds one phase.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    @NetworkRetrofit
    fun provideRetrofit(@NetworkHttpClient httpClient: OkHttpClient): Retrofit {
        // FINAL_BASE_URL is read once, when this singleton is built; later assignments never reach
        // it.
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(Constants.FINAL_BASE_URL)
            .build()
    }

    @Provides
    fun provideApi(@NetworkRetrofit retrofit: Retrofit): API {
        // Each injection gets a new proxy, all sharing the singleton Retrofit.
        return retrofit.create(API::class.java)
    }
}
