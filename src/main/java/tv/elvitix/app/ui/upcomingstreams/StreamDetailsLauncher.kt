/*
 * Opens the details screen for a clicked stream using the given context.
 */
package tv.elvitix.app.ui.upcomingstreams

import android.content.Context
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.StartFromEnum
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.UpcomingStreamsDetailsActivityNew
import tv.bellario.network.models.schedule.Stream

internal class StreamDetailsLauncher(
    private val context: Context
) : (Stream) -> Unit{
    override fun invoke(stream: Stream) {
        // Only the slug identifies the stream. The launch is marked as started from UPCOMING and
        // does not start playback automatically.
        UpcomingStreamsDetailsActivityNew.launchActivity(
            context = context,
            slug = stream.slug,
            startFrom = StartFromEnum.UPCOMING,
            autoPlay = false
        )
    }

}
