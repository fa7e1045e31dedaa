/*
 * Describes one token option; currency, price and sku are mutable while title and token counts are
 * fixed.
 */
package tv.bellario.network.models.tokens

data class Data(
    var currency: String,
    var price: String,
    var sku: String,
    val title: String,
    val tokens: Int,
    val tokens_formatted: String
)
