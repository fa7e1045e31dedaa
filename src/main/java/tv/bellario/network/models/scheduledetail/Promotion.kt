/*
 * Holds one promotion's details as immutable values; flag-like fields are Int, not Boolean, and
 * timestamps stay String, so callers must interpret them.
 */
package tv.bellario.network.models.scheduledetail

/**
 * Because youtube is typed Any, readers must type-check it before use.
 */
data class Promotion(
    val always_show_categorized: Int,
    val created_at: String,
    val description: String,
    val eventsHumanReadable: String,
    val exclude: Int,
    val facebook: String,
    val featured: Int,
    val flaggedPosterThumbnail: String,
    val flaggedPosterThumbnailSmall: String,
    val id: Int,
    val logo: String,
    val logoGrey: String,
    val logoThumbnail: String,
    val logoThumbnailSmall: String,
    val name: String,
    val paypal_address: String,
    val published: Int,
    val s3identifier: String,
    val twitter: String,
    val updated_at: String,
    val website: String,
    val weight: Int,
    val youtube: Any
)
