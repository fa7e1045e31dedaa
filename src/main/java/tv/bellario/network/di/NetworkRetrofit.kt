/*
 * Marks the Retrofit that NetworkModule builds on FINAL_BASE_URL for the API.
 */
package tv.bellario.network.di

import javax.inject.Qualifier

@Qualifier
annotation class NetworkRetrofit
