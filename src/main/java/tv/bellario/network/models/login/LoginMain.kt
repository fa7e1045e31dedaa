/*
 * Login response body; token is nullable, so callers must handle its absence.
 */
package tv.bellario.network.models.login

data class LoginMain(
    val success: Boolean,
    val token: String?
)
