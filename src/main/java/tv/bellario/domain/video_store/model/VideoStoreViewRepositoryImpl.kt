/*
 * Implements progress reporting by passing each call to the API and turning the HTTP response into
 * a Result. A successful status with a body gives success carrying that body, while any other
 * status or an empty body gives an IllegalStateException failure. Exceptions thrown by the API
 * call itself are not caught here and reach the caller.
 */
package tv.bellario.domain.video_store.model

import javax.inject.Inject

import tv.bellario.network.api.API
import tv.bellario.network.models.video_progress.VideoStoreView

class VideoStoreViewRepositoryImpl @Inject constructor(
    private val api: API
) : VideoStoreViewRepository {

    override suspend fun setVideoStoreView(
        sessionID: String,
        watched: Long,
        videoHash: String,
        currentTime: Long,
    ): Result<VideoStoreView> {
        // watched is sent as receivedFromVideo and currentTime as currentDuration.
        return api.setVideoProgress(
            sessionID = sessionID,
            receivedFromVideo = watched,
            videoHash = videoHash,
            currentDuration = currentTime
        ).let {
            if (it.isSuccessful && it.body() != null) return@let Result.success(it.body()!!)
            else return@let Result.failure(IllegalStateException("setVideoProgress Failed"))
        }
    }

    override suspend fun setLiveStreamStoreView(
        sessionID: String,
        watched: Long,
        streamId: Int
    ): Result<VideoStoreView> {
        return api.setLiveStreamProgress(
            sessionID = sessionID,
            receivedStream = watched,
            streamType = "live",
            streamId = streamId
        ).let {
            if (it.isSuccessful && it.body() != null) return@let Result.success(it.body()!!)
            else return@let Result.failure(IllegalStateException("setLiveProgress Failed"))
        }
    }
}
