/*
 * A click handler that needs no arguments because it sends its fixed stream to expandedItemClick.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.network.models.schedule.Stream

internal class ExpandableCardClick4(
    private val expandedItemClick: (Stream) -> Unit,
    private val stream: Stream
) : () -> Unit{
    override fun invoke() {
        expandedItemClick(stream)
    }
}
