/*
 * One page of VodCategoryItem entries plus paging fields; prev_page_url is typed Any, so callers
 * must cast it before use.
 */
package tv.bellario.network.models.vod_categories_item

data class VodCategoriesItemMain(
    val current_page: Int,
    val data: List<VodCategoryItem>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: String,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
