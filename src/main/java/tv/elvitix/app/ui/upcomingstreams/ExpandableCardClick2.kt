/*
 * A no-argument click handler that forwards the stream it was built with to expandedItemClick.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.network.models.schedule.Stream

internal class ExpandableCardClick2(
    private val expandedItemClick: (Stream) -> Unit,
    private val stream: Stream
) : () -> Unit{
    override fun invoke() {
        expandedItemClick(stream)
    }
}
