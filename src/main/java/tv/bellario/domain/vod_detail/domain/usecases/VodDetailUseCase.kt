/*
 * Forwards a video hash to the repository and returns its Result as is, so callers depend only on
 * this class.
 */
package tv.bellario.domain.vod_detail.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.vod_detail.model.VodDetailRepository
import tv.bellario.network.models.vod_detail.VodDetail

class VodDetailUseCase @Inject constructor(
    private val vodDetailRepository: VodDetailRepository
) {
    suspend operator fun invoke(video_hash: String): Result<VodDetail> {
        return vodDetailRepository.getVodDetail(videoHash = video_hash)
    }
}
