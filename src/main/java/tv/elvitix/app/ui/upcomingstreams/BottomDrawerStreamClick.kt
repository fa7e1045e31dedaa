/*
 * Passes a stream tapped in the bottom drawer, unchanged, to the wrapped expandedItemClick
 * callback.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.network.models.schedule.Stream

internal class BottomDrawerStreamClick(
    private val expandedItemClick : (Stream) -> Unit,
) : (Stream) -> Unit{
    override fun invoke(stream: Stream) {
        expandedItemClick(stream)
    }
}
