/*
 * Fetches schedule detail through the API and turns the HTTP response into a Result. An exception
 * thrown by the API call is not caught here.
 */
package tv.bellario.domain.live_stream_detail.model

import javax.inject.Inject
import tv.bellario.network.api.API
import tv.bellario.network.models.scheduledetail.ScheduleDetail

class LiveStreamDetailRepositoryImpl @Inject constructor(
    private val api: API,
) : LiveStreamDetailRepository {
    override suspend fun getLiveStreamDetail(endPoint: String): Result<ScheduleDetail> {
        val data = api.getScheduleDetail(endPoint)
        // Success needs both a successful status and a non-null body, so an empty successful
        // response still becomes a failure.
        return if (data.isSuccessful && data.body() != null) {
            Result.success(data.body()!!)
        } else {
            Result.failure(IllegalStateException("getPromotionsDetail failed"))
        }
    }
}
