/*
 * Calls the API for video detail and wraps it in a Result.
 */
package tv.bellario.domain.vod_detail.model

import javax.inject.Inject
import tv.bellario.network.api.API
import tv.bellario.network.models.vod_detail.VodDetail

class VodDetailRepositoryImpl @Inject constructor(
    private val api: API
) : VodDetailRepository {

    override suspend fun getVodDetail(videoHash: String): Result<VodDetail> {
        val response = api.getVodDetail(videoHash)
        // A successful status with a null body also fails; every failure carries the same
        // IllegalStateException message, without the HTTP status.
        return if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getVodDetail failed"))
        }
    }
}
