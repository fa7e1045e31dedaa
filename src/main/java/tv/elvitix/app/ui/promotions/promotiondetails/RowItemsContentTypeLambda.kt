/*
 * Gives every index of a lazy list the same null content type, after reading the item at that
 * index.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

internal class RowItemsContentTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
