/*
 * Outcome of an auth call: a success flag, plus optional error text and token.
 */
package tv.bellario.domain.auth.domain.domainmodel

data class AuthResult(
    val success: Boolean,
    val error: String? = null,
    val token: String? = null
)
