/*
 * Exposes the schedule detail lookup as a callable use case. It passes the endpoint to the
 * injected repository and returns its Result unchanged.
 */
package tv.bellario.domain.live_stream_detail.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.live_stream_detail.model.LiveStreamDetailRepository
import tv.bellario.network.models.scheduledetail.ScheduleDetail

class LiveStreamDetailUseCase @Inject constructor(
    private val liveStreamDetailRepository: LiveStreamDetailRepository,
) {
    suspend operator fun invoke(endPoint: String): Result<ScheduleDetail> {
        return liveStreamDetailRepository.getLiveStreamDetail(endPoint)
    }
}
