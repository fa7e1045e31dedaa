/*
 * Outcome of a magic-link request: a success flag, the link text and optional error text.
 */
package tv.bellario.domain.auth.domain.domainmodel

data class MagicLink(
    val success: Boolean,
    val successLink: String,
    val error: String? = null
)
