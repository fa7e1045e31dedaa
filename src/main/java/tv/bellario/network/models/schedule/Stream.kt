/*
 * Holds one scheduled stream's data as an immutable data class, linking it to its StreamType and
 * PromotionsDetails records alongside their numeric ids.
 */
package tv.bellario.network.models.schedule

import tv.bellario.network.models.promotions_details.PromotionsDetails

data class Stream(
    val created_at: String,
    val description: String?,
    val eventDate: String,
    val eventDateUnix: Long,
    val id: Int,
    val poster: String,
    val posterThumbnail: String,
    val promotion: PromotionsDetails,
    val promotion_id: Int,
    val published: Int,
    val secondsTil: Int,
    val slug: String,
    val stream_date: String,
    val stream_type: StreamType,
    val stream_type_id: Int,
    val timezone: String,
    val title: String,
    val updated_at: String,
    val url: Any,
    val utc_time: String
)
