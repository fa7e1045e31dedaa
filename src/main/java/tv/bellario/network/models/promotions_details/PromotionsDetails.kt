/*
 * Describes one promotion as an immutable value: names, logo and poster image strings, Int
 * counters, a categorizedEvents map from String keys to All values, and a nested Totals of summary
 * counts.
 */
package tv.bellario.network.models.promotions_details

import java.util.HashMap

/**
 * Only s3identifier may be null, and the Any fields take any non-null value.
 */
data class PromotionsDetails(
    val always_show_categorized: Int,
    val categorizedEvents:HashMap<String, All>,
    val created_at: String,
    val description: Any,
    val eventsHumanReadable: String,
    val exclude: Int,
    val facebook: Any,
    val featured: Int,
    val flaggedPosterThumbnail: String,
    val flaggedPosterThumbnailSmall: String,
    val id: Int,
    val logo: String,
    val logoGrey: String,
    val logoThumbnail: String,
    val logoThumbnailSmall: String,
    val logoUrl: String,
    val name: String,
    val paypal_address: Any,
    val published: Int,
    val s3identifier: String?,
    val totals: Totals,
    val twitter: Any,
    val updated_at: String,
    val website: Any,
    val weight: Int,
    val youtube: Any,
    val events_count: Int
)
