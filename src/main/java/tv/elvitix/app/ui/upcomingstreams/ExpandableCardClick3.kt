/*
 * On each call, passes the stream captured at construction to expandedItemClick, so the click
 * needs no arguments.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.network.models.schedule.Stream

internal class ExpandableCardClick3(
    private val expandedItemClick: (Stream) -> Unit,
    private val stream: Stream
) : () -> Unit{
    override fun invoke() {
        expandedItemClick(stream)
    }
}
