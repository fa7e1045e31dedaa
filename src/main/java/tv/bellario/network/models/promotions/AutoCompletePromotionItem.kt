/*
 * Pairs one autocomplete suggestion's string value with an integer data field.
 */
package tv.bellario.network.models.promotions

data class AutoCompletePromotionItem(
    val data: Int,
    val value: String
)
