/*
 * Passes each clicked stream, unchanged, to expandedItemClick; ItemContent remembers one instance
 * for each expandedItemClick.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.network.models.schedule.Stream

internal class ListStreamClick(
    private val expandedItemClick : (Stream) -> Unit,
) : (Stream) -> Unit{
    override fun invoke(stream: Stream) {
        expandedItemClick(stream)
    }
}
