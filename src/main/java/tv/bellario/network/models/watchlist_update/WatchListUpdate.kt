/*
 * Result of a watchlist add or remove; message is nullable.
 */
package tv.bellario.network.models.watchlist_update

data class WatchListUpdate(
    val success: Boolean,
    val message: String?
)
