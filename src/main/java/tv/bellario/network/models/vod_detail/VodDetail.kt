/*
 * Holds one video item's detail: text, posters, publish dates, stream URLs, watch state and
 * purchase terms such as price, token balance and access flags, plus a nested promotion.
 */
package tv.bellario.network.models.vod_detail

/**
 * Only resume is reassignable and nullable, and equals and hashCode include it, so changing it
 * changes both.
 */
data class VodDetail(
    val date: String,
    val dateFormatted: String,
    val description: String,
    val duration: String,
    val flaggedPoster: String,
    val flaggedPosterThumbnail: String,
    val free: Boolean,
    val htmlDescription: String,
    val length: Int,
    val onWatchlist: Boolean,
    val poster: String,
    val promotion: tv.bellario.network.models.vod_detail.VodDetailPromotion,
    val promotionTitle: String,
    val published: Boolean,
    val publishedDate: String,
    val publishedDateFormatted: String,
    val longDateFormatted: String,
    var resume: Long?,
    val slug: String,
    val status: String,
    val thumbs: String,
    val title: String,
    val urls: List<String>,
    val canStream: Boolean,
    val isPPV: Boolean,
    val isSubscription: Boolean,
    val price: Int,
    val purchased: Boolean,
    val tokenBalance: Int
)
