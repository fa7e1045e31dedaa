/*
 * Response body holding one nullable link string.
 */
package tv.bellario.network.models.magiclink

data class MagicLinkMain(
    val link: String?
)
