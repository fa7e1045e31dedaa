/*
 * Contract for fetching video detail by hash, wrapped in Result.
 */
package tv.bellario.domain.vod_detail.model

import tv.bellario.network.models.vod_detail.VodDetail

interface VodDetailRepository {
    suspend fun getVodDetail(videoHash: String): Result<VodDetail>
}
