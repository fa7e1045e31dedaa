/*
 * Forwards viewing progress to the repository, for a video by hash or a live stream by id.
 */
package tv.bellario.domain.video_store.domain.usecases

import javax.inject.Inject

import tv.bellario.domain.video_store.model.VideoStoreViewRepository

class VideoStoreViewUseCase @Inject constructor(private val videoStoreViewRepository: VideoStoreViewRepository) {

    /**
     * Default invocation stores video progress, arguments passed in the same order.
     */
    suspend operator fun invoke(
        sessionID: String,
        watched: Long,
        videoHash: String,
        currentTime: Long
    ) =
        videoStoreViewRepository.setVideoStoreView(
            sessionID, watched, videoHash, currentTime
        )

    /**
     * Live streams take no current-time position.
     */
    suspend fun setLiveStreamSessionView(
        sessionID: String,
        watched: Long,
        streamId: Int
    ) =
        videoStoreViewRepository.setLiveStreamStoreView(sessionID, watched, streamId)

}
