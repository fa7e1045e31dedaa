/*
 * Holds one event record as a Kotlin data class, nesting a Category list and one
 * PromotionsDetails; it has no logic of its own beyond the generated equals, hashCode and copy.
 */
package tv.bellario.network.models.promotions_details

/**
 * Only event_date and resume are var; both feed equals and hashCode, so changing them while an
 * instance is a map key or set member breaks lookups.
 */
data class MainEvents(
    val categories: List<Category>,
    val created_at: String,
    val description: String,
    val duration: String,
    var event_date: String,
    val featured: Int,
    val first_published: String,
    val flaggedPosterThumbnail: String,
    val flaggedPosterThumbnailSmall: String,
    val formattedDate: String,
    val free: Int,
    val hash: String,
    val id: Int,
    val isfree: Boolean,
    val isnew: Boolean,
    val length: Int,
    val onWatchlist: Boolean,
    val dateFormatted: String,
    val poster: String,
    val posterThumbnail: String,
    val posterThumbnailSmall: String,
    val posterUrl: String,
    val progress: Int,
    val promotion: PromotionsDetails,
    val promotionTitle: String,
    val promotion_id: Int,
    val published: Int,
    var resume: Int,
    val s3_file_id: Int,
    val title: String,
    val updated_at: String,
    val name: String,
)
