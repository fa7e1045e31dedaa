/*
 * Holds a query string together with its list of autocomplete suggestion items.
 */
package tv.bellario.network.models.promotions

data class AutoCompletePromotionMain(
    val query: String,
    val suggestions: List<AutoCompletePromotionItem>,
)
