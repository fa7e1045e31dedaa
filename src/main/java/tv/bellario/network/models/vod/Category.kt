/*
 * One category record; only total_items may be null, others required.
 */
package tv.bellario.network.models.vod

data class Category(
    val endpoint_url: String,
    val item_label: String,
    val name: String,
    val slug: String,
    val total_items: Int?,
    val type: String
)
