/*
 * Promotion for a video detail; slug and title may be null, logo not.
 */
package tv.bellario.network.models.vod_detail

data class VodDetailPromotion(
    val logo: String,
    val slug: String?,
    val title: String?
)
