/*
 * Suspending watchlist calls returning Result; adding and removing take the video's hash and
 * return a WatchListUpdate.
 */
package tv.bellario.domain.watchlist.model

import tv.bellario.network.models.watchlist.WatchListMainData
import tv.bellario.network.models.watchlist_update.WatchListUpdate

interface WatchlistRepository {
    suspend fun getWatchlist(): Result<WatchListMainData>
    suspend fun addToWatchList(videoHash: String): Result<WatchListUpdate>
    suspend fun removeFromWatchList(videoHash: String): Result<WatchListUpdate>
}
