/*
 * Immutable data class grouping eight values: three strings, four integers and one flag.
 */
package tv.bellario.network.models.video_progress

data class VideoStoreView(
    val current_time: Int,
    val event: String,
    val percentageViewed: Int,
    val promotion: String,
    val stats: Int,
    val stopPlayer: Boolean,
    val user: Int,
    val viewingSession: String,
)
