/*
 * Immutable value holding a live-stream URL result; channel list, URL and message may be null.
 */
package tv.bellario.network.models.livestream.livestreamurl

data class LiveStreamUrlMain(
    val availableLiveStreamsChannels: List<Int>?,
    val liveStreamAccess: Boolean,
    val liveStreamURL: String?,
    val streamId: Int,
    val thisChannel: String,
    val message: String?
)
