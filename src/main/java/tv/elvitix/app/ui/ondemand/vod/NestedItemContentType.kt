/*
 * Turns a list index into a content type by applying contentType to that item.
 */
package tv.elvitix.app.ui.ondemand.vod

@Suppress("ktlint:standard:function-naming")
internal class NestedItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
