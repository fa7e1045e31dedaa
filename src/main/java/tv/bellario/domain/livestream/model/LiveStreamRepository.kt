/*
 * Suspending live-stream lookups that return Result; the implementation shown turns unsuccessful
 * or bodiless responses into failures.
 */
package tv.bellario.domain.livestream.model

import tv.bellario.network.models.livestream.LiveStreamData
import tv.bellario.network.models.livestream.livestreamurl.LiveStreamUrlMain
import tv.bellario.network.models.livestream.livestreamwithlist.LiveStreamWithList

interface LiveStreamRepository {
    suspend fun getLiveStreamData(): Result<LiveStreamData>
    suspend fun getLiveStreamWithListData(): Result<LiveStreamWithList>
    suspend fun liveStreamUrl(liveStreamChannelId: String): Result<LiveStreamUrlMain>
}
