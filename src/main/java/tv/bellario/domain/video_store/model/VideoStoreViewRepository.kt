/*
 * Declares the contract for reporting playback progress of a video or a live stream, with each
 * call returning the server's VideoStoreView wrapped in a Result.
 */
package tv.bellario.domain.video_store.model

import tv.bellario.network.models.video_progress.VideoStoreView

interface VideoStoreViewRepository {
    suspend fun setVideoStoreView(
        sessionID: String,
        watched: Long,
        videoHash: String,
        currentTime: Long,
    ) : Result<VideoStoreView>

    suspend fun setLiveStreamStoreView(
        sessionID: String,
        watched: Long,
        streamId: Int
    ) : Result<VideoStoreView>
}
