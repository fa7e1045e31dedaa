/*
 * Turns a list index into a key by applying key to the item at that index.
 */
package tv.elvitix.app.ui.upcomingstreams

internal class ItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        key.let {
            return key(items[index])
        }
    }
}
