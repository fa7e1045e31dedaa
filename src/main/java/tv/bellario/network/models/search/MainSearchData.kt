/*
 * Carries one search result: the term, a nullable event list with its count, Any-typed promotion
 * and date fields, and an integer watchlist.
 */
package tv.bellario.network.models.search

import tv.bellario.network.models.promotions_details.MainEvents

data class MainSearchData(
    val end_date: Any,
    val event_count: Int,
    val events: List<MainEvents>?,
    val promotion_id: Any,
    val promotion_name: Any,
    val start_date: Any,
    val term: String,
    val watchlist: List<Int>,
    val whatsNew: Boolean
)
