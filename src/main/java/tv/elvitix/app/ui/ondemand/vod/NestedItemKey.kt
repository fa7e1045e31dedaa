/*
 * Turns a list index into a key by applying key to that item.
 */
package tv.elvitix.app.ui.ondemand.vod

@Suppress("ktlint:standard:function-naming")
internal class NestedItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
