/*
 * Holds one item of a VOD category listing as an immutable data class; only event_date, promotion,
 * resume, title, name, endpoint_url and slug may be null.
 */
package tv.bellario.network.models.vod_categories_item

data class VodCategoryItem(
    val duration: String,
    val event_date: EventDate?,
    val featured: Boolean,
    val free: Boolean,
    val hash: String,
    val id: Int,
    val length: Int,
    val new: Boolean,
    val onWatchList: Boolean,
    val poster: String,
    val progress: Int,
    val promotion: Promotion?,
    val published: Boolean,
    val resume: Int?,
    val title: String?,
    val name: String?,
    val endpoint_url: String?,
    val slug: String?,
    val total_events: Int,
)
