/*
 * Qualifier for the VersionCode binding; binary retention, hidden from reflection.
 */
package tv.bellario.network.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VersionCode
