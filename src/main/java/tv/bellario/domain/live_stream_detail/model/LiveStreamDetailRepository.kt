/*
 * Contract for fetching schedule detail by endpoint, with any failure carried in a Result.
 */
package tv.bellario.domain.live_stream_detail.model

import tv.bellario.network.models.scheduledetail.ScheduleDetail

interface LiveStreamDetailRepository {
    suspend fun getLiveStreamDetail(endPoint: String): Result<ScheduleDetail>
}
