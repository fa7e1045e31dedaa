/*
 * Immutable data holder describing a category with a name, a slug, ordering numbers and an untyped
 * parents list.
 */
package tv.bellario.network.models.promotions_details

data class Category(
    val include_by_default: Int,
    val name: String,
    val order: Int,
    val parents: List<Any>,
    val slug: String,
    val weight: Int
)
