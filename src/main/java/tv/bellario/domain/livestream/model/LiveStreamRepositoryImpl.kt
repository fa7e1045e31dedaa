/*
 * Each method makes one API call and returns the response body on success. Otherwise it returns a
 * failure holding an IllegalStateException named after the method; the status code and error body
 * are not kept.
 */
package tv.bellario.domain.livestream.model

import javax.inject.Inject
import tv.bellario.network.api.API
import tv.bellario.network.models.livestream.LiveStreamData
import tv.bellario.network.models.livestream.livestreamurl.LiveStreamUrlMain
import tv.bellario.network.models.livestream.livestreamwithlist.LiveStreamWithList

class LiveStreamRepositoryImpl @Inject constructor(
    private val api: API,
) : LiveStreamRepository {
    override suspend fun getLiveStreamData(): Result<LiveStreamData> {
        val data = api.isLive()
        // A successful response with a null body counts as a failure too.
        return if (data.isSuccessful && data.body() != null) {
            Result.success(data.body()!!)
        } else {
            Result.failure(IllegalStateException("getLiveStreamData failed"))
        }
    }

    override suspend fun getLiveStreamWithListData(): Result<LiveStreamWithList> {
        val data = api.getLiveStreamWithList()
        return if (data.isSuccessful && data.body() != null) {
            Result.success(data.body()!!)
        } else {
            Result.failure(IllegalStateException("getLiveStreamWithListData failed"))
        }
    }

    override suspend fun liveStreamUrl(liveStreamChannelId: String): Result<LiveStreamUrlMain> {
        // The channel id is passed to the API unchanged.
        val data = api.liveStreamUrl(liveStreamChannelId)
        return if (data.isSuccessful && data.body() != null) {
            Result.success(data.body()!!)
        } else {
            Result.failure(IllegalStateException("liveStreamUrl failed"))
        }
    }
}
