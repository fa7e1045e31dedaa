/*
 * Holds a user's settings, which consist only of a locale string.
 */
package tv.bellario.network.models.userdetail

data class Settings(
    val locale: String
)
