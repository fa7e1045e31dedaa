/*
 * Invoking it fetches the watchlist; the other two methods add or remove a video by hash, passing
 * the repository's Results through unchanged.
 */
package tv.bellario.domain.watchlist.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.watchlist.model.WatchlistRepository

class WatchlistUseCase @Inject constructor(
    private val watchlistRepository: WatchlistRepository
) {
    suspend operator fun invoke() = watchlistRepository.getWatchlist()

    suspend fun addToWatchList(videoHash: String) = watchlistRepository.addToWatchList(videoHash)

    suspend fun removeFromWatchList(videoHash: String) = watchlistRepository.removeFromWatchList(videoHash)
}
