/*
 * Wraps a non-null list of Category records, which may be empty.
 */
package tv.bellario.network.models.vod

data class VodCategories(
    val categories: List<Category>
)
