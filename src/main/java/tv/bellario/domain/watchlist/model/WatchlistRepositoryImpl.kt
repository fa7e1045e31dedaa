/*
 * Each method makes one API call and returns the body on success. Otherwise it returns a failure
 * holding an IllegalStateException named after the method; the status code and error body are
 * dropped.
 */
package tv.bellario.domain.watchlist.model

import javax.inject.Inject
import tv.bellario.network.api.API
import tv.bellario.network.models.watchlist.WatchListMainData
import tv.bellario.network.models.watchlist_update.WatchListUpdate

class WatchlistRepositoryImpl @Inject constructor(
    private val api: API
) : WatchlistRepository {
    override suspend fun getWatchlist(): Result<WatchListMainData> {
        val data = api.getWatchlist()
        // A successful response with a null body is also treated as a failure.
        return if (data.isSuccessful && data.body() != null) {
            Result.success(data.body()!!)
        } else {
            Result.failure(IllegalStateException("getWatchlist failed"))
        }
    }

    override suspend fun addToWatchList(videoHash: String): Result<WatchListUpdate> {
        val data = api.addToWatchlist(videoHash)
        return if (data.isSuccessful && data.body() != null) {
            Result.success(data.body()!!)
        } else {
            Result.failure(IllegalStateException("addToWatchList failed"))
        }
    }

    override suspend fun removeFromWatchList(videoHash: String): Result<WatchListUpdate> {
        val data = api.removeFromWatchlist(videoHash)
        return if (data.isSuccessful && data.body() != null) {
            Result.success(data.body()!!)
        } else {
            Result.failure(IllegalStateException("removeFromWatchList failed"))
        }
    }
}
