/*
 * Turns a list index into a content type by applying contentType to items[index]. An out-of-range
 * index throws.
 */
package tv.elvitix.app.ui.upcomingstreams

internal class ItemContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        contentType.let {
            return contentType(items[index])
        }
    }
}
