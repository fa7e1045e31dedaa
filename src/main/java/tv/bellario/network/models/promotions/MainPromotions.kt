/*
 * Bundles a list of promotion details with a totalEvents count and a TotalEventsLength duration.
 */
package tv.bellario.network.models.promotions

import tv.bellario.network.models.promotions_details.PromotionsDetails

data class MainPromotions(
    val promotions: List<PromotionsDetails>,
    val totalEvents: Int,
    val totalEventsLength: TotalEventsLength,
)
