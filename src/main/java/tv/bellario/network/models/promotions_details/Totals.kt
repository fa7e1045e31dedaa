/*
 * Three Int summary counts, held by PromotionsDetails in its totals field.
 */
package tv.bellario.network.models.promotions_details

data class Totals(
    val totalEvents: Int,
    val totalEventsLengthInSeconds: Int,
    val totalPublished: Int
)
