/*
 * A no-argument click handler that hands its captured stream to expandedItemClick on each call.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.network.models.schedule.Stream

internal class ExpandableCardClick1(
    private val expandedItemClick: (Stream) -> Unit,
    private val stream: Stream
) : () -> Unit{
    override fun invoke() {
        expandedItemClick(stream)
    }
}
