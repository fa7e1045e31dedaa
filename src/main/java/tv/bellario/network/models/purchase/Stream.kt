/*
 * Models one stream as it appears in a purchase reply, with its timing, token price, yes-or-no
 * fields and media fields.
 */
package tv.bellario.network.models.purchase

/**
 * Fields like is_ppv, is_subscription and published are Int, not Boolean, and url is typed Any, so
 * callers must check its runtime type before use.
 */
data class Stream(
    val created_at: String,
    val description: String,
    val eventDate: String,
    val eventDateUnix: Int,
    val id: Int,
    val is_ppv: Int,
    val is_subscription: Int,
    val poster: String,
    val posterThumbnail: String,
    val promotion_id: Int,
    val published: Int,
    val secondsTil: Int,
    val slug: String,
    val stream_date: String,
    val stream_ended_at: String,
    val stream_started_at: String,
    val stream_type_id: Int,
    val timezone: String,
    val title: String,
    val token_price: Int,
    val updated_at: String,
    val url: Any,
    val utc_time: String
)
