/*
 * Builds a lazy-list key for each index by passing the index and the item there to the supplied
 * key function, and Compose requires these keys to be unique within the list.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

internal class RowItemsKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(it: Int): Any {
        return key(it, items[it])
    }
}
