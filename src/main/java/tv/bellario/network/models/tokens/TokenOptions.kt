/*
 * Wraps the list of token options; the list reference itself can be reassigned.
 */
package tv.bellario.network.models.tokens

data class TokenOptions(
    var data: List<Data>
)
