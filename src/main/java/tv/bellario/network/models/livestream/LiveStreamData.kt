/*
 * Holds live stream status: the streaming-now flag, title, message, and player, streaming and
 * token-validity flags.
 */
package tv.bellario.network.models.livestream

data class LiveStreamData(
    val streaming_now: Boolean,
    val title: String,
    val message: String,
    val stopPlayer: Boolean,
    val canStream: Boolean,
    val tokenValid: Boolean
)
