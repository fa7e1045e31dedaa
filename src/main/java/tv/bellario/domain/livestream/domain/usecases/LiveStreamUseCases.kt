/*
 * Groups three live stream lookups in one injectable class. Invoking it loads the stream data, and
 * the other two methods fetch the stream-with-list data and a stream URL for a channel id. Each
 * method forwards straight to the repository and returns its Result unchanged.
 */
package tv.bellario.domain.livestream.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.livestream.model.LiveStreamRepository
import tv.bellario.network.models.livestream.LiveStreamData
import tv.bellario.network.models.livestream.livestreamurl.LiveStreamUrlMain
import tv.bellario.network.models.livestream.livestreamwithlist.LiveStreamWithList

class LiveStreamUseCases @Inject constructor(
    private val liveStreamRepository: LiveStreamRepository,
) {
    suspend operator fun invoke(): Result<LiveStreamData> {
        return liveStreamRepository.getLiveStreamData()
    }

    suspend fun getLiveStreamWithList(): Result<LiveStreamWithList> {
        return liveStreamRepository.getLiveStreamWithListData()
    }

    suspend fun liveStreamUrl(liveStreamChannelId: String): Result<LiveStreamUrlMain> {
        return liveStreamRepository.liveStreamUrl(liveStreamChannelId)
    }
}
