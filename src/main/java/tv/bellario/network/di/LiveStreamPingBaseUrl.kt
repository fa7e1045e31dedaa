/*
 * Qualifier separating same-typed bindings; Kotlin's default runtime retention applies.
 */
package tv.bellario.network.di

import javax.inject.Qualifier

@Qualifier
annotation class LiveStreamPingBaseUrl
