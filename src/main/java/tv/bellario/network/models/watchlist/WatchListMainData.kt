/*
 * The events list may be null; watchlist is never null, but its Ints may be.
 */
package tv.bellario.network.models.watchlist

import tv.bellario.network.models.promotions_details.MainEvents

data class WatchListMainData(
    val events: List<MainEvents?>?,
    val watchlist: List<Int?>,
    val whatsNew: Boolean
)
