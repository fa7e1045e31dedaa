/*
 * Name, slug and thumbnail strings; only name may be null.
 */
package tv.bellario.network.models.vod_categories_item

data class Promotion(
    val name: String?,
    val slug: String,
    val thumbnail: String
)
