/*
 * A key function that returns null for every item, including null.
 */
package tv.elvitix.app.ui.upcomingstreams

internal class DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
