/*
 * Marks NetworkModule's singleton OkHttpClient carrying the auth and logging interceptors.
 */
package tv.bellario.network.di

import javax.inject.Qualifier

@Qualifier
annotation class NetworkHttpClient
