/*
 * A singleton function that returns the id of the given stream.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.network.models.schedule.Stream

internal object StreamIdSelector : (Stream) -> Any {
    override fun invoke(stream: Stream) = stream.id
}
