/*
 * Each call forwards the stream captured at construction to the expandedItemClick callback.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.network.models.schedule.Stream

internal class ExpandableCardClick5(
    private val expandedItemClick: (Stream) -> Unit,
    private val stream: Stream
) : () -> Unit{
    override fun invoke() {
        expandedItemClick(stream)
    }
}
