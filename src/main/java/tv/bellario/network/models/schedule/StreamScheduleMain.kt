/*
 * Groups the stream types and the streams of one schedule together.
 */
package tv.bellario.network.models.schedule

import java.util.ArrayList

data class StreamScheduleMain(
    val stream_types: ArrayList<StreamType>,
    val streams: List<Stream>
)
