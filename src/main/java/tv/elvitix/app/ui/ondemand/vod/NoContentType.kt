/*
 * Returns null for every item, so no content type is set.
 */
package tv.elvitix.app.ui.ondemand.vod

@Suppress("ktlint:standard:function-naming")
internal object NoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
